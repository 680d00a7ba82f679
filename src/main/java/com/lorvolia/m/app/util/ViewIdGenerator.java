package com.lorvolia.m.app.util;

import android.view.View;

/**
 * Ids for views made in code, unique in the app's process and apart from the resource ids.
 */
public class ViewIdGenerator {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
