/*
 * Static math on latitude and longitude given in degrees and converted to radians inside each
 * method. Headings use the spherical bearing formula and are wrapped into -180..180.
 */
package app.core.common.shared.support.classes;

import com.google.android.gms.maps.model.LatLng;

/**
 * Headings and offsets on the earth's sphere, for the route drawn on the tracking map.
 */
public final class SphericalUtils {
    /**
     * Mean earth radius in metres. Distances given to computeOffset are divided by it to get the
     * angle travelled.
     */
    public static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtils() {
    }

    /** The heading from one point to another, in degrees clockwise from north (-180..180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double toLat = Math.toRadians(to.latitude);
        double toLng = Math.toRadians(to.longitude);
        double dLng = toLng - fromLng;
        // Example: from (0,0) to (0,1) the first argument is the sine of about 0.0175 and the
        // second is 0, so atan2 gives 90 degrees, which is due east.
        double heading = Math.atan2(Math.sin(dLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
        return wrap(Math.toDegrees(heading));
    }

    /** The point reached going the given distance in metres from a point at the given heading. */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        // Example: 111195 m gives about 0.01745 rad, one degree of arc, so from (0,0) at heading
        // 90 the result is about (0,1).
        double angle = distance / EARTH_RADIUS;
        double headingRad = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(angle);
        double sinDistance = Math.sin(angle);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(headingRad);
        double dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(headingRad), cosDistance - sinFromLat * sinLat);
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    private static double wrap(double degrees) {
        // Adding 360 after the first modulo handles negative input. Example: 190 gives -170, and
        // -190 gives 170.
        return ((degrees + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
