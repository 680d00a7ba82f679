/*
 * Binds the activity_intro layout, whose root is a CoordinatorLayout, to four required
 * descendants: an ImageView, a TwayLinearLayout, a ConstraintLayout and an ExoPlayer
 * StyledPlayerView. The inflate overloads inflate the layout and delegate to bind. bind checks the
 * four ids in order and throws a NullPointerException naming the first one it does not find.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.views.layout.TwayLinearLayout;

public final class ActivityIntroBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgIntro;

  @NonNull
  public final TwayLinearLayout layoutIntro;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * bind only finds this view and attaches no player to it, so the view holds no player when the
   * binding is created.
   */
  @NonNull
  public final StyledPlayerView playerView;

  private ActivityIntroBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgIntro,
      @NonNull TwayLinearLayout layoutIntro, @NonNull ConstraintLayout layoutRoot,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imgIntro = imgIntro;
    this.layoutIntro = layoutIntro;
    this.layoutRoot = layoutRoot;
    this.playerView = playerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIntro;
      ImageView imgIntro = ViewBindings.findChildViewById(rootView, id);
      if (imgIntro == null) {
        break missingId;
      }

      id = R.id.layoutIntro;
      TwayLinearLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The resource id is player_view in snake case while the field is playerView, so a failure
      // message for this view names player_view.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, not ConstraintLayout as in the other bindings here,
      // so a layout with a different root type fails with a ClassCastException.
      return new ActivityIntroBinding((CoordinatorLayout) rootView, imgIntro, layoutIntro,
          layoutRoot, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
