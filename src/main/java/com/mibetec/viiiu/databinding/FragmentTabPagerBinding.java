/*
 * Wraps the fragment_tab_pager layout: a FrameLayout root holding a ProgressBar, the LinearLayout
 * with id progressbar_parent, and a WebView. The inflate overloads build the layout and then call
 * bind, which is also usable on its own with any inflated root. bind finds the three children in a
 * fixed order and returns a binding with all of them, or throws NullPointerException naming the
 * first id it cannot find.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class FragmentTabPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout progressbarParent;

  @NonNull
  public final WebView webView;

  private FragmentTabPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull LinearLayout progressbarParent,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.progressbarParent = progressbarParent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind requires; attachToParent
    // adds it to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Order is progressbar, progressbar_parent, webView; if progressbar is found but
    // progressbar_parent is not, the message names progressbar_parent, and webView is never looked
    // up.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_parent;
      LinearLayout progressbarParent = rootView.findViewById(id);
      if (progressbarParent == null) {
        break missingId;
      }

      // This id is webView in camel case, unlike the snake-case ids above, so the field keeps the
      // same name.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All three children were found; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new FragmentTabPagerBinding((FrameLayout) rootView, progressbar, progressbarParent,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
