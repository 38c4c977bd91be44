/*
 * Gives typed access to the seven views of the fragment_match layout: three image views, two text
 * views, a TabLayout and a ViewPager2 under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind searches each ID in turn and calls the private constructor only when all
 * seven are present; otherwise it throws with the name of the first missing view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.mibetec.viiiu.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivVenue;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivFilter, @NonNull ImageView ivVenue, @NonNull TabLayout tlTab,
      @NonNull TextView tvFilter, @NonNull TextView tvVenue, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivFilter = ivFilter;
    this.ivVenue = ivVenue;
    this.tlTab = tlTab;
    this.tvFilter = tvFilter;
    this.tvVenue = tvVenue;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters, but inflation stays unattached so
    // that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    // Requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups share one failure path: iv_calendar, iv_filter, iv_venue, tl_tab, tv_filter,
    // tv_venue, vp_content. If tl_tab and vp_content are both absent, the break at tl_tab ends the
    // block with id holding tl_tab, so only that one is reported.
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_venue;
      ImageView ivVenue = rootView.findViewById(id);
      if (ivVenue == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      // The typed assignment casts the match; a tl_tab view that is not a TabLayout throws
      // ClassCastException.
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = rootView.findViewById(id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentMatchBinding((ConstraintLayout) rootView, ivCalendar, ivFilter, ivVenue,
          tlTab, tvFilter, tvVenue, vpContent);
    }
    // Reached only by a break, when id still holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
