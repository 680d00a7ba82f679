package com.lorvolia.m.app.views.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.multilevelview.MultiLevelRecyclerView;

/**
 * The app's tree list, declared in layouts by its class name. Its callers use only what a
 * MultiLevelRecyclerView does (rows that open and close their children), so it adds nothing to it.
 */
public class TwayMultiLevelRecyclerView extends MultiLevelRecyclerView
{
    public TwayMultiLevelRecyclerView(Context context) {
        super(context);
    }

    public TwayMultiLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
