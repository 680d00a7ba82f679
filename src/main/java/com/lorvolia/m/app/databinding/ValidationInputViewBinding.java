/*
 * Binds the validation_input_view layout, a ConstraintLayout root with an EditText and four
 * TextViews, one of them held as btnValidationInput. inflate creates the layout and calls bind,
 * which resolves the five children in a fixed order. The first missing id ends binding with a
 * NullPointerException naming it. A complete set yields an instance whose getRoot returns the
 * root.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class ValidationInputViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button; a Button in the layout would still satisfy it, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView btnValidationInput;

  @NonNull
  public final EditText editValidationInput;

  @NonNull
  public final TextView tvValidationInputLabel;

  @NonNull
  public final TextView tvValidationInputNoti;

  @NonNull
  public final TextView tvValidationInputWrong;

  private ValidationInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnValidationInput, @NonNull EditText editValidationInput,
      @NonNull TextView tvValidationInputLabel, @NonNull TextView tvValidationInputNoti,
      @NonNull TextView tvValidationInputWrong) {
    this.rootView = rootView;
    this.btnValidationInput = btnValidationInput;
    this.editValidationInput = editValidationInput;
    this.tvValidationInputLabel = tvValidationInputLabel;
    this.tvValidationInputNoti = tvValidationInputNoti;
    this.tvValidationInputWrong = tvValidationInputWrong;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the ConstraintLayout itself; attachToParent true
   * then adds it to parent, which must not be null.
   */
  @NonNull
  public static ValidationInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.validation_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationInputViewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; when a break leaves the block, this value names the missing view
    // in the exception.
    int id;
    missingId: {
      id = R.id.btnValidationInput;
      TextView btnValidationInput = ViewBindings.findChildViewById(rootView, R.id.btnValidationInput);
      if (btnValidationInput == null) {
        break missingId;
      }

      id = R.id.editValidationInput;
      // The result is cast to EditText on assignment, so a view of another class under this id
      // throws ClassCastException instead of being treated as missing.
      EditText editValidationInput = ViewBindings.findChildViewById(rootView, R.id.editValidationInput);
      if (editValidationInput == null) {
        break missingId;
      }

      id = R.id.tvValidationInputLabel;
      TextView tvValidationInputLabel = ViewBindings.findChildViewById(rootView, R.id.tvValidationInputLabel);
      if (tvValidationInputLabel == null) {
        break missingId;
      }

      id = R.id.tvValidationInputNoti;
      TextView tvValidationInputNoti = ViewBindings.findChildViewById(rootView, R.id.tvValidationInputNoti);
      if (tvValidationInputNoti == null) {
        break missingId;
      }

      id = R.id.tvValidationInputWrong;
      TextView tvValidationInputWrong = ViewBindings.findChildViewById(rootView, R.id.tvValidationInputWrong);
      if (tvValidationInputWrong == null) {
        break missingId;
      }

      // The root cast comes last, after all five lookups, so a wrong root type is detected only
      // once every child exists.
      return new ValidationInputViewBinding((ConstraintLayout) rootView, btnValidationInput,
          editValidationInput, tvValidationInputLabel, tvValidationInputNoti, tvValidationInputWrong
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
