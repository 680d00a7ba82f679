/*
 * Looks up the activity's web view container in the given root view and stores it on the activity;
 * unbind clears nothing.
 */
package com.lorvolia.m.app.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public final class AirPlaneModeActivity_ViewBinding implements Unbinder {
  public AirPlaneModeActivity_ViewBinding(AirPlaneModeActivity activity, View view) {
    // Optional lookup: the field stays null when the layout has no view with this id, rather than
    // throwing.
    activity.layoutWebViewContainer =
        Utils.findOptionalViewAsType(view, R.id.layoutWebViewContainer, "field 'layoutWebViewContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
