/*
 * Holds typed references to the views of the item_multi_camera layout under a ConstraintLayout
 * root. Callers either inflate the layout through one of the inflate overloads, which both end in
 * bind, or pass an already inflated view straight to bind. bind looks up all seven child views by
 * id and builds the holder only when each one is present, so a holder that exists never carries a
 * null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.mibetec.viiiu.widget.video.EmptyControlVideo;

/**
 * All fields are final, and instances come only from bind because the constructor is private.
 */
public final class ItemMultiCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView coverParent;

  /**
   * Typed as EmptyControlVideo, so the view under iv_multi_cover in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyControlVideo ivMultiCover;

  @NonNull
  public final ImageView ivMultiGif;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvMultiDesc;

  @NonNull
  public final TextView tvMultiName;

  @NonNull
  public final TextView tvMultiPlaying;

  private ItemMultiCameraBinding(@NonNull ConstraintLayout rootView, @NonNull CardView coverParent,
      @NonNull EmptyControlVideo ivMultiCover, @NonNull ImageView ivMultiGif,
      @NonNull LinearLayout llState, @NonNull TextView tvMultiDesc, @NonNull TextView tvMultiName,
      @NonNull TextView tvMultiPlaying) {
    this.rootView = rootView;
    this.coverParent = coverParent;
    this.ivMultiCover = ivMultiCover;
    this.ivMultiGif = ivMultiGif;
    this.llState = llState;
    this.tvMultiDesc = tvMultiDesc;
    this.tvMultiName = tvMultiName;
    this.tvMultiPlaying = tvMultiPlaying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_multi_camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiCameraBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below; reaching the
    // return means all seven ids resolved.
    missingId: {
      id = R.id.cover_parent;
      // findViewById searches rootView and its descendants; this lookup order fixes which id is
      // reported when several are missing, since the first missing one in the sequence wins.
      CardView coverParent = rootView.findViewById(id);
      if (coverParent == null) {
        break missingId;
      }

      id = R.id.iv_multi_cover;
      EmptyControlVideo ivMultiCover = rootView.findViewById(id);
      if (ivMultiCover == null) {
        break missingId;
      }

      id = R.id.iv_multi_gif;
      ImageView ivMultiGif = rootView.findViewById(id);
      if (ivMultiGif == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tv_multi_desc;
      TextView tvMultiDesc = rootView.findViewById(id);
      if (tvMultiDesc == null) {
        break missingId;
      }

      id = R.id.tv_multi_name;
      TextView tvMultiName = rootView.findViewById(id);
      if (tvMultiName == null) {
        break missingId;
      }

      id = R.id.tv_multi_playing;
      TextView tvMultiPlaying = rootView.findViewById(id);
      if (tvMultiPlaying == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though all children were found.
      return new ItemMultiCameraBinding((ConstraintLayout) rootView, coverParent, ivMultiCover,
          ivMultiGif, llState, tvMultiDesc, tvMultiName, tvMultiPlaying);
    }
    // Example: if tv_multi_name is absent, id still holds R.id.tv_multi_name and the message ends
    // with its full resource name in package:id/tv_multi_name form; getResourceName throws
    // NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
