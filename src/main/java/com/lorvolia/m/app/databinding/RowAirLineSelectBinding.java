/*
 * Gives typed access to the views of the row_air_line_select layout. The inflate overloads inflate
 * that layout and defer to bind, which finds eight descendants by ID, reuses the root as
 * rootContainer and builds the binding through the private constructor. The first descendant that
 * cannot be found stops the lookups and raises an exception naming it.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowAirLineSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox chkAddFavorite;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imgBookmark;

  /**
   * Refers to the root itself rather than a separate child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Bound from ID text_box as a LinearLayout here, while RowAirLineRecentBinding binds that ID as
   * a ConstraintLayout; each binding's field type must match its own layout.
   */
  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvHiddenUrl;

  /**
   * Arguments are positional and several share a type, such as bottomLine and topLine or title and
   * tvHiddenUrl, so their order must match the call in bind.
   */
  private RowAirLineSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull CheckBox chkAddFavorite, @NonNull ImageView imageArrow,
      @NonNull ImageView imgBookmark, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout textBox, @NonNull TextView title, @NonNull View topLine,
      @NonNull TextView tvHiddenUrl) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.chkAddFavorite = chkAddFavorite;
    this.imageArrow = imageArrow;
    this.imgBookmark = imgBookmark;
    this.rootContainer = rootContainer;
    this.textBox = textBox;
    this.title = title;
    this.topLine = topLine;
    this.tvHiddenUrl = tvHiddenUrl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAirLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAirLineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_air_line_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAirLineSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.chkAddFavorite;
      CheckBox chkAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chkAddFavorite == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      // The root is cast without a lookup, leaving id at R.id.imgBookmark; a root of another type
      // throws ClassCastException here, before text_box, title, topLine and tvHiddenUrl are
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.text_box;
      LinearLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvHiddenUrl;
      TextView tvHiddenUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenUrl == null) {
        break missingId;
      }

      return new RowAirLineSelectBinding((ConstraintLayout) rootView, bottomLine, chkAddFavorite,
          imageArrow, imgBookmark, rootContainer, textBox, title, topLine, tvHiddenUrl);
    }
    // For example, with tvHiddenUrl absent and everything else present, every earlier lookup
    // passes, id ends as R.id.tvHiddenUrl, and the exception message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
