/*
 * Wraps popup_look_shop, a FrameLayout root that must contain a RecyclerView with id
 * rv_shop_content. inflate builds the tree and bind confirms that one view, returning a binding
 * with rvShopContent set or throwing with the id's resource name.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class PopupLookShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvShopContent;

  /**
   * Private, so the only route to an instance is bind after its lookup succeeds.
   */
  private PopupLookShopBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvShopContent) {
    this.rootView = rootView;
    this.rvShopContent = rvShopContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLookShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLookShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is left to the branch below, which needs a
    // non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.popup_look_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLookShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_shop_content;
      RecyclerView rvShopContent = rootView.findViewById(id);
      if (rvShopContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PopupLookShopBinding((FrameLayout) rootView, rvShopContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
