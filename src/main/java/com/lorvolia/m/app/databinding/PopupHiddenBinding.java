/*
 * Binds the popup_hidden layout, a ConstraintLayout root holding two buttons and one text field,
 * to typed fields. inflate creates the layout and forwards to bind, which looks up each child by
 * id in a fixed order and builds the binding only when all three are found; otherwise it throws,
 * naming the missing id.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class PopupHiddenBinding {
  private final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnConfirm;

  public final EditText etHidden;

  private PopupHiddenBinding(final ConstraintLayout rootView, final Button btnCancel,
      final Button btnConfirm, final EditText etHidden) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etHidden = etHidden;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupHiddenBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupHiddenBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The third argument stays false even when attaching, so the root is added by addView here and
    // bind always receives the inflated root rather than the parent.
    final View root = inflater.inflate(R.layout.popup_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupHiddenBinding bind(final View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it still holds the id that failed; for
    // example, if only etHidden is absent, the message carries the resource name of R.id.etHidden.
    missingId: {
      id = R.id.btnHiddenCancel;
      final Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnHiddenConfirm;
      final Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etHidden;
      final EditText etHidden = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHidden == null) {
        break missingId;
      }

      return new PopupHiddenBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, etHidden);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
