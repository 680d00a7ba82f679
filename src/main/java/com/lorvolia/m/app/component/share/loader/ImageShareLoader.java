package com.lorvolia.m.app.component.share.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.lorvolia.m.app.help.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one image and saves it as PNG to TempImages/&lt;name&gt;.png on external storage, where
 * the share intents (LINE, Twitter, Instagram) pick it up. The result is true only when the file
 * was written; callers wait for it with get().
 */
public class ImageShareLoader extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = ImageShareLoader.class.getSimpleName();
    private static final String TEMP_FOLDER = "TempImages";

    private Context mContext;
    private String mUrl;
    private String mName;

    /**
     * name is the file name without extension, for example "line" for TempImages/line.png.
     */
    public ImageShareLoader(Context context, String url, String name) {
        this.mContext = context;
        this.mUrl = url;
        this.mName = name;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(mName)) {
            return false;
        }

        File folder = new File(Environment.getExternalStorageDirectory(), TEMP_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File target = new File(folder, mName + ".png");

        InputStream is = null;
        OutputStream os = null;
        try {
            // A bare local path is read as a file:// address; web, content and file addresses are
            // read as they are.
            String address = mUrl.startsWith("/") ? ImageDownloader.Scheme.FILE.wrap(mUrl) : mUrl;
            is = new BaseImageDownloader(mContext).getStream(address, null);
            Bitmap bitmap = is == null ? null : BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return false;
            }

            // An older file of the same name is overwritten.
            os = new FileOutputStream(target);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            bitmap.recycle();
            return written;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "image not saved: " + mUrl, e);
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
