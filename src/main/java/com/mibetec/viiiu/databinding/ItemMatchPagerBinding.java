/*
 * Binds the item_match_pager layout, exposing sixteen child views of a ConstraintLayout root: a
 * plain background view, four images, two team containers and nine text fields. The inflate
 * overloads build the tree and pass it to bind, which looks up each ID in a fixed order, stops at
 * the first one absent and throws naming it, and otherwise hands all sixteen views to the private
 * constructor. Every field is final and set once there, so a binding stays tied to one inflated
 * view tree.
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

public final class ItemMatchPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivStartPlaying;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivTeam1Image;

  @NonNull
  public final ImageView ivTeam2Image;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchState;

  @NonNull
  public final TextView tvMatchStateOver;

  @NonNull
  public final TextView tvMatchStateWillStart;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeam1Name;

  @NonNull
  public final TextView tvTeam2Name;

  @NonNull
  public final TextView tvTime;

  private ItemMatchPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivStartPlaying, @NonNull ImageView ivState,
      @NonNull ImageView ivTeam1Image, @NonNull ImageView ivTeam2Image,
      @NonNull LinearLayout llTeam1, @NonNull LinearLayout llTeam2, @NonNull TextView tvDate,
      @NonNull TextView tvMatchName, @NonNull TextView tvMatchState,
      @NonNull TextView tvMatchStateOver, @NonNull TextView tvMatchStateWillStart,
      @NonNull TextView tvScore, @NonNull TextView tvTeam1Name, @NonNull TextView tvTeam2Name,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivStartPlaying = ivStartPlaying;
    this.ivState = ivState;
    this.ivTeam1Image = ivTeam1Image;
    this.ivTeam2Image = ivTeam2Image;
    this.llTeam1 = llTeam1;
    this.llTeam2 = llTeam2;
    this.tvDate = tvDate;
    this.tvMatchName = tvMatchName;
    this.tvMatchState = tvMatchState;
    this.tvMatchStateOver = tvMatchStateOver;
    this.tvMatchStateWillStart = tvMatchStateWillStart;
    this.tvScore = tvScore;
    this.tvTeam1Name = tvTeam1Name;
    this.tvTeam2Name = tvTeam2Name;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_match_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the seven views from bg through ll_team2 exist but tv_date does not, the break leaves id
    // at R.id.tv_date and the eight lookups after it never run. A view that is only invisible or
    // gone is still found; only an ID absent from the tree triggers the exception.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_start_playing;
      ImageView ivStartPlaying = rootView.findViewById(id);
      if (ivStartPlaying == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.iv_team1_image;
      ImageView ivTeam1Image = rootView.findViewById(id);
      if (ivTeam1Image == null) {
        break missingId;
      }

      id = R.id.iv_team2_image;
      ImageView ivTeam2Image = rootView.findViewById(id);
      if (ivTeam2Image == null) {
        break missingId;
      }

      id = R.id.ll_team1;
      // Each result is assigned to a typed local, so a view under this ID that is not a
      // LinearLayout makes bind throw ClassCastException rather than the missing-ID exception; the
      // same holds for every typed lookup here.
      LinearLayout llTeam1 = rootView.findViewById(id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.ll_team2;
      LinearLayout llTeam2 = rootView.findViewById(id);
      if (llTeam2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_match_state;
      TextView tvMatchState = rootView.findViewById(id);
      if (tvMatchState == null) {
        break missingId;
      }

      id = R.id.tv_match_state_over;
      TextView tvMatchStateOver = rootView.findViewById(id);
      if (tvMatchStateOver == null) {
        break missingId;
      }

      id = R.id.tv_match_state_will_start;
      TextView tvMatchStateWillStart = rootView.findViewById(id);
      if (tvMatchStateWillStart == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_team1_name;
      TextView tvTeam1Name = rootView.findViewById(id);
      if (tvTeam1Name == null) {
        break missingId;
      }

      id = R.id.tv_team2_name;
      TextView tvTeam2Name = rootView.findViewById(id);
      if (tvTeam2Name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the TextView type, so
      // swapping two would still compile but bind the wrong views to the fields.
      return new ItemMatchPagerBinding((ConstraintLayout) rootView, bg, ivStartPlaying, ivState,
          ivTeam1Image, ivTeam2Image, llTeam1, llTeam2, tvDate, tvMatchName, tvMatchState,
          tvMatchStateOver, tvMatchStateWillStart, tvScore, tvTeam1Name, tvTeam2Name, tvTime);
    }
    // getResourceName gives the package:id/entry form, so the message shows the tv_date entry, for
    // example, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
