/*
 * Connects one side-menu row holder to its inflated row view. The constructor looks up each
 * required child view by id and stores it in the holder's fields. It also gives the text box and
 * the arrow box debounced click listeners that call onClickRow and onClickArrow. unbind undoes
 * this once by clearing the fields and detaching both listeners.
 */
package com.lorvolia.m.app.views.slidemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class SlideMenu$SideMenuListAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  private SlideMenu.SideMenuListAdapter.Holder target;

  /**
   * Kept so unbind can still detach the listener after the holder's text_box field has been
   * cleared.
   */
  private View textBoxView;

  private View arrowBoxView;

  public SlideMenu$SideMenuListAdapter$Holder_ViewBinding(final SlideMenu.SideMenuListAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description goes
    // into the error message.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.parent_box = Utils.findRequiredViewAsType(source, R.id.parent_box, "field 'parent_box'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_box, "field 'text_box' and method 'onClickRow'");
    target.text_box = Utils.castView(view, R.id.text_box, "field 'text_box'", LinearLayout.class);
    textBoxView = view;
    // The debounced listener drops rapid repeat taps before forwarding to the holder's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRow();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_box, "field 'arrow_box' and method 'onClickArrow'");
    target.arrow_box = Utils.castView(view, R.id.arrow_box, "field 'arrow_box'", LinearLayout.class);
    arrowBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHiddenUrl = Utils.findRequiredViewAsType(source, R.id.tvHiddenUrl, "field 'tvHiddenUrl'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlideMenu.SideMenuListAdapter.Holder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.bottomLine = null;
    target.parent_box = null;
    target.text_box = null;
    target.arrow_box = null;
    target.title = null;
    target.tvHiddenUrl = null;
    target.imageArrow = null;

    // Listeners are removed through the saved views because the holder's own fields were already
    // nulled above.
    textBoxView.setOnClickListener(null);
    textBoxView = null;
    arrowBoxView.setOnClickListener(null);
    arrowBoxView = null;
  }
}
