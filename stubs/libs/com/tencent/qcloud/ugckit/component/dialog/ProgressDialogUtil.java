/* Stand-in for Tencent UGCKit's progress dialog helper (com.tencent.qcloud.ugckit), which no registry serves:
   a small non-cancelable dialog with a spinner and a message, built in code. */
package com.tencent.qcloud.ugckit.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialogUtil {
    private final Context context;
    private AlertDialog dialog;
    private TextView messageView;
    private String message = "";

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog == null) {
            int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(context));
            messageView = new TextView(context);
            messageView.setPadding(pad, 0, 0, 0);
            messageView.setText(message);
            layout.addView(messageView);
            dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void setProgressDialogMessage(String msg) {
        message = msg == null ? "" : msg;
        if (messageView != null) messageView.setText(message);
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
