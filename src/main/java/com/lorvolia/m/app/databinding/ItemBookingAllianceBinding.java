/*
 * Binds the item_booking_alliance layout, giving typed access to an event image, a box holding the
 * text, three text views for contents, date and title, and a hidden-URL text view. Callers can
 * inflate through either overload, which parses the layout and hands the root to bind, or call
 * bind directly on a view they already have. bind resolves the six children in a fixed order and
 * builds the binding only when all of them are found.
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

public final class ItemBookingAllianceBinding {
  /**
   * Kept private and returned by getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBookingEvent;

  /**
   * Found under the id layout_tv_box; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ConstraintLayout layoutTvBox;

  @NonNull
  public final TextView tvBookingEventImgContents;

  @NonNull
  public final TextView tvBookingEventImgDate;

  @NonNull
  public final TextView tvBookingEventImgTitle;

  @NonNull
  public final TextView tvBookingHiddenUrl;

  private ItemBookingAllianceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBookingEvent, @NonNull ConstraintLayout layoutTvBox,
      @NonNull TextView tvBookingEventImgContents, @NonNull TextView tvBookingEventImgDate,
      @NonNull TextView tvBookingEventImgTitle, @NonNull TextView tvBookingHiddenUrl) {
    this.rootView = rootView;
    this.imgBookingEvent = imgBookingEvent;
    this.layoutTvBox = layoutTvBox;
    this.tvBookingEventImgContents = tvBookingEventImgContents;
    this.tvBookingEventImgDate = tvBookingEventImgDate;
    this.tvBookingEventImgTitle = tvBookingEventImgTitle;
    this.tvBookingHiddenUrl = tvBookingHiddenUrl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingAllianceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_alliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingAllianceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break at any step leaves id naming the missing
    // view. For example, if imgBookingEvent is present but layout_tv_box is absent, the error
    // names layout_tv_box and the later four views are never searched.
    missingId: {
      id = R.id.imgBookingEvent;
      ImageView imgBookingEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgBookingEvent == null) {
        break missingId;
      }

      id = R.id.layout_tv_box;
      ConstraintLayout layoutTvBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvBox == null) {
        break missingId;
      }

      id = R.id.tvBookingEventImgContents;
      TextView tvBookingEventImgContents = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingEventImgContents == null) {
        break missingId;
      }

      id = R.id.tvBookingEventImgDate;
      TextView tvBookingEventImgDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingEventImgDate == null) {
        break missingId;
      }

      id = R.id.tvBookingEventImgTitle;
      TextView tvBookingEventImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingEventImgTitle == null) {
        break missingId;
      }

      id = R.id.tvBookingHiddenUrl;
      TextView tvBookingHiddenUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingHiddenUrl == null) {
        break missingId;
      }

      return new ItemBookingAllianceBinding((ConstraintLayout) rootView, imgBookingEvent,
          layoutTvBox, tvBookingEventImgContents, tvBookingEventImgDate, tvBookingEventImgTitle,
          tvBookingHiddenUrl);
    }
    // getResourceName turns the integer id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
