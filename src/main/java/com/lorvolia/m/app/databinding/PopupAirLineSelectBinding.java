/*
 * Gives typed access to the views of the popup_air_line_select layout: a TwayEditText, four
 * TwayMultiLevelRecyclerView lists and one TwayRecyclerView, a NestedScrollView, a ViewFlipper,
 * and assorted images, texts, guidelines and containers. inflate creates the view tree and
 * delegates to bind. bind resolves each child id against the root, then either builds the object
 * through the private constructor or throws, naming the first absent id. The root does double
 * duty: it is both the private rootView returned by getRoot and the public contentLayout field, so
 * both refer to one object.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.recycler.TwayMultiLevelRecyclerView;
import com.lorvolia.m.app.views.recycler.TwayRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PopupAirLineSelectBinding {
  /**
   * Exposed only through getRoot. It is the same object as contentLayout, so changes through
   * either reference affect both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TwayEditText cityEdit;

  /**
   * guide1 to guide3 are bound from guidePopupAirline1 to guidePopupAirline3 in that order.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guide3;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView firstDateImage;

  @NonNull
  public final ImageView lastDateImage;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Not looked up by id. bind sets it to the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final LinearLayout noResultLayout;

  /**
   * The four multi-level lists are bound from recyclerViewAirLine, recyclerViewBookmark,
   * recyclerViewCloses and recyclerViewRecent. searchResultRecycler is a TwayRecyclerView bound
   * from recyclerViewSearchResult.
   */
  @NonNull
  public final TwayMultiLevelRecyclerView airLineRecycler;

  @NonNull
  public final TwayMultiLevelRecyclerView bookmarkRecycler;

  @NonNull
  public final TwayMultiLevelRecyclerView closesRecycler;

  @NonNull
  public final TwayMultiLevelRecyclerView recentRecycler;

  @NonNull
  public final TwayRecyclerView searchResultRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView endCityText;

  @NonNull
  public final TextView startCityText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noResultText;

  /**
   * Bound from viewFlipperAirLineSelect.
   */
  @NonNull
  public final ViewFlipper flipper;

  /**
   * Only bind calls this, with 26 arguments. Many share a type: three ConstraintLayouts, three
   * Guidelines, five ImageViews, four multi-level recyclers and four TextViews. Their order must
   * stay in step with the call in bind, or views land in the wrong fields without a compile error.
   */
  private PopupAirLineSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TwayEditText cityEdit, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Guideline guide3, @NonNull ImageView arrowImage,
      @NonNull ImageView closeImage, @NonNull ImageView deleteImage, @NonNull ImageView firstDateImage,
      @NonNull ImageView lastDateImage, @NonNull LinearLayout listContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout searchContainer,
      @NonNull LinearLayout noResultLayout, @NonNull TwayMultiLevelRecyclerView airLineRecycler,
      @NonNull TwayMultiLevelRecyclerView bookmarkRecycler,
      @NonNull TwayMultiLevelRecyclerView closesRecycler,
      @NonNull TwayMultiLevelRecyclerView recentRecycler,
      @NonNull TwayRecyclerView searchResultRecycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView endCityText, @NonNull TextView startCityText, @NonNull TextView titleText,
      @NonNull TextView noResultText, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cityEdit = cityEdit;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.deleteImage = deleteImage;
    this.firstDateImage = firstDateImage;
    this.lastDateImage = lastDateImage;
    this.listContainer = listContainer;
    this.contentLayout = contentLayout;
    this.searchContainer = searchContainer;
    this.noResultLayout = noResultLayout;
    this.airLineRecycler = airLineRecycler;
    this.bookmarkRecycler = bookmarkRecycler;
    this.closesRecycler = closesRecycler;
    this.recentRecycler = recentRecycler;
    this.searchResultRecycler = searchResultRecycler;
    this.scrollView = scrollView;
    this.endCityText = endCityText;
    this.startCityText = startCityText;
    this.titleText = titleText;
    this.noResultText = noResultText;
    this.flipper = flipper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAirLineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAirLineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent is passed only so layout params are
    // generated from it, and the view is added by hand below. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_air_line_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupAirLineSelectBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block turns every failed lookup into a jump to the error path. Because id is
    // set before each lookup, it still holds the failing id after the break. Lookups follow
    // resource-name order, so with several children missing, the one earliest in that order is
    // reported.
    missingId: {
      id = R.id.btnPopupAirLineConfirm;
      // findChildViewById searches only descendants of rootView and returns null when no view has
      // the id. The returned view is cast to the declared type at assignment, so a view of a
      // different class under this id throws ClassCastException instead of being treated as
      // missing.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editAirLineCity;
      TwayEditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.guidePopupAirline1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guidePopupAirline2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guidePopupAirline3;
      Guideline guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.imgAirLineSelectArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.imgAirLineSelectClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgAirLineSelectDelete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imgPlaneFirstDate;
      ImageView firstDateImage = ViewBindings.findChildViewById(rootView, id);
      if (firstDateImage == null) {
        break missingId;
      }

      id = R.id.imgPlaneLastDate;
      ImageView lastDateImage = ViewBindings.findChildViewById(rootView, id);
      if (lastDateImage == null) {
        break missingId;
      }

      id = R.id.layoutAirLineListContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The content layout is the root itself, which findChildViewById would not find because it
      // skips the root. This cast runs before the remaining lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even when later children are also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.layoutAirLineSelectSearchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.layoutNoResult;
      LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewAirLine;
      TwayMultiLevelRecyclerView airLineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (airLineRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerViewBookmark;
      TwayMultiLevelRecyclerView bookmarkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerViewCloses;
      TwayMultiLevelRecyclerView closesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (closesRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecent;
      TwayMultiLevelRecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResult;
      TwayRecyclerView searchResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecycler == null) {
        break missingId;
      }

      id = R.id.scrollPopupAirLineSelect;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAirLineSelectEndCityName;
      TextView endCityText = ViewBindings.findChildViewById(rootView, id);
      if (endCityText == null) {
        break missingId;
      }

      id = R.id.tvAirLineSelectStartCityName;
      TextView startCityText = ViewBindings.findChildViewById(rootView, id);
      if (startCityText == null) {
        break missingId;
      }

      id = R.id.tvAirLineSelectTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.viewFlipperAirLineSelect;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root appears twice in effect: once as
      // rootView and once through contentLayout.
      return new PopupAirLineSelectBinding((ConstraintLayout) rootView, confirmButton, cityEdit,
          guide1, guide2, guide3, arrowImage, closeImage, deleteImage, firstDateImage, lastDateImage,
          listContainer, contentLayout, searchContainer, noResultLayout, airLineRecycler,
          bookmarkRecycler, closesRecycler, recentRecycler, searchResultRecycler, scrollView,
          endCityText, startCityText, titleText, noResultText, flipper);
    }
    // Example: if recyclerViewBookmark is absent, lookups through recyclerViewAirLine succeed and
    // the break leaves id at R.id.recyclerViewBookmark. The exception message then ends with a
    // name of the form package:id/recyclerViewBookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
