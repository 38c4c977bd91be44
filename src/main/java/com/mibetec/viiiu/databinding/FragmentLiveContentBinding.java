/*
 * Binds the fragment_live_content layout, a LinearLayout root holding a plain view, a TabLayout
 * and a ViewPager2. inflate creates the tree and passes it to bind, which must find all three
 * views by ID before an instance is built. bind can also wrap a tree inflated elsewhere.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mibetec.viiiu.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tlCameraBottomTitle;

  @NonNull
  public final ViewPager2 vpCameraBottomContent;

  /**
   * Private, so bind's checks cannot be bypassed.
   */
  private FragmentLiveContentBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TabLayout tlCameraBottomTitle, @NonNull ViewPager2 vpCameraBottomContent) {
    this.rootView = rootView;
    this.line = line;
    this.tlCameraBottomTitle = tlCameraBottomTitle;
    this.vpCameraBottomContent = vpCameraBottomContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects.
    View root = inflater.inflate(R.layout.fragment_live_content, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order line, tl_camera_bottom_title, vp_camera_bottom_content. A missing
    // tab layout stops the search before the pager is looked up, and the message names
    // tl_camera_bottom_title.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tl_camera_bottom_title;
      TabLayout tlCameraBottomTitle = rootView.findViewById(id);
      if (tlCameraBottomTitle == null) {
        break missingId;
      }

      id = R.id.vp_camera_bottom_content;
      ViewPager2 vpCameraBottomContent = rootView.findViewById(id);
      if (vpCameraBottomContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentLiveContentBinding((LinearLayout) rootView, line, tlCameraBottomTitle,
          vpCameraBottomContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
