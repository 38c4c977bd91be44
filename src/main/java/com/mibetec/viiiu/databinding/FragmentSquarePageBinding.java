/*
 * Wraps the fragment_square_page layout, whose FrameLayout root must contain one XRecyclerView
 * with id rv_content. The inflate overloads inflate the layout and pass its root to bind. bind
 * returns the binding when the list is present and throws NullPointerException naming rv_content
 * when it is not.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentSquarePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView rvContent;

  private FragmentSquarePageBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquarePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquarePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the optional attach happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_square_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquarePageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.rv_content;
      // The result is typed as XRecyclerView, so a view with this id of another type throws
      // ClassCastException instead of reaching the null check.
      XRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, the root here must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new FragmentSquarePageBinding((FrameLayout) rootView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
