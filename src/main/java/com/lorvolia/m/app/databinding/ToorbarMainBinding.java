/*
 * Binds the toorbar_main layout, whose root is an appcompat Toolbar, to fields for two image
 * views, a title TextView and a plain View. inflate creates the layout and passes the root to
 * bind, which looks up the four children in order and casts the root. The first child id not found
 * stops binding with a NullPointerException naming it. Callers reach the Toolbar root through the
 * public toolbar field, since rootView is private.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ToorbarMainBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewLine;

  private ToorbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFinish, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ToorbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToorbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the Toolbar itself for bind's
    // cast; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.toorbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToorbarMainBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the throw after the labeled block names the view that failed,
    // for example iv_finish when iv_back was found but iv_finish was not.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, R.id.iv_finish);
      if (ivFinish == null) {
        break missingId;
      }

      // The root is cast, not searched for; a non-Toolbar root throws ClassCastException here, but
      // only once iv_back and iv_finish were found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as plain View, so a view of any class with id view_line satisfies it.
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      return new ToorbarMainBinding((Toolbar) rootView, ivBack, ivFinish, toolbar, toolbarTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
