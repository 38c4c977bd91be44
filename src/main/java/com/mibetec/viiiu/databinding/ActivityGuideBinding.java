package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.to.aboomy.pager2banner.Banner;

/**
 * Holds the views of activity_guide: the guide banner and the enter button.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner guideBanner;

  @NonNull
  public final TextView tvInApp;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner guideBanner,
      @NonNull TextView tvInApp) {
    this.rootView = rootView;
    this.guideBanner = guideBanner;
    this.tvInApp = tvInApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs. Attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.guide_banner;
      Banner guideBanner = rootView.findViewById(id);
      if (guideBanner == null) {
        break missingId;
      }

      id = R.id.tv_in_app;
      TextView tvInApp = rootView.findViewById(id);
      if (tvInApp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGuideBinding((ConstraintLayout) rootView, guideBanner, tvInApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
