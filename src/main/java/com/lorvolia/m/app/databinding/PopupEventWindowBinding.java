/*
 * Wraps the popup_event_window layout, whose root is a single ImageView: inflate creates the view
 * and passes it to bind, which casts it and stores that one object as both rootView and image.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvolia.m.app.R;

import java.util.Objects;

public final class PopupEventWindowBinding {
  private final ImageView rootView;

  public final ImageView image;

  private PopupEventWindowBinding(final ImageView rootView, final ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public static PopupEventWindowBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupEventWindowBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachment happens only
    // through addView; attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.popup_event_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupEventWindowBinding bind(final View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    final ImageView image = (ImageView) rootView;
    return new PopupEventWindowBinding(image, image);
  }
}
