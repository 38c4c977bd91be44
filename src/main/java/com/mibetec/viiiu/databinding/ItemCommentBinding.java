/*
 * Wraps the item_comment layout: a ConstraintLayout root with two ImageViews (iv_avatar, iv_heart)
 * and four TextViews (tv_content, tv_date, tv_heart_count, tv_nickname), all required. A binding
 * is made either through the inflate overloads, which inflate and then bind, or by calling bind on
 * an existing root. bind checks the six ids in a fixed order and returns a binding only when every
 * view exists. Otherwise it throws NullPointerException naming the first missing id, so the fields
 * of a returned instance are never null.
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

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeartCount;

  @NonNull
  public final TextView tvNickname;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHeart, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvHeartCount, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivHeart = ivHeart;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvHeartCount = tvHeartCount;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; attachToParent then
    // adds it to parent by hand.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Lookups run iv_avatar, iv_heart, tv_content, tv_date, tv_heart_count, tv_nickname. For
    // example, a missing tv_date stops the scan after three finds, and the error names tv_date
    // only.
    missingId: {
      id = R.id.iv_avatar;
      // The iv_avatar and tv_nickname ids also appear in fragment_mine; each lookup here searches
      // only under this root, so views in another layout with the same id are not picked up.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_heart_count;
      TextView tvHeartCount = rootView.findViewById(id);
      if (tvHeartCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // All six views were found; the cast throws ClassCastException unless the bound root is a
      // ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) rootView, ivAvatar, ivHeart, tvContent,
          tvDate, tvHeartCount, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
