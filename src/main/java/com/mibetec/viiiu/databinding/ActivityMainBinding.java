/*
 * Binds R.layout.activity_main to typed fields: a plain View, four RadioButtons, a RadioGroup and
 * a CustomScrollViewPager. Both inflate overloads lead into bind, which finds all seven views by
 * id and throws before construction if any one is absent. As a result, every public field is
 * non-null once an instance exists.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.mibetec.viiiu.base.widget.CustomScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View point;

  @NonNull
  public final RadioButton rbHomeHome;

  @NonNull
  public final RadioButton rbHomeMatch;

  @NonNull
  public final RadioButton rbHomeMine;

  @NonNull
  public final RadioButton rbHomeSquare;

  @NonNull
  public final RadioGroup rgTabs;

  /**
   * Typed as the project's CustomScrollViewPager. A view of another class under vp_main throws
   * ClassCastException at lookup instead of reaching the missing-view error.
   */
  @NonNull
  public final CustomScrollViewPager vpMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View point,
      @NonNull RadioButton rbHomeHome, @NonNull RadioButton rbHomeMatch,
      @NonNull RadioButton rbHomeMine, @NonNull RadioButton rbHomeSquare,
      @NonNull RadioGroup rgTabs, @NonNull CustomScrollViewPager vpMain) {
    this.rootView = rootView;
    this.point = point;
    this.rbHomeHome = rbHomeHome;
    this.rbHomeMatch = rbHomeMatch;
    this.rbHomeMine = rbHomeMine;
    this.rbHomeSquare = rbHomeSquare;
    this.rgTabs = rgTabs;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without parent-based layout params. Callers that need the view
    // attached use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. This way the returned view
    // is this layout's root, not parent, and it is the tree bind searches.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The order decides which id gets reported. For example, with point and rb_home_home present
      // but rb_home_match missing, id holds R.id.rb_home_match at the break and the last four
      // lookups are skipped.
      id = R.id.point;
      View point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.rb_home_home;
      RadioButton rbHomeHome = rootView.findViewById(id);
      if (rbHomeHome == null) {
        break missingId;
      }

      id = R.id.rb_home_match;
      RadioButton rbHomeMatch = rootView.findViewById(id);
      if (rbHomeMatch == null) {
        break missingId;
      }

      id = R.id.rb_home_mine;
      RadioButton rbHomeMine = rootView.findViewById(id);
      if (rbHomeMine == null) {
        break missingId;
      }

      id = R.id.rb_home_square;
      RadioButton rbHomeSquare = rootView.findViewById(id);
      if (rbHomeSquare == null) {
        break missingId;
      }

      id = R.id.rg_tabs;
      RadioGroup rgTabs = rootView.findViewById(id);
      if (rgTabs == null) {
        break missingId;
      }

      id = R.id.vp_main;
      CustomScrollViewPager vpMain = rootView.findViewById(id);
      if (vpMain == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. It runs only after all seven views were
      // found.
      return new ActivityMainBinding((ConstraintLayout) rootView, point, rbHomeHome, rbHomeMatch,
          rbHomeMine, rbHomeSquare, rgTabs, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
