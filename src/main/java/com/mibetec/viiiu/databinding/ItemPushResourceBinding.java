/*
 * Binds the item_push_resource layout, a FrameLayout root with three ImageViews. inflate creates
 * the views and bind collects iv_cover, iv_delete and iv_play by id, returning a holder only when
 * all three exist and otherwise throwing with the name of the first missing id.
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

/**
 * Every field is final and non-null once built, and the constructor is reachable only through
 * bind.
 */
public final class ItemPushResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPlay;

  private ItemPushResourceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the method can return the layout root rather than the
    // parent; the parent only resolves layout params.
    View root = inflater.inflate(R.layout.item_push_resource, parent, false);
    if (attachToParent) {
      // parent has to be non-null when the flag is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushResourceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // Only the return leaves this block normally; every break leads to the throw below.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws ClassCastException.
      return new ItemPushResourceBinding((FrameLayout) rootView, ivCover, ivDelete, ivPlay);
    }
    // Example: a layout with iv_cover and iv_delete but no iv_play leaves id at R.id.iv_play,
    // which this line turns into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
