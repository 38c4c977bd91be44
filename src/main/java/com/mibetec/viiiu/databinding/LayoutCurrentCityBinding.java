/*
 * Wraps the layout_current_city tree: a ConstraintLayout root whose only required child is the
 * TextView tvCurrentCity. inflate builds the tree and passes it to bind, which returns a binding
 * when that child is found and otherwise throws with its resource name.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class LayoutCurrentCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrentCity;

  private LayoutCurrentCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCurrentCity) {
    this.rootView = rootView;
    this.tvCurrentCity = tvCurrentCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the flag decides the addView below, and a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_current_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_current_city;
      // findViewById searches the root and its descendants; a match that is not a TextView makes
      // this assignment throw ClassCastException.
      TextView tvCurrentCity = rootView.findViewById(id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      return new LayoutCurrentCityBinding((ConstraintLayout) rootView, tvCurrentCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
