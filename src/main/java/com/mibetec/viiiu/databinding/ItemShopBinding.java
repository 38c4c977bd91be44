/*
 * Holds the ImageView and TextView of the item_shop layout under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which resolves iv_look_commodity then tv_title and throws
 * on the first one absent.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLookCommodity;

  @NonNull
  public final TextView tvTitle;

  private ItemShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLookCommodity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLookCommodity = ivLookCommodity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to compute layout params; passing false means the inflater returns
    // the item root, and attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // The block has a single normal exit, the return; any break leads to the exception below.
    missingId: {
      id = R.id.iv_look_commodity;
      ImageView ivLookCommodity = rootView.findViewById(id);
      if (ivLookCommodity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemShopBinding((LinearLayout) rootView, ivLookCommodity, tvTitle);
    }
    // Example: with iv_look_commodity missing, id equals R.id.iv_look_commodity and tv_title is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
