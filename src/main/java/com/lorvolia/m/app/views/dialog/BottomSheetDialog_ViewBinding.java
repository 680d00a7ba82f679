/*
 * Binds a BottomSheetDialog's RecyclerView field to the view with id recyclerViewBottomSheet under
 * the source, throwing if it is missing. No listeners are set, so unbind() has no work.
 */
package com.lorvolia.m.app.views.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class BottomSheetDialog_ViewBinding implements Unbinder
{
    public BottomSheetDialog_ViewBinding(BottomSheetDialog target, View source)
    {
        target.recyclerViewBottomSheet = Utils.findRequiredViewAsType(source, R.id.recyclerViewBottomSheet, "field 'recyclerViewBottomSheet'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
    }
}
