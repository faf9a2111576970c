/*
 * Names the two strings of a StringPair so that geocode results read as an address and a country
 * code.
 */
package app.core.common.support.internal.misc;

/**
 * What a point on the map resolves to: first the formatted address, second the short code of its
 * country. Both are empty when nothing was found.
 */
public class GeocodeResponse extends StringPair {
    public GeocodeResponse(String formattedAddress, String countryCode) {
        super(formattedAddress, countryCode);
    }
}
