package com.lorvolia.m.app.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The app's linear container, declared in layouts by its class name. Its callers use only what a
 * LinearLayout does, so it adds nothing to it.
 */
public class TwayLinearLayout extends LinearLayout
{
    public TwayLinearLayout(Context context) {
        super(context);
    }

    public TwayLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwayLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
