/*
 * Stand-in for Jaouan's CompoundLayout RadioLayout (com.jaouan:compoundlayout), which no registry
 * here serves: a layout that is checked like a radio button. A tap checks it through the
 * RadioLayoutGroup it sits in. Only the members the app calls are here.
 */
package com.jaouan.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class RadioLayout extends FrameLayout {

    private boolean checked;

    public RadioLayout(Context context) {
        this(context, null);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        super.setOnClickListener(v -> {
            ViewParent parent = getParent();
            if (parent instanceof RadioLayoutGroup) {
                ((RadioLayoutGroup) parent).check(getId());
            } else {
                setChecked(true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
