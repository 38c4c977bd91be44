/*
 * Binds the item_home_banner layout, whose FrameLayout root holds one ImageView reached through
 * ivItemHomeBanner. Inflation always goes through bind, which looks up that single ID and either
 * builds the binding or throws naming the missing ID.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemHomeBanner;

  private ItemHomeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemHomeBanner) {
    this.rootView = rootView;
    this.ivItemHomeBanner = ivItemHomeBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_item_home_banner;
      ImageView ivItemHomeBanner = rootView.findViewById(id);
      if (ivItemHomeBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new ItemHomeBannerBinding((FrameLayout) rootView, ivItemHomeBanner);
    }
    // Reached only through the break, with id still holding R.id.iv_item_home_banner, the sole
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
