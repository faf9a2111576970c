/*
 * Fixed lists used as the allowed authentication methods and card networks of a card payment
 * request. Arrays.asList makes them fixed-size, so adding or removing elements throws
 * UnsupportedOperationException.
 */
package app.core.common.support.internal.misc;

import java.util.Arrays;
import java.util.List;

/**
 * What the card payment sheet accepts: how a card may be authenticated and which card networks.
 */
public final class GooglePayConstants {

    public static final List<String> AUTH_METHODS = Arrays.asList("PAN_ONLY", "CRYPTOGRAM_3DS");
    public static final List<String> CARD_NETWORKS = Arrays.asList("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA");

    private GooglePayConstants() {
    }
}
