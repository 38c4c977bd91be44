/*
 * Wraps the item_camera_camera layout: a ConstraintLayout root with three ImageViews (iv_camera,
 * iv_camera_gif, iv_camera_point) and a TextView (tv_camera_name), all required. The inflate
 * overloads inflate the layout and pass its root to bind. bind can also take a root inflated
 * elsewhere. It finds the four views in that order and either returns a binding with all of them
 * or throws NullPointerException naming the first id absent.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemCameraCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraGif;

  @NonNull
  public final ImageView ivCameraPoint;

  @NonNull
  public final TextView tvCameraName;

  private ItemCameraCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCameraGif, @NonNull ImageView ivCameraPoint,
      @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivCameraGif = ivCameraGif;
    this.ivCameraPoint = ivCameraPoint;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root even when parent is given; parent only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_camera_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraCameraBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Each null lookup breaks to the throw. For example, if iv_camera and iv_camera_gif exist but
    // iv_camera_point does not, id holds R.id.iv_camera_point at the break and tv_camera_name is
    // never checked.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_gif;
      ImageView ivCameraGif = rootView.findViewById(id);
      if (ivCameraGif == null) {
        break missingId;
      }

      id = R.id.iv_camera_point;
      ImageView ivCameraPoint = rootView.findViewById(id);
      if (ivCameraPoint == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = rootView.findViewById(id);
      if (tvCameraName == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCameraCameraBinding((ConstraintLayout) rootView, ivCamera, ivCameraGif,
          ivCameraPoint, tvCameraName);
    }
    // The message uses the full resource name of the id held at the break, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
