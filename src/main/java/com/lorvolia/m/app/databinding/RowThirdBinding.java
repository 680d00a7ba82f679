/*
 * Binds R.layout.row_third, a ConstraintLayout row with one required TextView, tvThirdRow. inflate
 * produces the tree and optionally attaches it; bind looks up tvThirdRow and either returns the
 * binding or throws a NullPointerException with that id's resource name.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowThirdBinding {
    private final ConstraintLayout rootView;

    public final TextView tvThirdRow;

    private RowThirdBinding(ConstraintLayout rootView, TextView tvThirdRow) {
        this.rootView = rootView;
        this.tvThirdRow = tvThirdRow;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RowThirdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowThirdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so attachment follows attachToParent alone; true with a null parent
        // makes addView fail.
        View root = inflater.inflate(R.layout.row_third, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowThirdBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvThirdRow;
            TextView tvThirdRow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvThirdRow == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after the lookup has succeeded.
            return new RowThirdBinding((ConstraintLayout) rootView, tvThirdRow);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
