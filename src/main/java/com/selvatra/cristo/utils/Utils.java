/*
 * Static helpers shared by screens: one toggles a progress view's visibility together with the
 * window's touch flag, and the other gives a Volley request a longer timeout.
 */
package com.selvatra.cristo.utils;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class Utils {

    // While the progress view shows, the window takes no touches.
    public static void showProgressView(Window window, View progressView, boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void retryPolicy(Request<?> request) {
        // The timeout is 30000 ms per attempt, while the retry count and backoff multiplier stay
        // at Volley's defaults, so only the timeout differs from DefaultRetryPolicy().
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
