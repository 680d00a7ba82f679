package com.lorvolia.m.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit field, declared in layouts by its class name. Its callers use only what an
 * AppCompatEditText does (text, hint, editor actions), so it adds nothing to it.
 */
public class TwayEditText extends AppCompatEditText
{
    public TwayEditText(Context context) {
        super(context);
    }

    public TwayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
