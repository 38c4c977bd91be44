/*
 * Wraps the fragment_mine layout: a ConstraintLayout root and six required children, which are one
 * plain View, one ImageView, one RecyclerView and three TextViews. Both inflate overloads end in
 * bind, and bind also accepts a root that was inflated elsewhere. bind looks up each child by id
 * in a fixed order and either builds the object or throws. A returned instance therefore has every
 * field set, and the fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvNickname;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView rvItems, @NonNull TextView tvId,
      @NonNull TextView tvMine, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.rvItems = rvItems;
    this.tvId = tvId;
    this.tvMine = tvMine;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, which
    // bind needs; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Any lookup that returns null breaks out of this block past the constructor to the throw
    // below; the block returns only when all six views are found.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, bg, ivAvatar, rvItems, tvId,
          tvMine, tvNickname);
    }
    // getResourceName turns the int id into its full resource name. For example, if bg and
    // iv_avatar exist but rv_items does not, the message names rv_items, and later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
