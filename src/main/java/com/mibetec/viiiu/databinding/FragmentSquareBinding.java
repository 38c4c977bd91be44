/*
 * Wraps the fragment_square layout: a ConstraintLayout root with three ImageViews, a TabLayout,
 * two TextViews and a ViewPager2, all required. A binding comes either from the inflate overloads,
 * which inflate the layout and then call bind, or from bind on an existing root. bind checks the
 * seven ids in a fixed order and stops at the first one absent, throwing NullPointerException with
 * its resource name. Only a complete set of views reaches the private constructor, so callers can
 * use every public field without null checks.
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

public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCategoryArrow;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final TextView tvAllCategory;

  @NonNull
  public final TextView tvSquareName;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentSquareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCategoryArrow, @NonNull ImageView ivNameArrow,
      @NonNull TabLayout tlTab, @NonNull TextView tvAllCategory, @NonNull TextView tvSquareName,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCategoryArrow = ivCategoryArrow;
    this.ivNameArrow = ivNameArrow;
    this.tlTab = tlTab;
    this.tvAllCategory = tvAllCategory;
    this.tvSquareName = tvSquareName;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching always returns the root of fragment_square, which bind needs;
    // parent, when given, is used only for layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Lookups go iv_add, iv_category_arrow, iv_name_arrow, tl_tab, tv_all_category,
    // tv_square_name, vp_content. For example, if tl_tab is missing, three lookups succeed, the
    // fourth breaks out with id holding R.id.tl_tab, and the last three are never checked.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_category_arrow;
      ImageView ivCategoryArrow = rootView.findViewById(id);
      if (ivCategoryArrow == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = rootView.findViewById(id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      // The lookup result is typed as TabLayout, so a view with this id that is not a TabLayout
      // fails with ClassCastException rather than reaching the null check.
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_all_category;
      TextView tvAllCategory = rootView.findViewById(id);
      if (tvAllCategory == null) {
        break missingId;
      }

      id = R.id.tv_square_name;
      TextView tvSquareName = rootView.findViewById(id);
      if (tvSquareName == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException
      // unless the bound view is a ConstraintLayout.
      return new FragmentSquareBinding((ConstraintLayout) rootView, ivAdd, ivCategoryArrow,
          ivNameArrow, tlTab, tvAllCategory, tvSquareName, vpContent);
    }
    // Reached only through a break, so id holds the first missing view's id and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
