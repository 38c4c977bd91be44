/*
 * Binds the item_square_video layout: nine required child views, an ImageView under iv_cover among
 * them, inside a ConstraintLayout root. The two inflate overloads create the tree and call bind;
 * bind can also be called directly on a tree inflated elsewhere. It fetches each id in turn and
 * builds the holder only after all nine are found, otherwise it throws with the first missing id,
 * so a holder never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemSquareVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bg may be any view class in the layout.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Must be an ImageView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeartCount;

  @NonNull
  public final TextView tvName;

  private ItemSquareVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivHeart,
      @NonNull LinearLayout llComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvHeartCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivHeart = ivHeart;
    this.llComment = llComment;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvHeartCount = tvHeartCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.item_square_video, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // Reaching the return at the end of this block means all nine views resolved; any other exit
    // goes to the throw.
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

      id = R.id.iv_cover;
      // Looked up after bg and iv_avatar, so if those are present and this is absent, iv_cover is
      // the id reported.
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_heart_count;
      TextView tvHeartCount = rootView.findViewById(id);
      if (tvHeartCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root throws ClassCastException.
      return new ItemSquareVideoBinding((ConstraintLayout) rootView, bg, ivAvatar, ivCover, ivHeart,
          llComment, tvCommentCount, tvContent, tvHeartCount, tvName);
    }
    // Example: a layout without tv_heart_count reaches this line with id equal to
    // R.id.tv_heart_count, and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
