/*
 * Binds the views of the slide_menu layout, whose root is a SlidingLayer, to typed public fields
 * so callers need not look each view up themselves. Either inflate overload inflates the layout
 * and hands the new root to bind. bind looks up each required child by id in a fixed order and
 * builds the instance through the private constructor only when every lookup succeeds. The first
 * id not found stops binding with a NullPointerException that names it. All fields are final and
 * set once, so one instance describes one inflated tree.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaouan.compoundlayout.RadioLayout;
import com.jaouan.compoundlayout.RadioLayoutGroup;
import com.multilevelview.MultiLevelRecyclerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.TwayEditText;
import com.lorvolia.m.app.views.TwayTextView;
import com.wunderlist.slidinglayer.SlidingLayer;

import androidx.viewbinding.ViewBindings;

public final class SlideMenuBinding {
  /**
   * Holds the inflated root; the same object is also exposed as slidingLayer, and getRoot returns
   * it.
   */
  @NonNull
  private final SlidingLayer rootView;

  @NonNull
  public final TwayEditText editSearchContent;

  @NonNull
  public final ImageView imgCloseMenu;

  @NonNull
  public final ImageButton imgLoginNLogout;

  @NonNull
  public final ImageView imgMyInfo;

  @NonNull
  public final ImageButton imgSearchContent;

  @NonNull
  public final ImageButton imgTwayPlus;

  @NonNull
  public final ImageButton imgViewArrow;

  @NonNull
  public final RadioLayout layoutDutyfreeContents;

  @NonNull
  public final LinearLayout layoutEditSearch;

  @NonNull
  public final RadioLayout layoutHomeContents;

  @NonNull
  public final ConstraintLayout layoutSlide;

  @NonNull
  public final RelativeLayout layoutSlideMenuBot;

  @NonNull
  public final ConstraintLayout layoutSlideTop;

  @NonNull
  public final ConstraintLayout layoutTwayPlus;

  @NonNull
  public final MultiLevelRecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollMenu;

  @NonNull
  public final RadioLayoutGroup searchRadioGroup;

  /**
   * Same instance as rootView: bind assigns it from the cast root rather than from a child lookup,
   * so it never refers to a SlidingLayer nested inside the layout.
   */
  @NonNull
  public final SlidingLayer slidingLayer;

  @NonNull
  public final Spinner spinnerSearchContents;

  @NonNull
  public final TextView tvDutyfreeContents;

  @NonNull
  public final TextView tvHomeContents;

  @NonNull
  public final TextView tvSlideCurrentLanguage;

  @NonNull
  public final TextView tvTwayPlus;

  @NonNull
  public final TwayTextView tvUserName;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references and checks nothing.
   */
  private SlideMenuBinding(@NonNull SlidingLayer rootView, @NonNull TwayEditText editSearchContent,
      @NonNull ImageView imgCloseMenu, @NonNull ImageButton imgLoginNLogout,
      @NonNull ImageView imgMyInfo, @NonNull ImageButton imgSearchContent,
      @NonNull ImageButton imgTwayPlus, @NonNull ImageButton imgViewArrow,
      @NonNull RadioLayout layoutDutyfreeContents, @NonNull LinearLayout layoutEditSearch,
      @NonNull RadioLayout layoutHomeContents, @NonNull ConstraintLayout layoutSlide,
      @NonNull RelativeLayout layoutSlideMenuBot, @NonNull ConstraintLayout layoutSlideTop,
      @NonNull ConstraintLayout layoutTwayPlus, @NonNull MultiLevelRecyclerView recyclerView,
      @NonNull ScrollView scrollMenu, @NonNull RadioLayoutGroup searchRadioGroup,
      @NonNull SlidingLayer slidingLayer, @NonNull Spinner spinnerSearchContents,
      @NonNull TextView tvDutyfreeContents, @NonNull TextView tvHomeContents,
      @NonNull TextView tvSlideCurrentLanguage, @NonNull TextView tvTwayPlus,
      @NonNull TwayTextView tvUserName) {
    this.rootView = rootView;
    this.editSearchContent = editSearchContent;
    this.imgCloseMenu = imgCloseMenu;
    this.imgLoginNLogout = imgLoginNLogout;
    this.imgMyInfo = imgMyInfo;
    this.imgSearchContent = imgSearchContent;
    this.imgTwayPlus = imgTwayPlus;
    this.imgViewArrow = imgViewArrow;
    this.layoutDutyfreeContents = layoutDutyfreeContents;
    this.layoutEditSearch = layoutEditSearch;
    this.layoutHomeContents = layoutHomeContents;
    this.layoutSlide = layoutSlide;
    this.layoutSlideMenuBot = layoutSlideMenuBot;
    this.layoutSlideTop = layoutSlideTop;
    this.layoutTwayPlus = layoutTwayPlus;
    this.recyclerView = recyclerView;
    this.scrollMenu = scrollMenu;
    this.searchRadioGroup = searchRadioGroup;
    this.slidingLayer = slidingLayer;
    this.spinnerSearchContents = spinnerSearchContents;
    this.tvDutyfreeContents = tvDutyfreeContents;
    this.tvHomeContents = tvHomeContents;
    this.tvSlideCurrentLanguage = tvSlideCurrentLanguage;
    this.tvTwayPlus = tvTwayPlus;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the SlidingLayer root that was inflated or passed to bind; after inflate without
   * attaching, this is the view the caller must add to a hierarchy.
   */
  @NonNull
  public SlidingLayer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to and the
   * view stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static SlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams from parent while
   * still returning the layout's own root, which bind needs to cast; with attachToRoot true the
   * inflater would return parent instead.
   */
  @NonNull
  public static SlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_menu, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a SlidingLayer containing all required ids; a root of another
   * type fails with ClassCastException at the cast, and a missing child fails with
   * NullPointerException after the labeled block.
   */
  @NonNull
  public static SlideMenuBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor; only a full run of successful lookups reaches the return.
    missingId: {
      id = R.id.editSearchContent;
      // ViewBindings.findChildViewById searches the views below rootView and yields null when none
      // has the id; the generic result is cast to TwayEditText on assignment, so a view of another
      // class under this id throws ClassCastException rather than counting as missing.
      TwayEditText editSearchContent = ViewBindings.findChildViewById(rootView, R.id.editSearchContent);
      if (editSearchContent == null) {
        break missingId;
      }

      id = R.id.imgCloseMenu;
      ImageView imgCloseMenu = ViewBindings.findChildViewById(rootView, R.id.imgCloseMenu);
      if (imgCloseMenu == null) {
        break missingId;
      }

      id = R.id.imgLoginNLogout;
      ImageButton imgLoginNLogout = ViewBindings.findChildViewById(rootView, R.id.imgLoginNLogout);
      if (imgLoginNLogout == null) {
        break missingId;
      }

      id = R.id.imgMyInfo;
      ImageView imgMyInfo = ViewBindings.findChildViewById(rootView, R.id.imgMyInfo);
      if (imgMyInfo == null) {
        break missingId;
      }

      id = R.id.imgSearchContent;
      ImageButton imgSearchContent = ViewBindings.findChildViewById(rootView, R.id.imgSearchContent);
      if (imgSearchContent == null) {
        break missingId;
      }

      id = R.id.imgTwayPlus;
      ImageButton imgTwayPlus = ViewBindings.findChildViewById(rootView, R.id.imgTwayPlus);
      if (imgTwayPlus == null) {
        break missingId;
      }

      id = R.id.imgViewArrow;
      ImageButton imgViewArrow = ViewBindings.findChildViewById(rootView, R.id.imgViewArrow);
      if (imgViewArrow == null) {
        break missingId;
      }

      id = R.id.layoutDutyfreeContents;
      RadioLayout layoutDutyfreeContents = ViewBindings.findChildViewById(rootView, R.id.layoutDutyfreeContents);
      if (layoutDutyfreeContents == null) {
        break missingId;
      }

      id = R.id.layoutEditSearch;
      LinearLayout layoutEditSearch = ViewBindings.findChildViewById(rootView, R.id.layoutEditSearch);
      if (layoutEditSearch == null) {
        break missingId;
      }

      id = R.id.layoutHomeContents;
      RadioLayout layoutHomeContents = ViewBindings.findChildViewById(rootView, R.id.layoutHomeContents);
      if (layoutHomeContents == null) {
        break missingId;
      }

      id = R.id.layoutSlide;
      ConstraintLayout layoutSlide = ViewBindings.findChildViewById(rootView, R.id.layoutSlide);
      if (layoutSlide == null) {
        break missingId;
      }

      id = R.id.layoutSlideMenuBot;
      RelativeLayout layoutSlideMenuBot = ViewBindings.findChildViewById(rootView, R.id.layoutSlideMenuBot);
      if (layoutSlideMenuBot == null) {
        break missingId;
      }

      id = R.id.layoutSlideTop;
      ConstraintLayout layoutSlideTop = ViewBindings.findChildViewById(rootView, R.id.layoutSlideTop);
      if (layoutSlideTop == null) {
        break missingId;
      }

      id = R.id.layoutTwayPlus;
      ConstraintLayout layoutTwayPlus = ViewBindings.findChildViewById(rootView, R.id.layoutTwayPlus);
      if (layoutTwayPlus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MultiLevelRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollMenu;
      ScrollView scrollMenu = ViewBindings.findChildViewById(rootView, R.id.scrollMenu);
      if (scrollMenu == null) {
        break missingId;
      }

      id = R.id.searchRadioGroup;
      RadioLayoutGroup searchRadioGroup = ViewBindings.findChildViewById(rootView, R.id.searchRadioGroup);
      if (searchRadioGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the SlidingLayer is the root itself. The
      // cast sits between lookups, so with a wrong root type and a missing earlier id such as
      // imgMyInfo, the missing-id NullPointerException is thrown instead. With a wrong root type
      // and only a later id missing, ClassCastException comes first.
      SlidingLayer slidingLayer = (SlidingLayer) rootView;

      id = R.id.spinnerSearchContents;
      Spinner spinnerSearchContents = ViewBindings.findChildViewById(rootView, R.id.spinnerSearchContents);
      if (spinnerSearchContents == null) {
        break missingId;
      }

      id = R.id.tvDutyfreeContents;
      TextView tvDutyfreeContents = ViewBindings.findChildViewById(rootView, R.id.tvDutyfreeContents);
      if (tvDutyfreeContents == null) {
        break missingId;
      }

      id = R.id.tvHomeContents;
      TextView tvHomeContents = ViewBindings.findChildViewById(rootView, R.id.tvHomeContents);
      if (tvHomeContents == null) {
        break missingId;
      }

      id = R.id.tvSlideCurrentLanguage;
      TextView tvSlideCurrentLanguage = ViewBindings.findChildViewById(rootView, R.id.tvSlideCurrentLanguage);
      if (tvSlideCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvTwayPlus;
      TextView tvTwayPlus = ViewBindings.findChildViewById(rootView, R.id.tvTwayPlus);
      if (tvTwayPlus == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TwayTextView tvUserName = ViewBindings.findChildViewById(rootView, R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and slidingLayer refer to
      // the same object.
      return new SlideMenuBinding((SlidingLayer) rootView, editSearchContent, imgCloseMenu,
          imgLoginNLogout, imgMyInfo, imgSearchContent, imgTwayPlus, imgViewArrow,
          layoutDutyfreeContents, layoutEditSearch, layoutHomeContents, layoutSlide,
          layoutSlideMenuBot, layoutSlideTop, layoutTwayPlus, recyclerView, scrollMenu,
          searchRadioGroup, slidingLayer, spinnerSearchContents, tvDutyfreeContents, tvHomeContents,
          tvSlideCurrentLanguage, tvTwayPlus, tvUserName);
    }
    // getResourceName turns the int id into its full package:type/entry name, so if only
    // tvUserName is missing the message ends in id/tvUserName. When several are missing, the first
    // in lookup order is the one named; for example, editSearchContent comes before imgCloseMenu.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no throws clause on bind or inflate, and it reports
    // only the first missing id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
