/*
 * Binds row_first: a ConstraintLayout root with one required text view, tvFirstRow. inflate
 * delegates to bind, which casts the root into container and then searches for the text view.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class RowFirstBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, taken by cast in bind. Callers reach the row's top view through this
   * field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvFirstRow;

  private RowFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView tvFirstRow) {
    this.rootView = rootView;
    this.container = container;
    this.tvFirstRow = tvFirstRow;
  }

  @NonNull
  public static RowFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The row is attached separately below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFirstBinding bind(@NonNull View rootView) {
    // The cast happens first, so a root of another class throws ClassCastException before
    // tvFirstRow is searched for.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // With one lookup there is no labelled block: a null result throws at once with the resource
    // name of tvFirstRow.
    int id;
    id = R.id.tvFirstRow;
    TextView tvFirstRow = ViewBindings.findChildViewById(rootView, id);
    if (tvFirstRow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowFirstBinding((ConstraintLayout) rootView, container, tvFirstRow);
  }
}
