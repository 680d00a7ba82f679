/*
 * Binds four required views of a MainActivity from its root view and later clears them; binding
 * and unbinding share the stored target, which unbind sets to null so the pair runs once.
 */
package com.lorvolia.m.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayConstraintLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", TwayConstraintLayout.class);

        target.layoutHeaderContainer = Utils.findRequiredViewAsType(source, R.id.layoutHeaderContainer, "field 'layoutHeaderContainer'", LinearLayout.class);

        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);

        target.layoutWebViewContainer = Utils.findRequiredViewAsType(source, R.id.layoutWebViewContainer, "field 'layoutWebViewContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Throwing here makes a repeated unbind an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMain = null;
        target.layoutHeaderContainer = null;
        target.viewFlipper = null;
        target.layoutWebViewContainer = null;
    }
}
