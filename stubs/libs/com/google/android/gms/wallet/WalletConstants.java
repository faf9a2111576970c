// Stand-in for the payments library (play-services-wallet), which no registry serves here: its constants.
package com.google.android.gms.wallet;

public final class WalletConstants {
    /** The test environment, in which no real card is charged. */
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
