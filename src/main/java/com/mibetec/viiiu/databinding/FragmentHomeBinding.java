/*
 * Holds typed references to the fragment_home layout: a ConstraintLayout root with three image
 * views, a text view, a plain view and an XRecyclerView. Callers go through inflate, which hands
 * the new tree to bind, or call bind on an existing tree. bind resolves all six children before
 * the private constructor runs, so every field is non-null.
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

import com.mibetec.viiiu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final XRecyclerView rvHomeContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final View vBg;

  /**
   * Reachable only from bind, which supplies views that were all found.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivScan, @NonNull ImageView ivShop,
      @NonNull XRecyclerView rvHomeContent, @NonNull TextView tvAddress, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivScan = ivScan;
    this.ivShop = ivShop;
    this.rvHomeContent = rvHomeContent;
    this.tvAddress = tvAddress;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Calls addView on parent directly, so a null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in order: iv_arrow, iv_scan, iv_shop, rv_home_content, tv_address, v_bg. The
    // first null breaks out with id set to that view. If only tv_address is missing, the first
    // four lookups succeed and v_bg is never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.rv_home_content;
      // The generic findViewById casts the match to XRecyclerView; a view with this ID of another
      // class throws ClassCastException rather than the missing-view exception.
      XRecyclerView rvHomeContent = rootView.findViewById(id);
      if (rvHomeContent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, ivArrow, ivScan, ivShop,
          rvHomeContent, tvAddress, vBg);
    }
    // id names the failed lookup, and getResourceName expands it for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
