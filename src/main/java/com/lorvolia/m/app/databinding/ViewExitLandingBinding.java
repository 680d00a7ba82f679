/*
 * Binds the view_exit_landing layout, whose root must be a ConstraintLayout, to typed references
 * to its layoutSlide container and its SlidingLayer. A caller can use one of the inflate methods,
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each child
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;
import com.wunderlist.slidinglayer.SlidingLayer;

import androidx.viewbinding.ViewBindings;

public final class ViewExitLandingBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutSlide;

    @NonNull
    public final SlidingLayer slidingLayer;

    private ViewExitLandingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutSlide, @NonNull SlidingLayer slidingLayer) {
        this.rootView = rootView;
        this.layoutSlide = layoutSlide;
        this.slidingLayer = slidingLayer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewExitLandingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below, with id
        // still holding the resource id that was not found.
        missingId:
        {
            id = R.id.layoutSlide;
            ConstraintLayout layoutSlide = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layoutSlide == null) {
                break missingId;
            }

            id = R.id.slidingLayer;
            SlidingLayer slidingLayer = ((SlidingLayer) ViewBindings.findChildViewById(rootView, id));
            if (slidingLayer == null) {
                break missingId;
            }

            return new ViewExitLandingBinding((ConstraintLayout) rootView, layoutSlide,
                    slidingLayer);
        }
        // This is reached only through a break; getResourceName turns the numeric id into a
        // readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewExitLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewExitLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_exit_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
