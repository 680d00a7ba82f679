/*
 * Connects one recent-route row to a RecentAdapter.Holder. Fields are looked up by id in the
 * inflated row. The text box and the arrow both call onClickRow, while the image button calls
 * onClickImage. Each lookup throws if the row layout lacks the id, so row_air_line_recent and the
 * holder's fields must match.
 */
package com.lorvolia.m.app.views.popup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class RecentAdapter$Holder_ViewBinding implements Unbinder {

  private View textBoxView;

  private View imageButtonView;

  private View imageArrowView;

  public RecentAdapter$Holder_ViewBinding(final RecentAdapter.Holder target, View source) {
    View view;
    // Found as a plain View, cast into the field, and kept, so the same object carries the row
    // click listener.
    view = Utils.findRequiredView(source, R.id.text_box, "field 'text_box' and method 'onClickRow'");
    target.text_box = Utils.castView(view, R.id.text_box, "field 'text_box'", ConstraintLayout.class);
    textBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRow();
      }
    });
    target.imgRecent = Utils.findRequiredViewAsType(source, R.id.imgRecent, "field 'imgRecent'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHiddenUrl = Utils.findRequiredViewAsType(source, R.id.tvHiddenUrl, "field 'tvHiddenUrl'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The image button has its own handler, onClickImage, separate from the row tap.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onClickImage'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageView.class);
    imageButtonView = view;
    // Debounced, so a second tap arriving before the main thread runs its next queued task is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    // Tapping the arrow is treated the same as a row tap.
    view = Utils.findRequiredView(source, R.id.imageArrow, "field 'imageArrow' and method 'onClickRow'");
    target.imageArrow = Utils.castView(view, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    imageArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRow();
      }
    });
    // The divider lines and viewMarginTitle stay plain views, since the adapter only toggles their
    // visibility.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.viewMarginTitle = Utils.findRequiredView(source, R.id.viewMarginTitle, "field 'viewMarginTitle'");
  }

  @Override
  public void unbind() {
  }
}
