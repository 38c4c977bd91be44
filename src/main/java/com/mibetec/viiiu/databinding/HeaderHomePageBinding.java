/*
 * Wraps the header_home_page layout: a LinearLayout root holding a Banner with id home_banner and
 * a RecyclerView with id rv_header_type, both required. The inflate overloads inflate the layout
 * and pass its root to bind, which any caller can also use on a root it already has. bind looks up
 * both views in that order and returns a binding, or throws at the first one missing.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.to.aboomy.pager2banner.Banner;

public final class HeaderHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final RecyclerView rvHeaderType;

  private HeaderHomePageBinding(@NonNull LinearLayout rootView, @NonNull Banner homeBanner,
      @NonNull RecyclerView rvHeaderType) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.rvHeaderType = rvHeaderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; an attach requested by attachToParent
    // is done by hand below.
    View root = inflater.inflate(R.layout.header_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomePageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.home_banner;
      // The result is typed as Banner from the pager2banner library, so a view with this id of
      // another type fails with ClassCastException.
      Banner homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.rv_header_type;
      RecyclerView rvHeaderType = rootView.findViewById(id);
      if (rvHeaderType == null) {
        break missingId;
      }

      // Both children are present here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new HeaderHomePageBinding((LinearLayout) rootView, homeBanner, rvHeaderType);
    }
    // If home_banner is missing, rv_header_type is never searched, so the message names only
    // home_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
