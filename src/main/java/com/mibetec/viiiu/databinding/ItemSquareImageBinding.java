/*
 * Binds the item_square_image layout, a ConstraintLayout root with nine required children, among
 * them a RecyclerView and a plain View with id bg. Callers get a holder either through inflate,
 * which builds the tree from the layout and then calls bind, or by calling bind on an existing
 * tree. bind resolves the nine ids in a fixed order and returns only when all are found, so each
 * public field is non-null for the life of the holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemSquareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class placed under the bg id satisfies the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout llComment;

  /**
   * The holder only exposes this RecyclerView; setting its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeartCount;

  @NonNull
  public final TextView tvName;

  private ItemSquareImageBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivHeart, @NonNull LinearLayout llComment,
      @NonNull RecyclerView rvImage, @NonNull TextView tvCommentCount, @NonNull TextView tvContent,
      @NonNull TextView tvHeartCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.ivHeart = ivHeart;
    this.llComment = llComment;
    this.rvImage = rvImage;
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
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout params suited to that parent while the
    // method still returns the root itself.
    View root = inflater.inflate(R.layout.item_square_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // Lookups run in field order from bg to tv_name; the first null stops the rest.
    missingId: {
      id = R.id.bg;
      // bg needs no type beyond View, so only its absence can fail this step.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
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

      // rootView must be a ConstraintLayout; a different root type throws ClassCastException even
      // after all nine lookups succeeded.
      return new ItemSquareImageBinding((ConstraintLayout) rootView, bg, ivAvatar, ivHeart,
          llComment, rvImage, tvCommentCount, tvContent, tvHeartCount, tvName);
    }
    // Example: if rv_image is missing, id holds R.id.rv_image, the remaining four text lookups are
    // skipped, and the message ends with the resource name for rv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
