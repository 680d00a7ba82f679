/*
 * Binds R.layout.row_number_picker, whose whole layout is a single TextView, so there are no child
 * lookups: bind only null-checks and casts the root, and numberText and getRoot return the same
 * view.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvolia.m.app.R;

public final class RowNumberPickerBinding {
    private final TextView rootView;

    public final TextView numberText;

    private RowNumberPickerBinding(TextView rootView, TextView numberText) {
        this.rootView = rootView;
        this.numberText = numberText;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static RowNumberPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowNumberPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowNumberPickerBinding bind(View rootView) {
        // With nothing to look up, this explicit check is the only guard against a null root; it
        // throws before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView numberText = (TextView) rootView;

        return new RowNumberPickerBinding((TextView) rootView, numberText);
    }
}
