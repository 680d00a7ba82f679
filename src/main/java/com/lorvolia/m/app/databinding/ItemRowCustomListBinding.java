/*
 * Binds the item_row_custom_list row layout and exposes its arrow image, its content and title
 * containers, a switch, text views for title, label, single label, description and value, an
 * update button, and the root under a second name. Both inflate overloads hand the parsed root to
 * bind. bind resolves ten children in a fixed order and breaks out on the first null, so the
 * thrown message names that view; only a complete set reaches the constructor.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRowCustomListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSettingArrow;

  /**
   * Filled from the root itself rather than by a lookup, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutRowCustomContents;

  @NonNull
  public final LinearLayout layoutRowCustomTitle;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that widget, or a subclass of it,
   * under switchSetting's id. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final TextView tvSettingDescription;

  @NonNull
  public final TextView tvSettingLabel;

  @NonNull
  public final TextView tvSettingSingleLabel;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Declared as Button, so the view with id tvSettingUpdateButton must be a Button or a subclass
   * of it, unlike the plain TextView fields around it.
   */
  @NonNull
  public final Button tvSettingUpdateButton;

  @NonNull
  public final TextView tvSettingValue;

  private ItemRowCustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSettingArrow, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutRowCustomContents,
      @NonNull LinearLayout layoutRowCustomTitle, @NonNull SwitchCompat switchSetting,
      @NonNull TextView tvSettingDescription, @NonNull TextView tvSettingLabel,
      @NonNull TextView tvSettingSingleLabel, @NonNull TextView tvSettingTitle,
      @NonNull Button tvSettingUpdateButton, @NonNull TextView tvSettingValue) {
    this.rootView = rootView;
    this.imgSettingArrow = imgSettingArrow;
    this.rootLayout = rootLayout;
    this.layoutRowCustomContents = layoutRowCustomContents;
    this.layoutRowCustomTitle = layoutRowCustomTitle;
    this.switchSetting = switchSetting;
    this.tvSettingDescription = tvSettingDescription;
    this.tvSettingLabel = tvSettingLabel;
    this.tvSettingSingleLabel = tvSettingSingleLabel;
    this.tvSettingTitle = tvSettingTitle;
    this.tvSettingUpdateButton = tvSettingUpdateButton;
    this.tvSettingValue = tvSettingValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the row's own root instead of the
    // parent. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_row_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowCustomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgSettingArrow;
      ImageView imgSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingArrow == null) {
        break missingId;
      }

      // Taken by casting the root, not by searching, so this step has no null check and leaves id
      // unchanged. id still names imgSettingArrow until the next lookup assigns it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layoutRowCustomContents;
      // For example, if imgSettingArrow is found but layoutRowCustomContents is missing, the block
      // breaks here and the error names layoutRowCustomContents, whatever else is missing after
      // it.
      ConstraintLayout layoutRowCustomContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowCustomContents == null) {
        break missingId;
      }

      id = R.id.layoutRowCustomTitle;
      LinearLayout layoutRowCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowCustomTitle == null) {
        break missingId;
      }

      id = R.id.switchSetting;
      SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.tvSettingDescription;
      TextView tvSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDescription == null) {
        break missingId;
      }

      id = R.id.tvSettingLabel;
      TextView tvSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLabel == null) {
        break missingId;
      }

      id = R.id.tvSettingSingleLabel;
      TextView tvSettingSingleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingSingleLabel == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingUpdateButton;
      Button tvSettingUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingUpdateButton == null) {
        break missingId;
      }

      id = R.id.tvSettingValue;
      TextView tvSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingValue == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as the same object, once for getRoot and once for the
      // public field.
      return new ItemRowCustomListBinding((ConstraintLayout) rootView, imgSettingArrow, rootLayout,
          layoutRowCustomContents, layoutRowCustomTitle, switchSetting, tvSettingDescription,
          tvSettingLabel, tvSettingSingleLabel, tvSettingTitle, tvSettingUpdateButton,
          tvSettingValue);
    }
    // Reached only through a break. getResourceName turns the last assigned id into a readable
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
