/*
 * Wraps the fragment_multi_camera layout, whose ConstraintLayout root must hold one RecyclerView
 * with id content_rv. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up the list and returns a binding with it set, or throws NullPointerException naming the
 * missing id.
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

public final class FragmentMultiCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRv;

  private FragmentMultiCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRv) {
    this.rootView = rootView;
    this.contentRv = contentRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes this call return the layout root even when a parent is
    // given, so bind always receives the root.
    View root = inflater.inflate(R.layout.fragment_multi_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiCameraBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.content_rv;
      RecyclerView contentRv = rootView.findViewById(id);
      if (contentRv == null) {
        break missingId;
      }

      // Reached only when content_rv was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentMultiCameraBinding((ConstraintLayout) rootView, contentRv);
    }
    // On this path id is always R.id.content_rv, the only lookup done, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
