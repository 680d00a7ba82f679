/*
 * Wires one bookmark row's views into a BookmarkAdapter.Holder. Each field is looked up by id in
 * the inflated row. The text box, the favorite check box and the arrow get click listeners that
 * forward to the holder's onClickRow or onClickAddFavorite. Every lookup throws if the row layout
 * lacks the required id, so the layout and the holder's fields must stay in step.
 */
package com.lorvolia.m.app.views.popup.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvolia.m.app.R;

public class BookmarkAdapter$Holder_ViewBinding implements Unbinder {

  private View textBoxView;

  private View chkAddFavoriteView;

  private View imageArrowView;

  public BookmarkAdapter$Holder_ViewBinding(final BookmarkAdapter.Holder target, View source) {
    View view;
    target.imgBookmark = Utils.findRequiredViewAsType(source, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    // Found as a plain View first, so the same object can be cast into the field and also given
    // the row click listener.
    view = Utils.findRequiredView(source, R.id.text_box, "field 'text_box' and method 'onClickRow'");
    target.text_box = Utils.castView(view, R.id.text_box, "field 'text_box'", LinearLayout.class);
    textBoxView = view;
    // Debounced listener: a second tap that arrives before the main thread runs its next queued
    // task is dropped, so a quick double tap calls onClickRow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRow();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHiddenUrl = Utils.findRequiredViewAsType(source, R.id.tvHiddenUrl, "field 'tvHiddenUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chkAddFavorite, "field 'chkAddFavorite' and method 'onClickAddFavorite'");
    target.chkAddFavorite = Utils.castView(view, R.id.chkAddFavorite, "field 'chkAddFavorite'", CheckBox.class);
    chkAddFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddFavorite();
      }
    });
    // The arrow shares the row's handler, so tapping it selects or expands just as tapping the
    // text box does.
    view = Utils.findRequiredView(source, R.id.imageArrow, "field 'imageArrow' and method 'onClickRow'");
    target.imageArrow = Utils.castView(view, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    imageArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRow();
      }
    });
    // The divider lines are bound as plain views because the adapter only changes their
    // visibility.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
  }
}
