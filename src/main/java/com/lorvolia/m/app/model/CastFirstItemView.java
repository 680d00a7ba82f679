/*
 * Row view that, once constructed, holds the cast_home_listview_o_item layout inflated as its
 * children; it keeps no view references.
 */
package com.lorvolia.m.app.model;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvolia.m.app.R;

public class CastFirstItemView extends FrameLayout {

    public CastFirstItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.cast_home_listview_o_item, this);
    }

}
