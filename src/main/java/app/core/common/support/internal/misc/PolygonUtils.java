/*
 * Static point-in-polygon helper that uses raw latitude and longitude values.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Whether a point lies inside a polygon of coordinates (a country's geofence).
 */
public final class PolygonUtils {

    private PolygonUtils() {
    }

    /**
     * Even-odd test on the latitude/longitude plane: a ray from the point crosses the polygon's
     * edges an odd number of times when the point is inside. The geofences are small enough that
     * the plane stands for the sphere, so the geodesic flag changes nothing.
     */
    public static boolean containsLocation(double latitude, double longitude, List<LatLng> polygon, boolean geodesic) {
        boolean inside = false;
        int size = polygon.size();
        // j trails i by one and starts at the last vertex, so the pair (i, j) walks every edge,
        // including the one that closes the polygon. An empty polygon returns false.
        for (int i = 0, j = size - 1; i < size; j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // The first test keeps only edges that straddle the point's latitude, which also rules
            // out flat edges and division by zero. The second finds the edge's longitude at that
            // latitude and counts a crossing when the point lies west of it. Example: for the
            // square (0,0),(0,2),(2,2),(2,0), the point (1,1) crosses only the edge at longitude
            // 2, so the result is inside.
            boolean crosses = (a.latitude > latitude) != (b.latitude > latitude)
                    && longitude < (b.longitude - a.longitude) * (latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude;
            if (crosses) {
                inside = !inside;
            }
        }
        return inside;
    }
}
