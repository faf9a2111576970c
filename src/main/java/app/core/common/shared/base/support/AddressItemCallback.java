package app.core.common.shared.base.support;

import app.core.shared.common.base.util.AddressDiffCallback;

/**
 * Tells the address list which rows changed (the saved-address list's diff, under the name the
 * addresses screen uses).
 */
public class AddressItemCallback extends AddressDiffCallback {
}
