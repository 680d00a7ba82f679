/*
 * Binds the single ConstraintLayout with id layoutBookingMW onto MultiWayTripFragment, throwing
 * IllegalStateException if it is missing or mistyped; unbind releases nothing because no listeners
 * are attached.
 */
package com.lorvolia.m.app.fragment.booking;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class MultiWayTripFragment_ViewBinding implements Unbinder {
    public MultiWayTripFragment_ViewBinding(MultiWayTripFragment fragment, View view) {
        fragment.layoutBookingMW = Utils.findRequiredViewAsType(view, R.id.layoutBookingMW, "field 'layoutBookingMW'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
