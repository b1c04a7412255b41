/*
 * Builds a new AlertDialog on every call and reports the user's choice through RateDialogListener,
 * so the caller decides what happens next. The rate button first launches a view intent for this
 * app's store page and then notifies the listener.
 */
package mf.hmy.pixeldrawing.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import mf.hmy.pixeldrawing.R;

/**
 * Asks the user to rate the app when leaving it.
 */
public class RateDialog {

    /**
     * Each way out of the dialog calls one of these methods.
     */
    public interface RateDialogListener {
        void onDialogHide();

        void onDialogClose();

        void onDialogClick();
    }

    /**
     * Rate opens the app's store page and calls onDialogClick, close calls onDialogClose, and
     * leaving the dialog any other way calls onDialogHide.
     */
    public static void showQuitRate(final Activity activity, final RateDialogListener listener) {
        // Nothing of the dialog is kept, and listener must not be null because every path out of
        // the dialog calls it.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(activity);
                        listener.onDialogClick();
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogClose();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onDialogHide();
                    }
                })
                .show();
    }

    private static void openStorePage(Activity activity) {
        // The page is chosen by the app's own package name, read at run time rather than fixed in
        // the code.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
