/*
 * Binds R.layout.activity_select_city, whose only bound child is a CitySelectView2 with id
 * city_view. inflate builds the tree, and bind checks for that one view before returning an
 * instance.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.mibetec.viiiu.widget.cityselectview.CitySelectView2;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CitySelectView2; bind casts the view found under city_view to this
   * type.
   */
  @NonNull
  public final CitySelectView2 cityView;

  private ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CitySelectView2 cityView) {
    this.rootView = rootView;
    this.cityView = cityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind gets the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // With a single lookup, the only failure this block can report is a missing city_view. A
      // root that is not a ConstraintLayout fails later, with ClassCastException at the cast.
      id = R.id.city_view;
      CitySelectView2 cityView = rootView.findViewById(id);
      if (cityView == null) {
        break missingId;
      }

      return new ActivitySelectCityBinding((ConstraintLayout) rootView, cityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
