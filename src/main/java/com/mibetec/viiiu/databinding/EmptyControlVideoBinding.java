/*
 * Exposes the empty_control_video layout: a RelativeLayout root holding a thumbnail ImageView, a
 * nested RelativeLayout and a FrameLayout container. inflate produces the tree, and bind checks
 * all three children by ID before creating the binding, so code using the fields can rely on each
 * being present.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class EmptyControlVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumbImage;

  /**
   * 视频展示
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  /**
   * Called only from bind, once each child has been found.
   */
  private EmptyControlVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivThumbImage, @NonNull FrameLayout surfaceContainer,
      @NonNull RelativeLayout thumb) {
    this.rootView = rootView;
    this.ivThumbImage = ivThumbImage;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyControlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.empty_control_video, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyControlVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_thumbImage, surface_container, thumb. A missing view breaks out
    // with id holding its ID, so a layout lacking only thumb reports thumb after the first two
    // succeed.
    missingId: {
      id = R.id.iv_thumbImage;
      ImageView ivThumbImage = rootView.findViewById(id);
      if (ivThumbImage == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      // The typed assignment casts the match, so a view with ID thumb that is of another class
      // throws ClassCastException.
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      return new EmptyControlVideoBinding((RelativeLayout) rootView, ivThumbImage, surfaceContainer,
          thumb);
    }
    // The failing ID is expanded to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
