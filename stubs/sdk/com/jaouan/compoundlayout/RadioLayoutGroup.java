/*
 * Stand-in for Jaouan's CompoundLayout RadioLayoutGroup (com.jaouan:compoundlayout), which no
 * registry here serves: a group of RadioLayouts of which one at a time is checked, like a
 * RadioGroup; the listener hears each change of the checked id. Only the members the app calls
 * are here.
 */
package com.jaouan.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RadioLayoutGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioLayoutGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public RadioLayoutGroup(Context context) {
        this(context, null);
    }

    public RadioLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioLayout) {
                ((RadioLayout) child).setChecked(child.getId() == id);
            }
        }
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
