/*
 * Binds the bottomNavigation view into TwayBottomNavigationView's field and clears that field on
 * unbind.
 */
package com.lorvolia.m.app.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvolia.m.app.R;

public class TwayBottomNavigationView_ViewBinding implements Unbinder {
  private TwayBottomNavigationView target;

  public TwayBottomNavigationView_ViewBinding(TwayBottomNavigationView target, View source) {
    this.target = target;

    // The field name and the id differ; the description string names the field for the error
    // raised when the id is missing or of another type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    TwayBottomNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
