/*
 * Holds direct references to the four text views of the common_is_or_not_dialog layout, whose root
 * is a LinearLayout. Both inflate overloads lead into bind, which is the only caller of the
 * private constructor, so an instance exists only once every view has been found.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

/**
 * 通用的是否提示框
 */
public final class CommonIsOrNotDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonCancelTv;

  @NonNull
  public final TextView commonOkTv;

  @NonNull
  public final TextView commonTipsActionTv;

  @NonNull
  public final TextView commonTipsTitleTv;

  private CommonIsOrNotDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonCancelTv, @NonNull TextView commonOkTv,
      @NonNull TextView commonTipsActionTv, @NonNull TextView commonTipsTitleTv) {
    this.rootView = rootView;
    this.commonCancelTv = commonCancelTv;
    this.commonOkTv = commonOkTv;
    this.commonTipsActionTv = commonTipsActionTv;
    this.commonTipsTitleTv = commonTipsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIsOrNotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIsOrNotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because bind must receive the layout's own root, and
    // inflating with attachment would return the parent instead. The parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.common_is_or_not_dialog, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIsOrNotDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in field order, and the first null breaks out with id still set to that
    // view. If common_cancel_tv is found but common_ok_tv is not, the exception names common_ok_tv
    // and the last two lookups never run.
    missingId: {
      id = R.id.common_cancel_tv;
      TextView commonCancelTv = rootView.findViewById(id);
      if (commonCancelTv == null) {
        break missingId;
      }

      id = R.id.common_ok_tv;
      TextView commonOkTv = rootView.findViewById(id);
      if (commonOkTv == null) {
        break missingId;
      }

      id = R.id.common_tips_action_tv;
      TextView commonTipsActionTv = rootView.findViewById(id);
      if (commonTipsActionTv == null) {
        break missingId;
      }

      id = R.id.common_tips_title_tv;
      TextView commonTipsTitleTv = rootView.findViewById(id);
      if (commonTipsTitleTv == null) {
        break missingId;
      }

      return new CommonIsOrNotDialogBinding((LinearLayout) rootView, commonCancelTv, commonOkTv,
          commonTipsActionTv, commonTipsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
