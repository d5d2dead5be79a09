package com.jalraro.masoi.Base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.jalraro.masoi.R;

/**
 * Dialogs shared by the playing screens.
 */
public class Common {

    public static void showErrorDialog(Activity activity) {
        showErrorDialog(activity, null);
    }

    /**
     * OK closes the screen; a given intent is handed back, not as RESULT_OK.
     */
    public static void showErrorDialog(Activity activity, Intent intent) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_game_lost)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                })
                .show();
    }

    public static void confirmExitGame(Activity activity) {
        confirmExitGame(activity, null);
    }

    /**
     * Yes closes the screen; a given intent is handed back with RESULT_OK. No changes nothing.
     */
    public static void confirmExitGame(Activity activity, Intent intent) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.confirm_exit_game)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    if (intent != null) {
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
