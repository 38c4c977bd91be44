/*
 * Looks up the seven views of activity_live by id once and keeps them as final fields, so callers
 * read them without calling findViewById again. Both inflate methods build the layout and hand its
 * root to bind. bind checks each id in turn and calls the private constructor only when all of
 * them are found. A missing view ends in a NullPointerException that names the first id not found,
 * and ids after it are not checked.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.mibetec.viiiu.widget.VideoView;

/**
 * Holds the views of activity_live, looked up once when the binding is made.
 */
public final class ActivityLiveBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCameraContent;

  @NonNull
  public final FrameLayout flVideoParent;

  @NonNull
  public final ImageView ivCameraArrow;

  @NonNull
  public final LinearLayout llCameraController;

  @NonNull
  public final FrameLayout rightView;

  @NonNull
  public final RecyclerView rvCamera;

  /**
   * This is the app's own widget class from com.mibetec.viiiu.widget, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView vpCameraVideo;

  /**
   * Reached only from bind, after every view has been found, so none of the arguments is null.
   */
  private ActivityLiveBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCameraContent,
      @NonNull FrameLayout flVideoParent, @NonNull ImageView ivCameraArrow,
      @NonNull LinearLayout llCameraController, @NonNull FrameLayout rightView,
      @NonNull RecyclerView rvCamera, @NonNull VideoView vpCameraVideo) {
    this.rootView = rootView;
    this.flCameraContent = flCameraContent;
    this.flVideoParent = flVideoParent;
    this.ivCameraArrow = ivCameraArrow;
    this.llCameraController = llCameraController;
    this.rightView = rightView;
    this.rvCamera = rvCamera;
    this.vpCameraVideo = vpCameraVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params written on the root in XML are not applied, and the root is
   * attached nowhere.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs. Attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // parent is passed to inflate only for its layout params; the view joins it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds an activity_live tree inflated elsewhere, as long as it contains all seven ids.
   */
  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in field order, so for a root that lacks both rv_camera and
      // vp_camera_video, the error names rv_camera.
      id = R.id.fl_camera_content;
      FrameLayout flCameraContent = rootView.findViewById(id);
      if (flCameraContent == null) {
        break missingId;
      }

      id = R.id.fl_video_parent;
      FrameLayout flVideoParent = rootView.findViewById(id);
      if (flVideoParent == null) {
        break missingId;
      }

      id = R.id.iv_camera_arrow;
      ImageView ivCameraArrow = rootView.findViewById(id);
      if (ivCameraArrow == null) {
        break missingId;
      }

      id = R.id.ll_camera_controller;
      LinearLayout llCameraController = rootView.findViewById(id);
      if (llCameraController == null) {
        break missingId;
      }

      id = R.id.right_view;
      FrameLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rv_camera;
      RecyclerView rvCamera = rootView.findViewById(id);
      if (rvCamera == null) {
        break missingId;
      }

      id = R.id.vp_camera_video;
      VideoView vpCameraVideo = rootView.findViewById(id);
      if (vpCameraVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLiveBinding((LinearLayout) rootView, flCameraContent, flVideoParent,
          ivCameraArrow, llCameraController, rightView, rvCamera, vpCameraVideo);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/fl_camera_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing id ends here, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
