package com.lorvolia.m.app.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers for camera and gallery images.
 */
public class Util {

    /**
     * Returns the bitmap turned clockwise by the given degrees. A null bitmap, or an angle that is
     * a whole turn, returns the input unchanged. When a new bitmap is made the input is recycled,
     * so callers must use only the returned one. If memory runs out the input is returned as it
     * is.
     */
    public static Bitmap rotateImage(Bitmap source, int degrees) {
        if (source == null || degrees % 360 == 0) {
            return source;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees, source.getWidth() / 2f, source.getHeight() / 2f);
        try {
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            if (rotated != source) {
                source.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            return source;
        }
    }
}
