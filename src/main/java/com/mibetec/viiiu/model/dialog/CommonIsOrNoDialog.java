/*
 * Shows a two-button confirm dialog from the common_is_or_not_dialog layout and reports which
 * button was pressed through an OnTipMiss listener. onCreate binds the views and wires the
 * buttons, and each button calls its listener method, when one is set, before dismissing.
 */
package com.mibetec.viiiu.model.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mibetec.viiiu.R;

public class CommonIsOrNoDialog extends Dialog {
    private TextView common_tips_title_tv;
    private TextView common_tips_action_tv;
    private TextView common_ok_tv;
    private TextView common_cancel_tv;
    private int titleRes;
    private int actionRes;
    private String showaction;
    private String action;
    private int resshowtitle;
    private String title;

    /**
     * Read when a button is clicked, not when the click handlers are wired, so setOnTipMiss can be
     * called any time before the user presses a button.
     */
    private OnTipMiss onTipMiss;

    public void setOnTipMiss(OnTipMiss onTipMiss) {
        this.onTipMiss = onTipMiss;
    }

    /**
     * 保存笔记跟换笔记类型提醒
     */
    public static final String ACTION_NOTE_CHANGE_NOTE_TYPE = "ACTION_NOTE_CHANGE_NOTE_TYPE";
    /**
     * 退出测评提示
     */
    public static final String ACTION_SHOW_EXIT_EVAUALATION = "ACTION_SHOW_EXIT_EVAUALATION";
    /**
     * 删除图片
     */
    public static final String ACTION_NOTE_DELETE_IMAGE = "ACTION_NOTE_DELETE_IMAGE";
    /**
     * 签到保存时提示
     */
    public static final String ACTION_ATTENDANCE_SAVE = "ACTION_ATTENDANCE_SAVE";

    public CommonIsOrNoDialog(@NonNull Context context) {
        super(context, R.style.Theme_CustomDialog);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_is_or_not_dialog);
        // Tapping outside closes the dialog without calling either OnTipMiss method, so callers
        // get no result for that case.
        setCanceledOnTouchOutside(true);
        initView();
        // TextUtils.equals accepts null, so a null showaction simply skips initData and the title
        // keeps the layout's own text.
        if (TextUtils.equals(ACTION_NOTE_DELETE_IMAGE, showaction)) {
            initData();
        }
    }

    private void initView() {
        common_tips_title_tv = findViewById(R.id.common_tips_title_tv);
        common_tips_action_tv = findViewById(R.id.common_tips_action_tv);
        common_ok_tv = findViewById(R.id.common_ok_tv);
        common_cancel_tv = findViewById(R.id.common_cancel_tv);
        common_ok_tv.setOnClickListener(view -> {
            if (onTipMiss != null) {
                onTipMiss.onTidDismiss();
            }
            dismiss();
        });
        common_cancel_tv.setOnClickListener(view -> {
            if (onTipMiss != null) {
                onTipMiss.onCancelDismiss();
            }
            dismiss();
        });
    }

    private void initData() {
        // Both 0 and -1 mean no title resource; for example, resshowtitle 0 leaves the title view
        // as inflated, while a real string id replaces its text.
        if (resshowtitle != 0 && resshowtitle != -1) {
            common_tips_title_tv.setText(resshowtitle);
        }
    }

    public interface OnTipMiss {
        void onTidDismiss();

        void onCancelDismiss();
    }
}
