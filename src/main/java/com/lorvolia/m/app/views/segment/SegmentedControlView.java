/*
 * setItems builds one TextView per SegmentItem, each given an equal share of the width, and
 * selectItem styles them, painting the chosen one filled and the rest outlined. The selected index
 * is kept in a field across calls, so rebuilding the segments keeps the choice when it is still in
 * range. Click handlers capture their own index and call selectItem before telling the listener.
 */
package com.lorvolia.m.app.views.segment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal segments of which one is selected (the booking tab's round trip / one way /
 * multi city). A tap selects its segment and tells the listener; selectItem selects without
 * telling it.
 */
public class SegmentedControlView extends LinearLayout
{
    public interface OnSegItemClickListener {
        void onSegItemClick(SegmentItem item, int index);
    }

    /**
     * Fill of the selected segment, and the text and border color of the others.
     */
    private static final int SELECTED = Color.parseColor("#E41F25");

    private final List<SegmentItem> items = new ArrayList<>();
    private OnSegItemClickListener listener;
    private int selected;
    private float textSizePx;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The default of 14sp is turned into pixels once, so every segment uses this size until
        // setTextSize changes it.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setItems(List<SegmentItem> segmentItems) {
        items.clear();
        items.addAll(segmentItems);
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Each click handler needs its own copy of the loop index.
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(items.get(i).getText());
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, 24, 0, 24);
            segment.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            segment.setOnClickListener(v -> {
                selectItem(index);
                if (listener != null) {
                    listener.onSegItemClick(items.get(index), index);
                }
            });
            // Zero width with weight 1 splits the row equally, so three segments get a third each.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // A previous selection past the new end falls back to the first segment: with selected at
        // 2 and two new items, segment 0 is selected. With no items, selectItem returns without
        // changing anything.
        selectItem(selected < items.size() ? selected : 0);
    }

    /** Selects the segment at index; an index out of range leaves the selection as it is. */
    public void selectItem(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean on = i == index;
            segment.setSelected(on);
            // Each segment gets its own drawable, because the selected and unselected fills
            // differ.
            GradientDrawable background = new GradientDrawable();
            background.setColor(on ? SELECTED : Color.WHITE);
            background.setStroke(2, SELECTED);
            segment.setBackground(background);
            segment.setTextColor(on ? Color.WHITE : SELECTED);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** The segments' text size in pixels. */
    public void setTextSize(float size) {
        // Stored so that segments built by a later setItems get this size too.
        textSizePx = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }
}
