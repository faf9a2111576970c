/*
 * Read-only holder with no setters or constructor; its fields keep their defaults of null and 0
 * unless something sets them from outside.
 */
package com.sydevan.me.ui.onboarding.otp;

/**
 * The server's answer to a code request: the id the code is verified under, and whether
 * verifying it logs the user in (1) or only confirms the contact (0).
 */
public class OtpResponseData {
    private String otpId;
    private int logMeIn;

    public String getOtpId() {
        return otpId;
    }

    public int getLogMeIn() {
        return logMeIn;
    }
}
