/*
 * Wraps layout_short_video: a RelativeLayout root with five required children, one of them an
 * ENDownloadView from the enviews library and the others image views and relative layouts. inflate
 * creates the tree and passes it to bind, which checks the children by id in a fixed order. The
 * first absent id stops the checks and becomes the exception message, so a returned binding always
 * has all five references set.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

import moe.codeest.enviews.ENDownloadView;

public final class LayoutShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  /**
   * Private; only bind calls it, after all five lookups have succeeded.
   */
  private LayoutShortVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backTiny,
      @NonNull ENDownloadView loading, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.loading = loading;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, once, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.loading;
      // A view with id loading that is not an ENDownloadView makes this assignment throw
      // ClassCastException instead of breaking out.
      ENDownloadView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      return new LayoutShortVideoBinding((RelativeLayout) rootView, backTiny, loading, start,
          surfaceContainer, thumb);
    }
    // If back_tiny and loading exist but start does not, id still holds R.id.start here and the
    // message names start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
