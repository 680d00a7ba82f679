package com.lorvolia.m.app.views.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A swipe-to-the-side helper for a list: attached with ItemTouchHelper, it tells the listener the
 * position of the row swiped left or right. Rows are not dragged.
 */
public class RecyclerTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerTouchListener listener;

    public RecyclerTouchHelper(RecyclerTouchListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getAdapterPosition(), direction);
    }
}
