/*
 * Binds R.layout.activity_push_resource. bind finds two plain Views, an AppCompatEditText, a
 * RecyclerView and three TextViews by id, and keeps them as final fields next to the
 * ConstraintLayout root. inflate creates the tree and delegates to bind. On either route, an id
 * that is not in the tree causes a NullPointerException before any instance exists.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ActivityPushResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both bg and top are bound as plain View, so bind checks only that they exist, not what class
   * they are.
   */
  @NonNull
  public final View bg;

  /**
   * A view under et_content that is not an AppCompatEditText makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RecyclerView rvResource;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPush;

  private ActivityPushResourceBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull AppCompatEditText etContent, @NonNull RecyclerView rvResource, @NonNull View top,
      @NonNull TextView tvCancel, @NonNull TextView tvPosition, @NonNull TextView tvPush) {
    this.rootView = rootView;
    this.bg = bg;
    this.etContent = etContent;
    this.rvResource = rvResource;
    this.top = top;
    this.tvCancel = tvCancel;
    this.tvPosition = tvPosition;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree stays unattached and the root gets no layout
    // params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here ensures bind receives the inflated root and not the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_push_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushResourceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Example: bg, et_content and rv_resource are present but top is missing. id then holds
      // R.id.top, the message reports it, and tv_cancel, tv_position and tv_push are never looked
      // up.
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_resource;
      RecyclerView rvResource = rootView.findViewById(id);
      if (rvResource == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      // All seven views were found at this point. The root cast still throws ClassCastException if
      // the layout's top view is of another class.
      return new ActivityPushResourceBinding((ConstraintLayout) rootView, bg, etContent, rvResource,
          top, tvCancel, tvPosition, tvPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
