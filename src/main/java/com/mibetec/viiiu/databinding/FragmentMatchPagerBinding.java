/*
 * Binds the fragment_match_pager layout, a ConstraintLayout root whose one bound child is the
 * RecyclerView rv_pager_content. inflate creates the tree and delegates to bind, which throws if
 * that view cannot be found.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class FragmentMatchPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPagerContent;

  private FragmentMatchPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPagerContent) {
    this.rootView = rootView;
    this.rvPagerContent = rvPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the value passed to bind; the parent
    // contributes layout parameters only.
    View root = inflater.inflate(R.layout.fragment_match_pager, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is only one lookup, so a failure can only name rv_pager_content.
    missingId: {
      id = R.id.rv_pager_content;
      RecyclerView rvPagerContent = rootView.findViewById(id);
      if (rvPagerContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMatchPagerBinding((ConstraintLayout) rootView, rvPagerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
