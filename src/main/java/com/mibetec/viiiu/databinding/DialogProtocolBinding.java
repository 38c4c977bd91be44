/*
 * Binds the dialog_protocol layout's FrameLayout root and its three text views. It looks up the
 * same three IDs, agreeTv, cancelTv and protocolTv, that DialogAddressDescBinding uses for a
 * different layout. inflate feeds bind, and only bind constructs the object, once every view is
 * found.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView protocolTv;

  private DialogProtocolBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView cancelTv, @NonNull TextView protocolTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.cancelTv = cancelTv;
    this.protocolTv = protocolTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so bind receives the layout root itself;
    // attaching, when asked for, follows.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a single throw serve all three lookups. Each null result breaks out
    // with id pointing at the missing view, for example protocolTv when the first two matched.
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = rootView.findViewById(id);
      if (protocolTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new DialogProtocolBinding((FrameLayout) rootView, agreeTv, cancelTv, protocolTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
