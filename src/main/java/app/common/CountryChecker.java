/*
 * Decides whether a latitude and longitude fall inside a polygon of LatLng points using the
 * even-odd ray-casting rule. It uses plain arithmetic on degrees with no projection, so it needs
 * no map or location services.
 */
package app.common;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Tells whether a point lies inside a country's border, given as a polygon of coordinates.
 */
public final class CountryChecker {

    /**
     * Casts a ray from the point along its latitude and counts the border edges it crosses: an odd
     * count is inside. An empty border contains nothing. The geodesic flag is accepted for the
     * callers; edges are taken as straight lines between the coordinates.
     */
    public static boolean isInsideCountry(double latitude, double longitude, List<LatLng> border, boolean geodesic) {
        // Fewer than three points cannot enclose an area, so null, empty, one-point and two-point
        // borders all return false before the loop.
        if (border == null || border.size() < 3) {
            return false;
        }
        // Each edge the ray crosses flips this flag, so it ends true only after an odd number of
        // crossings.
        boolean inside = false;
        // j trails i by one and starts at the last index, so the first pass checks the closing
        // edge from the last point back to the first. Every edge is checked exactly once.
        for (int i = 0, j = border.size() - 1; i < border.size(); j = i++) {
            LatLng a = border.get(i);
            LatLng b = border.get(j);
            // The straddle test requires the two end latitudes to differ, so the division below is
            // never by zero. The second part asks whether the edge meets the point's latitude east
            // of the point. Example: for the square (0,0),(0,10),(10,10),(10,0) and the point
            // (5,5), only the edge at longitude 10 is east of 5. That gives one crossing, so the
            // point is inside.
            if ((a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                // A point exactly on a vertex latitude is counted on one side only, because the
                // straddle test uses a strict greater-than on both ends.
                inside = !inside;
            }
        }
        return inside;
    }
}
