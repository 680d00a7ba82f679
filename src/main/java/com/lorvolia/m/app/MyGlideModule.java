/*
 * Extends Glide's AppGlideModule, and its applyOptions override leaves the GlideBuilder options
 * unchanged by calling only the superclass hook.
 */
package com.lorvolia.m.app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
