/*
 * Binds R.layout.activity_video. It looks up five ImageViews, three TextViews and a ShortVideoView
 * by id and holds them next to the ConstraintLayout root. inflate creates the tree and passes its
 * root to bind. bind returns a new instance only when all nine views are found; otherwise it
 * throws NullPointerException naming the first absent id.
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
import com.mibetec.viiiu.widget.ShortVideoView;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvHeartCount;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Typed as the project's ShortVideoView. The binding only holds the reference and does not start
   * or configure playback.
   */
  @NonNull
  public final ShortVideoView videoView;

  /**
   * Private, so only bind constructs an instance, and only after all nine lookups have returned
   * non-null.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivComment, @NonNull ImageView ivHeart,
      @NonNull ImageView ivZan, @NonNull TextView tvCommentCount, @NonNull TextView tvHeartCount,
      @NonNull TextView tvZanCount, @NonNull ShortVideoView videoView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivHeart = ivHeart;
    this.ivZan = ivZan;
    this.tvCommentCount = tvCommentCount;
    this.tvHeartCount = tvHeartCount;
    this.tvZanCount = tvZanCount;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is left detached and the root's layout attributes are not turned
    // into parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is returned even when a parent is supplied. Otherwise
    // bind would search the parent instead.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Example: iv_avatar through iv_heart are found and iv_zan is missing. id holds R.id.iv_zan,
      // the message names it, and the three count TextViews and video_view are never searched.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_heart_count;
      TextView tvHeartCount = rootView.findViewById(id);
      if (tvHeartCount == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = rootView.findViewById(id);
      if (tvZanCount == null) {
        break missingId;
      }

      id = R.id.video_view;
      // A view under video_view of a class other than ShortVideoView throws ClassCastException
      // here, not the missing-view error.
      ShortVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a non-ConstraintLayout root is
      // detected last.
      return new ActivityVideoBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivComment,
          ivHeart, ivZan, tvCommentCount, tvHeartCount, tvZanCount, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
