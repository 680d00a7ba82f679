/*
 * Persists the server's theme settings as JSON in a preferences store and turns them into
 * drawables and bitmaps for backgrounds, the splash image and the logo. save writes the settings
 * and get reads them back as a Theme. getBackground uses that Theme to choose a solid color or a
 * blurred image. Blurred images come from the "pictures" folder through FileManager and are held
 * in static fields that every instance shares until clear is called.
 */
package com.lorvolia.m.app.common.maneger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.lorvolia.m.app.common.model.Theme;
import com.lorvolia.m.app.common.model.ThemeResponse;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.help.StringUtils;

import java.io.FileNotFoundException;

import lombok.NonNull;

public class ThemeManager implements IThemeManager {
    public static final String BLUR_BACKGROUND_PORTRAIT = "blur_background_portrait.jpg";
    public static final String BLUR_BACKGROUND_LANDSCAPE = "blur_background_landscape.jpg";

    /**
     * An empty array used only as the monitor that guards creation of the shared instance.
     */
    private static final Object LOCK = new Object[] {};
    private static final String PREF_NAME = PreferenceManager.class.getSimpleName();
    private static final String PREF_THEME_KEY = ThemeManager.class.getSimpleName();
    private static ThemeManager sThemeMgr = null;
    private static Bitmap sBlurImagePortrait = null;
    private static Bitmap sBlurImageLandscape = null;
    @NonNull
    private Context mContext;
    private PreferenceManager mPrefMgr;

    /**
     * Lazily creates one shared manager under LOCK. The context passed on the first call is kept,
     * and contexts passed on later calls are ignored.
     */
    public static final ThemeManager getInstance(Context context) {
        synchronized (LOCK) {
            if (sThemeMgr == null) {
                sThemeMgr = new ThemeManager(context);
            }
            return sThemeMgr;
        }
    }

    public ThemeManager(Context context) {
        mContext = context;
        mPrefMgr = PreferenceManager.getInstance(mContext, PREF_NAME);
    }

    /**
     * Stores the response as JSON under the theme key, then reads it back as a Theme only to log
     * it. Theme declares the same field names as ThemeResponse, so the stored JSON maps onto it.
     */
    @Override
    public void save(ThemeResponse themeResp) {
        Log.e("Theme", "theme.save " + JSONParser.toJson(themeResp));
        mPrefMgr.save(PREF_THEME_KEY, JSONParser.toJson(themeResp));
        Theme theme = get();
        Log.e("theme", "Check THeme exist " + theme);
    }

    @Override
    public Theme get() {
        return JSONParser.parse(mPrefMgr.read(PREF_THEME_KEY, ""), Theme.class);
    }

    /**
     * Scales the stored image to the full display size, which stretches it if its aspect ratio
     * differs. Read and scale failures propagate to the caller.
     */
    public Drawable getSplashDrawble(final String imageName, final Display display) throws Exception {
        int deviceScreenWidth = display.getWidth();
        int deviceScreenHeight = display.getHeight();
        Bitmap bitmap = new FileManager(mContext).readAsBitmap("pictures", imageName);
        Drawable appliedDrawble = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, deviceScreenWidth, deviceScreenHeight, true));
        return appliedDrawble;
    }

    /**
     * Uses a solid color when the theme has no image URL and the blurred image otherwise. Any
     * exception, such as a color string that Color.parseColor rejects, is printed and the result
     * falls back to gray.
     */
    public Drawable getBackground(Context context) {
        Drawable drawable = null;
        try {
            Theme theme = get();
            if (StringUtils.isEmpty(theme.getThemeUrl())) {
                drawable = new ColorDrawable(Color.parseColor(theme.getThemeColor()));
            } else {
                drawable = new BitmapDrawable(getBlurBackground(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable == null) {
            drawable = new ColorDrawable(Color.GRAY);
        }
        return drawable;
    }

    /**
     * Drops both cached images, so the next getBlurBackground call reads them from storage again.
     */
    public static void clear() {
        sBlurImagePortrait = null;
        sBlurImageLandscape = null;
    }

    public Bitmap getBlurBackground(Context context) {
        Bitmap bitmap = null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The test is strictly width less than height, so a square screen counts as landscape.
        boolean isPortraitMode = metrics.widthPixels < metrics.heightPixels;
        if (isPortraitMode) {
            if (sBlurImagePortrait != null) {
                bitmap = sBlurImagePortrait;
            } else {
                try {
                    sBlurImagePortrait = new FileManager(context).readAsBitmap("pictures", BLUR_BACKGROUND_PORTRAIT);

                    // Only the portrait image is scaled, to the screen width with its aspect ratio
                    // kept.
                    sBlurImagePortrait = resize(metrics.widthPixels, sBlurImagePortrait);
                } catch (FileNotFoundException e) {
                    // If the file is missing, the cache stays null and this call returns null; the
                    // next call tries the read again.
                    e.printStackTrace();
                }
                bitmap = sBlurImagePortrait;
            }
        } else {
            Log.e("theme", "getBlurlandscape " + isPortraitMode);
            if (sBlurImageLandscape != null) {
                bitmap = sBlurImageLandscape;
            } else {
                try {
                    sBlurImageLandscape = new FileManager(context).readAsBitmap("pictures", BLUR_BACKGROUND_LANDSCAPE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                bitmap = sBlurImageLandscape;
            }
        }
        return bitmap;
    }

    /**
     * Scales both axes by newWidth divided by the original width, so the aspect ratio holds. For
     * example, a 540x960 image resized to 1080 gets a factor of 2.0 and becomes 1080x1920.
     */
    public static Bitmap resize(float newWidth, Bitmap bitmapOrig) {
        int width = bitmapOrig.getWidth();
        int height = bitmapOrig.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrig, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Halves the image, then scales each axis by the screen's ratio to a reference size,
     * truncating to int. On a 1080x2400 screen the reference is 1080x1920, giving ratios 1.0 and
     * 1.25, so a 400x200 image becomes 200x125.
     */
    public Bitmap getCompanyLogoBitmap(final String imageName, final Display display) throws Exception {
        int deviceScreenWidth = display.getWidth();
        int deviceScreenHeight = display.getHeight();
        // Reference screen size the logo is scaled against
        float standardWidth = 0;
        float standardHeight = 0;
        if (deviceScreenHeight > 2300) {
            standardWidth = 1080;
            standardHeight = 1920;
        } else {
            standardWidth = 540;
            standardHeight = 960;
        }
        Bitmap bitmap = new FileManager(mContext).readAsBitmap("pictures", imageName);
        float ratiowidth = deviceScreenWidth / standardWidth;
        float ratioHeight = deviceScreenHeight / standardHeight;
        int bitmapWidth = bitmap.getWidth() / 2;
        int bitmapHeight = bitmap.getHeight() / 2;
        int applyImageWidth = (int) (bitmapWidth * ratiowidth);
        int applyImageHeight = (int) (bitmapHeight * ratioHeight);
        return Bitmap.createScaledBitmap(bitmap, applyImageWidth, applyImageHeight, true);
    }
}
