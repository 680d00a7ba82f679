/*
 * Wires a CustomListRow to the views inside its inflated layout. The constructor looks up nine
 * required child views by id, stores them in the row's fields, and attaches debounced click
 * listeners that forward taps on the whole row to onClickRow and taps on the switch to
 * onClickSwitch. unbind reverses this by clearing the fields and detaching both listeners, and it
 * may run only once for each binding.
 */
package com.lorvolia.m.app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class CustomListRow_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CustomListRow target;

  /**
   * The row and switch views are kept so unbind can remove their click listeners after the
   * target's fields have been nulled.
   */
  private View viewLayoutRowCustom;

  private View viewSwitchSetting;

  public CustomListRow_ViewBinding(final CustomListRow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is missing from
    // source, so a layout without the row id cannot be bound.
    view = Utils.findRequiredView(source, R.id.layoutRowCustom, "field 'layoutRowCustom' and method 'onClickRow'");
    target.layoutRowCustom = Utils.castView(view, R.id.layoutRowCustom, "field 'layoutRowCustom'", ConstraintLayout.class);
    viewLayoutRowCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRow();
      }
    });
    target.layoutRowCustomTitle = Utils.findRequiredViewAsType(source, R.id.layoutRowCustomTitle, "field 'layoutRowCustomTitle'", LinearLayout.class);
    target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tvSettingTitle, "field 'tvSettingTitle'", TextView.class);
    target.tvSettingLabel = Utils.findRequiredViewAsType(source, R.id.tvSettingLabel, "field 'tvSettingLabel'", TextView.class);
    target.tvSettingDescription = Utils.findRequiredViewAsType(source, R.id.tvSettingDescription, "field 'tvSettingDescription'", TextView.class);
    target.tvSettingSingleLabel = Utils.findRequiredViewAsType(source, R.id.tvSettingSingleLabel, "field 'tvSettingSingleLabel'", TextView.class);
    target.imgSettingArrow = Utils.findRequiredViewAsType(source, R.id.imgSettingArrow, "field 'imgSettingArrow'", ImageView.class);
    target.tvSettingValue = Utils.findRequiredViewAsType(source, R.id.tvSettingValue, "field 'tvSettingValue'", TextView.class);
    // The switch reacts through an OnClickListener, so onClickSwitch runs on user taps only; a
    // setChecked call from code does not reach it.
    view = Utils.findRequiredView(source, R.id.switchSetting, "field 'switchSetting' and method 'onClickSwitch'");
    target.switchSetting = Utils.castView(view, R.id.switchSetting, "field 'switchSetting'", SwitchCompat.class);
    viewSwitchSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    CustomListRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRowCustom = null;
    target.layoutRowCustomTitle = null;
    target.tvSettingTitle = null;
    target.tvSettingLabel = null;
    target.tvSettingDescription = null;
    target.tvSettingSingleLabel = null;
    target.imgSettingArrow = null;
    target.tvSettingValue = null;
    target.switchSetting = null;

    viewLayoutRowCustom.setOnClickListener(null);
    viewLayoutRowCustom = null;
    viewSwitchSetting.setOnClickListener(null);
    viewSwitchSetting = null;
  }
}
