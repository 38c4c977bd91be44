/*
 * Holds typed references to the city-select layout's ConstraintLayout root and six required child
 * views, one of them a custom FastIndexView. Both inflate overloads inflate
 * layout_city_select_view and end in bind, and bind can also be called on a tree the caller
 * already inflated. bind looks the children up by id in a fixed order. It either returns an
 * instance with every public field set or throws, naming the first id it could not find.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.mibetec.viiiu.widget.cityselectview.FastIndexView;

public final class LayoutCitySelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FastIndexView fastIndexView;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final View view;

  /**
   * Private, so instances only come from bind, which has already checked each argument against
   * null.
   */
  private LayoutCitySelectViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edSearch,
      @NonNull FastIndexView fastIndexView, @NonNull ImageView ivBack2,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvIndex, @NonNull View view) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.fastIndexView = fastIndexView;
    this.ivBack2 = ivBack2;
    this.recyclerView = recyclerView;
    this.tvIndex = tvIndex;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCitySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attach stays false, so the
    // root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.layout_city_select_view, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCitySelectViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if ed_search
    // and fastIndexView exist but iv_back2 does not, the error names iv_back2 and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.ed_search;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.fastIndexView;
      FastIndexView fastIndexView = rootView.findViewById(id);
      if (fastIndexView == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      ImageView ivBack2 = rootView.findViewById(id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutCitySelectViewBinding((ConstraintLayout) rootView, edSearch, fastIndexView,
          ivBack2, recyclerView, tvIndex, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
