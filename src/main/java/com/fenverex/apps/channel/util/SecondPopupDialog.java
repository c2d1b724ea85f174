/*
 * Shows a confirmation popup in a rounded-corner style through one lazily created shared instance,
 * which remembers the last dialog it showed. dismiss and isShowing act only on that remembered
 * dialog, and both are no-ops or false before the first show.
 */
package com.fenverex.apps.channel.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.fenverex.apps.channel.R;

/**
 * 弹出二次取消提示框
 */
public class SecondPopupDialog {
    @InjectView(R.id.layout_second_popup_dialog_tv_continue_load_button)
    TextView tvContinue;
    @InjectView(R.id.layout_second_popup_dialog_tv_alter_load_button)
    TextView tvAlterContinue;

    private static SecondPopupDialog instance = null;
    private Dialog dialog;

    private SecondPopupDialog() {
    }

    /**
     * The instance is created on first use and shared afterwards; the null check is not
     * synchronized.
     */
    public static SecondPopupDialog getInstance() {
        if (instance == null) {
            instance = new SecondPopupDialog();
        }
        return instance;
    }

    public Dialog show(Context context) {
        // Each call builds a new Dialog and overwrites the field, so an earlier dialog that is
        // still showing can no longer be closed through dismiss.
        dialog = new Dialog(context, R.style.RoundedCornerDialog);
        dialog.setContentView(R.layout.layout_second_popup_dialog_view);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }
}
