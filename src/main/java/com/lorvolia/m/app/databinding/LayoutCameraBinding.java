/*
 * Binds the camera layout to an object that holds direct references to its capture button, its
 * SurfaceView overlay and its CameraX PreviewView. Both inflate methods end in bind, which looks
 * up each child and calls the private constructor only when all three are found, so the public
 * fields are set once and are never null.
 */
package com.lorvolia.m.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.lorvolia.m.app.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutCameraBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cameraCaptureButton;

  @NonNull
  public final SurfaceView overlay;

  @NonNull
  public final PreviewView viewFinder;

  private LayoutCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cameraCaptureButton, @NonNull SurfaceView overlay,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.overlay = overlay;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while a given parent still supplies layout parameters. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera_capture_button;
      Button cameraCaptureButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      SurfaceView overlay = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new LayoutCameraBinding((RelativeLayout) rootView, cameraCaptureButton, overlay,
          viewFinder);
    }
    // At this point id holds the first failed lookup. For example, it holds the overlay's id when
    // the button was found but the overlay was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
