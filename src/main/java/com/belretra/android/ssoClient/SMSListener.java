/*
 * Receives SMS broadcasts and, for a message whose sender address contains a fixed tag, passes its
 * digits to the OTPListener last set through the static bindListener. The static field is shared
 * by all instances, so unbindListener stops delivery.
 */
package com.belretra.android.ssoClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SMSListener extends BroadcastReceiver {
    private static Common.OTPListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        Object[] pdus = new Object[0];
        if (data != null) {
            pdus = (Object[]) data.get("pdus");
        }

        if (pdus != null && pdus.length > 0) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[0]);
            if (smsMessage.getOriginatingAddress().contains("SMSLRT")) {
                // Strips every non-digit, so a body like "Code: 12-34" yields "1234", and a body
                // with no digits yields an empty string.
                String message = smsMessage.getDisplayMessageBody().replaceAll("[^0-9]", "");

                Common.OTPListener listener = mListener;
                if (listener != null) {
                    listener.onOTPReceived(message);
                }

            }
        }
    }

    public static void bindListener(Common.OTPListener listener) {
        mListener = listener;
    }

    public static void unbindListener() {
        mListener = null;
    }
}
