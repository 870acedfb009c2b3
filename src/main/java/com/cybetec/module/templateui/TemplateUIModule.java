/*
 * Shows dialogs on the given activity and registers itself with ExternalManagers when it is made,
 * so each new instance replaces the previous one there. At most one waiting dialog is open at a
 * time.
 */
package com.cybetec.module.templateui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.WindowManager;

import com.cybetec.MagazineActivity;
import com.cybetec.model.AppMessage;
import com.cybetec.model.TemplateUrl;
import com.cybetec.services.data.ExternalManagers;
import com.cybetec.util.TaskRunMode;

/**
 * The current template's UI on the activity. The newest one is the UI the data managers and
 * plug-ins use.
 */
public class TemplateUIModule {
    private final MagazineActivity mActivity;
    private ProgressDialog mWaitingDialog;

    public TemplateUIModule(MagazineActivity activity, TemplateUrl templateUrl) {
        mActivity = activity;
        ExternalManagers.setUI(this);
    }

    /**
     * DIM dims the screen behind the dialog.
     */
    public void showWaitingDialog(TaskRunMode mode) {
        // Closing first keeps mWaitingDialog the only open one. Without this, an earlier dialog
        // would stay on screen with no reference left to dismiss it.
        closeWaitingDialog();
        mWaitingDialog = new ProgressDialog(mActivity);
        // Not cancelable, so only closeWaitingDialog removes it.
        mWaitingDialog.setCancelable(false);
        if (mode == TaskRunMode.DIM) {
            mWaitingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mWaitingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mWaitingDialog.show();
    }

    public void closeWaitingDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
            // Set to null so that a second close does nothing.
            mWaitingDialog = null;
        }
    }

    /**
     * Shows the message's text, under the title when one is given.
     */
    public void openMessageBox(AppMessage message, String title) {
        // The OK button has no listener and only closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message.textId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Recreates the activity, so every screen reads its data again.
     */
    public void refreshAll() {
        mActivity.recreate();
    }
}
