/*
 * Builds the sheet's view once in the constructor, binding its list before giving it a vertical
 * LinearLayoutManager; callers then supply the rows through setAdapter, which can be called any
 * time after construction.
 */
package com.lorvolia.m.app.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvolia.m.app.R;

/**
 * A sheet of choices that slides up from the bottom of the screen, listed in its RecyclerView.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    @BindView(R.id.recyclerViewBottomSheet)
    RecyclerView recyclerViewBottomSheet;

    public BottomSheetDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null);
        // Must come before the next line, since recyclerViewBottomSheet stays null until
        // ButterKnife binds it from the inflated view.
        ButterKnife.bind(this, view);
        recyclerViewBottomSheet.setLayoutManager(new LinearLayoutManager(context));
        setContentView(view);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // A later call replaces the earlier adapter.
        recyclerViewBottomSheet.setAdapter(adapter);
    }
}
