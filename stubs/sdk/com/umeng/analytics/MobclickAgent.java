// Stand-in for the Umeng analytics SDK: keeps and sends nothing, only logs the calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Session and sign-in statistics entry points; here they are only written to the log.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String userId) {
        Log.d(TAG, "onProfileSignIn " + userId);
    }
}
