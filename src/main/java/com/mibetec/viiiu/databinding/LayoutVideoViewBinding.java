/*
 * Wraps layout_video_view: a RelativeLayout root with twenty-six required children, namely ten
 * ImageViews, seven TextViews, four RelativeLayouts, two LinearLayouts, one EditText, one SeekBar
 * and one CardView. Callers get an instance from an inflate overload, which inflates the layout
 * and hands the root to bind, or from bind on a tree they already hold. bind checks the children
 * in a fixed order and either returns a binding with every public field set or throws naming the
 * first id it could not find. The fields are final and set once by the private constructor, so a
 * binding never looks the views up again.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class LayoutVideoViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView current;

  /**
   * Typed EditText, so the view with id et_video must be an EditText or subclass; a plain TextView
   * there fails bind with ClassCastException.
   */
  @NonNull
  public final EditText etVideo;

  @NonNull
  public final RelativeLayout horizontalParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDanmu;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final LinearLayout layoutBottom2;

  @NonNull
  public final LinearLayout layoutTop2;

  /**
   * Typed SeekBar, so the progress id must name a SeekBar or subclass.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout surfaceContainer;

  /**
   * A CardView, while surfaceContainer is a RelativeLayout; bind checks each id on its own and
   * never checks that one contains the other.
   */
  @NonNull
  public final CardView surfaceContainerParent;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVideoBackFullScreen;

  @NonNull
  public final TextView tvVideoChangeCamera;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final RelativeLayout verticalParent;

  /**
   * Parameters follow the order bind looks the views up, which is alphabetical by id; many share a
   * type, so a swapped argument here or in bind compiles and silently binds the wrong view.
   */
  private LayoutVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView current, @NonNull EditText etVideo,
      @NonNull RelativeLayout horizontalParent, @NonNull ImageView ivBack,
      @NonNull ImageView ivDanmu, @NonNull ImageView ivEnd, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecord, @NonNull ImageView ivRecord2,
      @NonNull ImageView ivShare, @NonNull ImageView ivToggle, @NonNull LinearLayout layoutBottom2,
      @NonNull LinearLayout layoutTop2, @NonNull SeekBar progress,
      @NonNull RelativeLayout surfaceContainer, @NonNull CardView surfaceContainerParent,
      @NonNull RelativeLayout thumb, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvVideoBackFullScreen,
      @NonNull TextView tvVideoChangeCamera, @NonNull TextView tvVideoTime,
      @NonNull RelativeLayout verticalParent) {
    this.rootView = rootView;
    this.back = back;
    this.current = current;
    this.etVideo = etVideo;
    this.horizontalParent = horizontalParent;
    this.ivBack = ivBack;
    this.ivDanmu = ivDanmu;
    this.ivEnd = ivEnd;
    this.ivFullscreen = ivFullscreen;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivRecord2 = ivRecord2;
    this.ivShare = ivShare;
    this.ivToggle = ivToggle;
    this.layoutBottom2 = layoutBottom2;
    this.layoutTop2 = layoutTop2;
    this.progress = progress;
    this.surfaceContainer = surfaceContainer;
    this.surfaceContainerParent = surfaceContainerParent;
    this.thumb = thumb;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvVideoBackFullScreen = tvVideoBackFullScreen;
    this.tvVideoChangeCamera = tvVideoChangeCamera;
    this.tvVideoTime = tvVideoTime;
    this.verticalParent = verticalParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only derives layout params from parent; the add below then
    // happens once and only when requested.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    // Callers that pass attachToParent true must pass a parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the first view not found; if
    // back, current and et_video exist but horizontal_parent does not, the block ends with id
    // equal to R.id.horizontal_parent and the other twenty-two lookups are skipped.
    missingId: {
      id = R.id.back;
      // findViewById searches the root and all descendants; a view with the right id but an
      // incompatible class throws ClassCastException here instead of breaking out.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.et_video;
      EditText etVideo = rootView.findViewById(id);
      if (etVideo == null) {
        break missingId;
      }

      id = R.id.horizontal_parent;
      RelativeLayout horizontalParent = rootView.findViewById(id);
      if (horizontalParent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_danmu;
      ImageView ivDanmu = rootView.findViewById(id);
      if (ivDanmu == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      // iv_record and iv_record2 are separate ids and both are required.
      id = R.id.iv_record2;
      ImageView ivRecord2 = rootView.findViewById(id);
      if (ivRecord2 == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = rootView.findViewById(id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.layout_bottom2;
      LinearLayout layoutBottom2 = rootView.findViewById(id);
      if (layoutBottom2 == null) {
        break missingId;
      }

      id = R.id.layout_top2;
      LinearLayout layoutTop2 = rootView.findViewById(id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // surface_container and surface_container_parent are found independently, so either may be
      // the one reported missing.
      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.surface_container_parent;
      CardView surfaceContainerParent = rootView.findViewById(id);
      if (surfaceContainerParent == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_video_back_full_screen;
      TextView tvVideoBackFullScreen = rootView.findViewById(id);
      if (tvVideoBackFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_video_change_camera;
      TextView tvVideoChangeCamera = rootView.findViewById(id);
      if (tvVideoChangeCamera == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // Last check: reaching the return means all twenty-six lookups succeeded.
      id = R.id.vertical_parent;
      RelativeLayout verticalParent = rootView.findViewById(id);
      if (verticalParent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a RelativeLayout,
      // even when every child was found.
      return new LayoutVideoViewBinding((RelativeLayout) rootView, back, current, etVideo,
          horizontalParent, ivBack, ivDanmu, ivEnd, ivFullscreen, ivPlay, ivRecord, ivRecord2,
          ivShare, ivToggle, layoutBottom2, layoutTop2, progress, surfaceContainer,
          surfaceContainerParent, thumb, tvTag, tvTitle, tvTotal, tvVideoBackFullScreen,
          tvVideoChangeCamera, tvVideoTime, verticalParent);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, and throws
    // Resources.NotFoundException itself if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any of the twenty-six views therefore fails at bind time, not at
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
