/*
 * Stand-in for the multilevelview library's list (com.muditsen.multilevelrecyclerview:multilevelview),
 * which no registry here serves: a RecyclerView showing a tree whose rows expand and collapse.
 * toggleItemsGroup(position) shows the children of a collapsed row right after it, or takes the
 * rows below an expanded row (its children and theirs) away; with the accordion on, expanding a
 * row first collapses the other expanded row of its level. With toggle-on-click on, a tap on a row
 * toggles it. Its adapter must be a MultiLevelAdapter.
 */
package com.multilevelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.multilevelview.models.RecyclerViewItem;

import java.util.List;

public class MultiLevelRecyclerView extends RecyclerView {

    private MultiLevelAdapter adapter;
    private boolean accordion;
    private boolean toggleItemOnClick = true;

    public MultiLevelRecyclerView(Context context) {
        this(context, null);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
                View child = view.findChildViewUnder(e.getX(), e.getY());
                if (toggleItemOnClick && child != null && taps.onTouchEvent(e)) {
                    int position = view.getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        toggleItemsGroup(position);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof MultiLevelAdapter)) {
            throw new IllegalStateException("Please Set Adapter Of the MultiLevelAdapter Class.");
        }
        this.adapter = (MultiLevelAdapter) adapter;
        super.setAdapter(adapter);
    }

    public void setAccordion(boolean accordion) {
        this.accordion = accordion;
    }

    public void setToggleItemOnClick(boolean toggleItemOnClick) {
        this.toggleItemOnClick = toggleItemOnClick;
    }

    /** Expands a collapsed row or collapses an expanded one. */
    public void toggleItemsGroup(int position) {
        List<RecyclerViewItem> rows = adapter.getRecyclerViewItemList();
        if (position < 0 || position >= rows.size()) {
            return;
        }
        RecyclerViewItem item = rows.get(position);
        if (item.isExpanded()) {
            collapse(rows, position);
        } else {
            if (accordion) {
                for (int i = 0; i < rows.size(); i++) {
                    RecyclerViewItem other = rows.get(i);
                    if (i != position && other.isExpanded() && other.getLevel() == item.getLevel()) {
                        collapse(rows, i);
                        if (i < position) {
                            position = rows.indexOf(item);
                        }
                        break;
                    }
                }
            }
            if (item.hasChildren()) {
                rows.addAll(position + 1, item.getChildren());
                item.setExpanded(true);
                adapter.notifyItemRangeInserted(position + 1, item.getChildren().size());
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setPosition(i);
        }
    }

    private void collapse(List<RecyclerViewItem> rows, int position) {
        RecyclerViewItem item = rows.get(position);
        int removed = 0;
        while (position + 1 < rows.size() && rows.get(position + 1).getLevel() > item.getLevel()) {
            RecyclerViewItem below = rows.remove(position + 1);
            below.setExpanded(false);
            removed++;
        }
        item.setExpanded(false);
        if (removed > 0) {
            adapter.notifyItemRangeRemoved(position + 1, removed);
        }
    }
}
