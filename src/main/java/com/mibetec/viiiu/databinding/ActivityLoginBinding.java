/*
 * Binds the login screen layout, R.layout.activity_login, to typed fields. inflate builds the view
 * tree and passes its root to bind. bind can also be called on a tree that already exists. It
 * looks up twelve child views by id and stores them, with the root, in a new instance whose fields
 * are all final. Both paths end in bind, so the same check runs either way: no instance is created
 * unless every one of the twelve views is found.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivLoginCodeBack;

  @NonNull
  public final ImageView ivWechartLogin;

  @NonNull
  public final LinearLayout llLoginCodeBottom;

  @NonNull
  public final LinearLayout llLoginCodeCheckCode;

  @NonNull
  public final LinearLayout llLoginCodePhoneNumber;

  @NonNull
  public final TextView tvLogin;

  /**
   * This is the one editable field in the binding. bind requires the view under
   * tv_login_code_phone_number to be an EditText.
   */
  @NonNull
  public final EditText tvLoginCodePhoneNumber;

  @NonNull
  public final TextView tvLoginCodePrivacyPolicy;

  @NonNull
  public final TextView tvLoginCodeSubTitle;

  @NonNull
  public final TextView tvLoginCodeTitle;

  @NonNull
  public final TextView tvLoginCodeUseProtocol;

  /**
   * Private, so instances come only from bind, and bind has already checked every argument for
   * null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivLoginCodeBack, @NonNull ImageView ivWechartLogin,
      @NonNull LinearLayout llLoginCodeBottom, @NonNull LinearLayout llLoginCodeCheckCode,
      @NonNull LinearLayout llLoginCodePhoneNumber, @NonNull TextView tvLogin,
      @NonNull EditText tvLoginCodePhoneNumber, @NonNull TextView tvLoginCodePrivacyPolicy,
      @NonNull TextView tvLoginCodeSubTitle, @NonNull TextView tvLoginCodeTitle,
      @NonNull TextView tvLoginCodeUseProtocol) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivLoginCodeBack = ivLoginCodeBack;
    this.ivWechartLogin = ivWechartLogin;
    this.llLoginCodeBottom = llLoginCodeBottom;
    this.llLoginCodeCheckCode = llLoginCodeCheckCode;
    this.llLoginCodePhoneNumber = llLoginCodePhoneNumber;
    this.tvLogin = tvLogin;
    this.tvLoginCodePhoneNumber = tvLoginCodePhoneNumber;
    this.tvLoginCodePrivacyPolicy = tvLoginCodePrivacyPolicy;
    this.tvLoginCodeSubTitle = tvLoginCodeSubTitle;
    this.tvLoginCodeTitle = tvLoginCodeTitle;
    this.tvLoginCodeUseProtocol = tvLoginCodeUseProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build LayoutParams from, and
    // the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps two things true. Layout params are still built from
    // parent, and the returned view is this layout's root rather than parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException, so
      // callers must give a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order. For example, if checkbox is found but
      // iv_login_code_back is absent, id holds R.id.iv_login_code_back at the break. The error
      // names that id, and the remaining ten ids are never searched.
      id = R.id.checkbox;
      // findViewById searches rootView and its descendants, and the result is cast to the
      // variable's type. A view of another class under this id therefore throws ClassCastException
      // rather than taking the break.
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_login_code_back;
      ImageView ivLoginCodeBack = rootView.findViewById(id);
      if (ivLoginCodeBack == null) {
        break missingId;
      }

      id = R.id.iv_wechart_login;
      ImageView ivWechartLogin = rootView.findViewById(id);
      if (ivWechartLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_code_bottom;
      LinearLayout llLoginCodeBottom = rootView.findViewById(id);
      if (llLoginCodeBottom == null) {
        break missingId;
      }

      id = R.id.ll_login_code_check_code;
      LinearLayout llLoginCodeCheckCode = rootView.findViewById(id);
      if (llLoginCodeCheckCode == null) {
        break missingId;
      }

      id = R.id.ll_login_code_phone_number;
      LinearLayout llLoginCodePhoneNumber = rootView.findViewById(id);
      if (llLoginCodePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_code_phone_number;
      EditText tvLoginCodePhoneNumber = rootView.findViewById(id);
      if (tvLoginCodePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_code_privacy_policy;
      TextView tvLoginCodePrivacyPolicy = rootView.findViewById(id);
      if (tvLoginCodePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_login_code_sub_title;
      TextView tvLoginCodeSubTitle = rootView.findViewById(id);
      if (tvLoginCodeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_code_title;
      TextView tvLoginCodeTitle = rootView.findViewById(id);
      if (tvLoginCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_code_use_protocol;
      TextView tvLoginCodeUseProtocol = rootView.findViewById(id);
      if (tvLoginCodeUseProtocol == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast also requires rootView itself to be
      // a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkbox, ivLoginCodeBack,
          ivWechartLogin, llLoginCodeBottom, llLoginCodeCheckCode, llLoginCodePhoneNumber, tvLogin,
          tvLoginCodePhoneNumber, tvLoginCodePrivacyPolicy, tvLoginCodeSubTitle,
          tvLoginCodeTitle, tvLoginCodeUseProtocol);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
