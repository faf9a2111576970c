/*
 * Holds a detected country's short code as given, with no checks.
 */
package app.common;

/**
 * The country the device's location lies in, by its short code.
 */
public final class DetectedCountry {
    public final String shortName;

    public DetectedCountry(String shortName) {
        this.shortName = shortName;
    }
}
