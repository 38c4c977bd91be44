/*
 * Gives typed access to six views of the dialog_bottom layout under a FrameLayout root: two plain
 * views, a LinearLayout and three text views. inflate creates the view tree and passes it to bind,
 * which resolves each view by ID before building the binding.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class DialogBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout topParent;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectVideo;

  /**
   * Private so that every instance comes from bind with all six views present.
   */
  private DialogBottomBinding(@NonNull FrameLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout topParent, @NonNull TextView tvCamera,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectVideo) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.topParent = topParent;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvSelectVideo = tvSelectVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachment happens below so that bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_bottom, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in this order: line1, line2, top_parent, tv_camera, tv_cancel,
    // tv_select_video. The first miss stops the search, so only one missing ID is reported even if
    // several are absent.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.top_parent;
      // findViewById is generic, so this assignment casts the match; a view with this ID that is
      // not a LinearLayout throws ClassCastException instead of breaking.
      LinearLayout topParent = rootView.findViewById(id);
      if (topParent == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_video;
      TextView tvSelectVideo = rootView.findViewById(id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      return new DialogBottomBinding((FrameLayout) rootView, line1, line2, topParent, tvCamera,
          tvCancel, tvSelectVideo);
    }
    // id still holds the ID of the failed lookup, for example tv_camera when the first three views
    // exist, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
