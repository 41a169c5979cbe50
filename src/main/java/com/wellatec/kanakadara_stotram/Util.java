/*
 * Static helpers for activities: a short toast, a check of whether the active network is
 * connected, and an alert dialog chosen by an int code.
 */
package com.wellatec.kanakadara_stotram;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Util {

    /**
     * The only code that showAlert acts on; it silently ignores any other value.
     */
    public static final int ALERT_NO_NETWORK = 1;

    public static void showToast(String text, Activity act) {
        Toast.makeText(act, text, Toast.LENGTH_SHORT).show();
    }

    // True while the active network is connected
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and the null check turns that into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Context context, int alert) {
        if (alert == ALERT_NO_NETWORK) {
            // The OK button has a null listener, so it only closes the dialog.
            new AlertDialog.Builder(context)
                    .setMessage("No network connection")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
