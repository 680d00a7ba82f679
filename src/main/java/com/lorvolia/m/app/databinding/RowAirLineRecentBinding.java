/*
 * Holds typed references to the views of the row_air_line_recent layout. A binding is built either
 * by the inflate overloads, which inflate the layout and pass its root to bind, or by bind on an
 * existing root. bind looks up ten descendant views by ID, takes the root itself as rootContainer
 * and hands all of them to the private constructor. Any missing descendant makes it throw with
 * that view's resource name.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class RowAirLineRecentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView imgRecent;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Holds the view whose resource ID is text_box; in this layout that view must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout textBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvHiddenUrl;

  @NonNull
  public final View viewMarginTitle;

  /**
   * Parameters are matched by position: rootView and rootContainer receive the same view, and the
   * three plain Views or the three TextViews could be swapped without a compile error.
   */
  private RowAirLineRecentBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView date, @NonNull ImageView imageArrow, @NonNull ImageView imageButton,
      @NonNull ImageView imgRecent, @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout textBox, @NonNull TextView title, @NonNull View topLine,
      @NonNull TextView tvHiddenUrl, @NonNull View viewMarginTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.date = date;
    this.imageArrow = imageArrow;
    this.imageButton = imageButton;
    this.imgRecent = imgRecent;
    this.rootContainer = rootContainer;
    this.textBox = textBox;
    this.title = title;
    this.topLine = topLine;
    this.tvHiddenUrl = tvHiddenUrl;
    this.viewMarginTitle = viewMarginTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAirLineRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAirLineRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the row's own root; parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_air_line_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAirLineRecentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imgRecent;
      ImageView imgRecent = ViewBindings.findChildViewById(rootView, id);
      if (imgRecent == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.imgRecent; because this cast runs before the
      // remaining lookups, a root that is not a ConstraintLayout fails with ClassCastException
      // even when text_box or later views are also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.text_box;
      ConstraintLayout textBox = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewMarginTitle;
      View viewMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginTitle == null) {
        break missingId;
      }

      return new RowAirLineRecentBinding((ConstraintLayout) rootView, bottomLine, date, imageArrow,
          imageButton, imgRecent, rootContainer, textBox, title, topLine, tvHiddenUrl,
          viewMarginTitle);
    }
    // For example, if every view through imgRecent and text_box is found but title is not, id is
    // R.id.title and the message carries that resource name; topLine, tvHiddenUrl and
    // viewMarginTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
