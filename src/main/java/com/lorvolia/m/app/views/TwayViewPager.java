package com.lorvolia.m.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's pager, declared in layouts by its class name. Its callers use only what a ViewPager
 * does, so it adds nothing to it.
 */
public class TwayViewPager extends ViewPager
{
    public TwayViewPager(Context context) {
        super(context);
    }

    public TwayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
