/*
 * Binds R.layout.dialog_netfunnel: a RelativeLayout root with ten required children. These are two
 * LinearLayout containers, one ProgressBar and seven TextViews. Either inflate overload builds the
 * tree and calls bind, which finds the children in a fixed order and passes them to the private
 * constructor. getRoot hands back the root, and all fields are final.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lorvolia.m.app.R;

public final class DialogNetfunnelBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under btnNetfunnelStop but typed as a TextView. Only TextView and View methods, such as
   * setText and click listeners, are available without a cast.
   */
  @NonNull
  public final TextView stopText;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Found under pgbNetfunnelWaitPercent. Nothing here sets its range or progress.
   */
  @NonNull
  public final ProgressBar waitProgressBar;

  @NonNull
  public final TextView runningMessageText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView waitCountText;

  /**
   * The two labels come from txtNetfunnelWaitCountText1 and txtNetfunnelWaitCountText2, and First
   * and Second follow those suffixes.
   */
  @NonNull
  public final TextView waitCountLabelFirst;

  @NonNull
  public final TextView waitCountLabelSecond;

  @NonNull
  public final TextView waitTimeText;

  private DialogNetfunnelBinding(@NonNull RelativeLayout rootView, @NonNull TextView stopText,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout messageLayout,
      @NonNull ProgressBar waitProgressBar, @NonNull TextView runningMessageText,
      @NonNull TextView messageText, @NonNull TextView waitCountText,
      @NonNull TextView waitCountLabelFirst, @NonNull TextView waitCountLabelSecond,
      @NonNull TextView waitTimeText) {
    this.rootView = rootView;
    this.stopText = stopText;
    this.mainLayout = mainLayout;
    this.messageLayout = messageLayout;
    this.waitProgressBar = waitProgressBar;
    this.runningMessageText = runningMessageText;
    this.messageText = messageText;
    this.waitCountText = waitCountText;
    this.waitCountLabelFirst = waitCountLabelFirst;
    this.waitCountLabelSecond = waitCountLabelSecond;
    this.waitTimeText = waitTimeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetfunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetfunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_netfunnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetfunnelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID is named when several are missing. For example, with
      // loNetfunnelMessage and txtNetfunnelWaitTime both absent, the block exits at
      // loNetfunnelMessage, the third lookup, and only that name appears in the message.
      id = R.id.btnNetfunnelStop;
      TextView stopText = ViewBindings.findChildViewById(rootView, id);
      if (stopText == null) {
        break missingId;
      }

      id = R.id.loNetfunnelMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.loNetfunnelMessage;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.pgbNetfunnelWaitPercent;
      ProgressBar waitProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitProgressBar == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelMessageRunning;
      TextView runningMessageText = ViewBindings.findChildViewById(rootView, id);
      if (runningMessageText == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelMsg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelWaitCount;
      TextView waitCountText = ViewBindings.findChildViewById(rootView, id);
      if (waitCountText == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelWaitCountText1;
      TextView waitCountLabelFirst = ViewBindings.findChildViewById(rootView, id);
      if (waitCountLabelFirst == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelWaitCountText2;
      TextView waitCountLabelSecond = ViewBindings.findChildViewById(rootView, id);
      if (waitCountLabelSecond == null) {
        break missingId;
      }

      id = R.id.txtNetfunnelWaitTime;
      TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order. Seven of the ten are TextViews, so a misordered
      // pair of them would still compile and bind the wrong views.
      return new DialogNetfunnelBinding((RelativeLayout) rootView, stopText, mainLayout,
          messageLayout, waitProgressBar, runningMessageText, messageText, waitCountText,
          waitCountLabelFirst, waitCountLabelSecond, waitTimeText);
    }
    // id still holds the ID whose lookup returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
