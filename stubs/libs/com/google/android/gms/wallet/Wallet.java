// Stand-in for the payments library (play-services-wallet), which no registry serves here: the entry point that makes a payments client.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** The options a payments client is made with; the stand-in pays in no environment. */
    public static final class WalletOptions {

        public static final class Builder {

            /**
             * The environment is ignored here, while in the library it selects test or production
             * payments.
             */
            public Builder setEnvironment(int environment) {
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
