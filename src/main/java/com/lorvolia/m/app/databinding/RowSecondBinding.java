/*
 * Binds R.layout.row_second, a ConstraintLayout row holding one required TextView. inflate builds
 * and optionally attaches the tree, then bind finds tvSecondRow and either wraps it with the root
 * or throws a NullPointerException naming its id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowSecondBinding {
    private final ConstraintLayout rootView;

    public final TextView tvSecondRow;

    private RowSecondBinding(ConstraintLayout rootView, TextView tvSecondRow) {
        this.rootView = rootView;
        this.tvSecondRow = tvSecondRow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowSecondBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSecondBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSecondBinding bind(View rootView) {
        int id;
        // With a single lookup, the only way out of this block besides the return is a missing
        // tvSecondRow.
        missingId: {
            id = R.id.tvSecondRow;
            TextView tvSecondRow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecondRow == null) {
                break missingId;
            }

            return new RowSecondBinding((ConstraintLayout) rootView, tvSecondRow);
        }

        // The id resolves to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
