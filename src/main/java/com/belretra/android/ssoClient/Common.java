/*
 * Defines the callback that receives a one-time code extracted elsewhere.
 */
package com.belretra.android.ssoClient;

public class Common {
    public interface OTPListener {
        public void onOTPReceived(String otp);
    }

}
