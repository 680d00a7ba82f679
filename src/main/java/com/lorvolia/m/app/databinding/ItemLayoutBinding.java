/*
 * Binds the item_layout row and gives typed access to its arrow, parent and text boxes, its top
 * and bottom divider views, an arrow image, an add-favorite image, a title, a hidden-URL text
 * view, and the root under two names. The inflate overloads parse the layout and pass the root to
 * bind. bind checks nine children in order and builds the binding only when all are present;
 * otherwise it throws with the first missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arrowBox;

  /**
   * Typed only as View, so any widget the layout places under bottomLine's id binds here without a
   * type mismatch.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imgAddFavorite;

  /**
   * Not a child lookup: bind fills it with the root itself, so rootLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout parentBox;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvHiddenUrl;

  private ItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout arrowBox,
      @NonNull View bottomLine, @NonNull ImageView imageArrow, @NonNull ImageView imgAddFavorite,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout parentBox,
      @NonNull LinearLayout textBox, @NonNull TextView title, @NonNull View topLine,
      @NonNull TextView tvHiddenUrl) {
    this.rootView = rootView;
    this.arrowBox = arrowBox;
    this.bottomLine = bottomLine;
    this.imageArrow = imageArrow;
    this.imgAddFavorite = imgAddFavorite;
    this.rootLayout = rootLayout;
    this.parentBox = parentBox;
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
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row's own root for bind. Any parent given only shapes the
    // root's layout parameters until addView runs.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both arrow_box and title were absent, the error would
      // name arrow_box, the first one tried.
      id = R.id.arrow_box;
      LinearLayout arrowBox = ViewBindings.findChildViewById(rootView, id);
      if (arrowBox == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imgAddFavorite;
      ImageView imgAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFavorite == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a search, so it needs no null check and leaves id
      // unchanged. The same cast is repeated in the return statement.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.parent_box;
      LinearLayout parentBox = ViewBindings.findChildViewById(rootView, id);
      if (parentBox == null) {
        break missingId;
      }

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

      // The first argument and rootLayout are the same root cast to ConstraintLayout.
      return new ItemLayoutBinding((ConstraintLayout) rootView, arrowBox, bottomLine, imageArrow,
          imgAddFavorite, rootLayout, parentBox, textBox, title, topLine, tvHiddenUrl);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
