// Stand-in for the Ping++ payment SDK: never takes money, every payment ends unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Payment entry point. Opens {@link PaymentActivity}, whose result comes back to the calling
 * activity under {@link #REQUEST_CODE_PAYMENT}.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("charge", charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
