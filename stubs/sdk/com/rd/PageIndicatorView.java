/*
 * Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library
 * (com.romandanylyk:pageindicatorview), which no registry serves: a row of dots, one per page,
 * the selected one drawn solid.
 */
package com.rd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PageIndicatorView extends LinearLayout {

    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        removeAllViews();
        // The dots are fixed at 6dp with dark and light grey, and the XML piv_ attributes for size
        // and colour, which the library reads, are ignored here.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setSelection(Math.min(selection, Math.max(count - 1, 0)));
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
