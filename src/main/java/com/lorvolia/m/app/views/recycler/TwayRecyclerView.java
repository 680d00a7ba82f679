package com.lorvolia.m.app.views.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list, declared in layouts by its class name. Its callers use only what a RecyclerView
 * does (adapter, nested scrolling), so it adds nothing to it.
 */
public class TwayRecyclerView extends RecyclerView
{
    public TwayRecyclerView(Context context) {
        super(context);
    }

    public TwayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwayRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
