package com.lorvolia.m.app.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image orientation helper for pictures taken by the camera or picked from the gallery.
 */
public class CropImage {
    private static final String TAG = "CropImage";

    /**
     * Returns how many degrees (0, 90, 180 or 270) the image must be turned clockwise to be shown
     * upright. A file:// uri (or a bare path) is read from its EXIF orientation tag; a content://
     * uri from the MediaStore orientation column, or from the EXIF data of its stream when the
     * column is missing. Anything that cannot be read gives 0.
     */
    public static int rotationForImage(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }

        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                Integer stored = orientationFromMediaStore(context, uri);
                if (stored != null) {
                    return stored;
                }

                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return 0;
                }
                try {
                    return exifToDegrees(new ExifInterface(in));
                } finally {
                    in.close();
                }
            }

            String path = uri.getPath();
            if (path == null) {
                return 0;
            }
            return exifToDegrees(new ExifInterface(path));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "orientation not readable: " + uri, e);
            return 0;
        }
    }

    private static Integer orientationFromMediaStore(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                if (column >= 0 && !cursor.isNull(column)) {
                    return normalize(cursor.getInt(column));
                }
            }
        } catch (RuntimeException e) {
            // Providers other than MediaStore may not know the column; the EXIF data is read then.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static int exifToDegrees(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    private static int normalize(int degrees) {
        int result = degrees % 360;
        return result < 0 ? result + 360 : result;
    }
}
