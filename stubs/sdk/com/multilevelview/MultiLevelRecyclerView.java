/*
 * Stand-in for com.multilevelview.MultiLevelRecyclerView of the MultiLevelRecyclerView library
 * (com.muditsen.multilevelrecyclerview:multilevelview), which no registry serves: a RecyclerView
 * whose rows open and close their children in place. Only the members the app calls are here:
 * toggleItemsGroup (the app's shrunk J1), setAccordion (one open row per level) and
 * setToggleItemOnClick (here rows toggle only when the app asks).
 */
package com.multilevelview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public class MultiLevelRecyclerView extends RecyclerView {

    private boolean accordion;
    private boolean toggleItemOnClick;
    private MultiLevelAdapter adapter;

    public MultiLevelRecyclerView(Context context) {
        this(context, null);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof MultiLevelAdapter)) {
            throw new IllegalStateException("Please Set Adapter Of the MultiLevelAdapter Class.");
        }
        this.adapter = (MultiLevelAdapter) adapter;
        super.setAdapter(adapter);
        refreshPosition();
    }

    public void setAccordion(boolean accordion) {
        this.accordion = accordion;
    }

    public void setToggleItemOnClick(boolean toggleItemOnClick) {
        this.toggleItemOnClick = toggleItemOnClick;
    }

    /** Opens the row's children below it, or closes them (and their open children) when shown. */
    public void toggleItemsGroup(int position) {
        List<RecyclerViewItem> rows = adapter.getRecyclerViewItemList();
        if (position < 0 || position >= rows.size()) {
            return;
        }
        RecyclerViewItem item = rows.get(position);
        if (item.isExpanded()) {
            collapse(rows, position);
            return;
        }
        if (accordion) {
            for (int i = 0; i < rows.size(); i++) {
                RecyclerViewItem other = rows.get(i);
                if (i != position && other.isExpanded() && other.getLevel() == item.getLevel()) {
                    int removed = collapse(rows, i);
                    if (i < position) {
                        position -= removed;
                    }
                    break;
                }
            }
        }
        if (item.hasChildren()) {
            rows.addAll(position + 1, item.getChildren());
            item.setExpanded(true);
            adapter.notifyItemRangeInserted(position + 1, item.getChildren().size());
            refreshPosition();
        }
    }

    private int collapse(List<RecyclerViewItem> rows, int position) {
        RecyclerViewItem item = rows.get(position);
        item.setExpanded(false);
        int count = 0;
        while (position + 1 < rows.size() && rows.get(position + 1).getLevel() > item.getLevel()) {
            rows.get(position + 1).setExpanded(false);
            rows.remove(position + 1);
            count++;
        }
        adapter.notifyItemRangeRemoved(position + 1, count);
        refreshPosition();
        return count;
    }

    public void refreshPosition() {
        List<RecyclerViewItem> rows = adapter.getRecyclerViewItemList();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setPosition(i);
        }
    }
}
