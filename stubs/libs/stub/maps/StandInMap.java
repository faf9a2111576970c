// Stand-in for the map renderer, used where the maps SDK cannot draw (no Google Play services, as under Robolectric): a plain view and a camera that goes where it is sent.
package stub.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the map renderer, used where the maps SDK cannot draw (no Google Play services,
 * as under Robolectric). It is not a map: its view is a plain grey area, and its GoogleMap keeps a
 * camera that goes where it is sent (move or animate) and then reports, as the real map does,
 * that the camera started moving, changed and is idle there. Markers and shapes are accepted and
 * drawn nowhere (a marker keeps its place); everything else the map offers (my-location layer,
 * settings) is accepted and ignored.
 */
public final class StandInMap {

    private StandInMap() {
    }

    /** True where the maps SDK has no Google Play services to draw with. */
    public static boolean isNeeded(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS;
    }

    public static View createView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        return view;
    }

    /** A map whose camera starts at 0,0. Camera updates made before or after work alike. */
    public static GoogleMap create() {
        CameraUpdateFactory.zza(cameraUpdates());
        BitmapDescriptorFactory.zza(markerIcons());
        Camera camera = new Camera();
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(StandInMap.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> camera.handle(method, args));
        return new GoogleMap(delegate);
    }

    /** Marker icons carry what they were made from (a resource, a file, a bitmap, a hue). */
    private static zzi markerIcons() {
        return (zzi) Proxy.newProxyInstance(StandInMap.class.getClassLoader(), new Class<?>[]{zzi.class},
                (proxy, method, args) -> method.getReturnType() != IObjectWrapper.class ? null
                        : ObjectWrapper.wrap(args == null || args.length == 0 ? "default" : args[0]));
    }

    /** A marker or shape on the map: a marker answers its position, the rest their defaults. */
    static Object shape(Class<?> type, LatLng position) {
        return Proxy.newProxyInstance(StandInMap.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == LatLng.class ? position : Camera.defaultOf(method.getReturnType()));
    }

    /** Camera updates carry their target: a position, a point, or a point with a zoom. */
    private static ICameraUpdateFactoryDelegate cameraUpdates() {
        return (ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(StandInMap.class.getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "newCameraPosition":
                        case "newLatLng":
                            return ObjectWrapper.wrap(args[0]);
                        case "newLatLngZoom":
                            return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0f, 0f));
                        case "zoomTo":
                            return ObjectWrapper.wrap(args[0]);
                        default:
                            // Bounds, zoom-by and scroll updates carry nothing here, so the camera
                            // stays put and no listener is told, while the library would move the
                            // camera for them.
                            return ObjectWrapper.wrap(new Object());
                    }
                });
    }

    private static final class Camera {
        CameraPosition position = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        Object moveStartedListener;
        Object cameraChangeListener;
        Object idleListener;
        boolean myLocationEnabled;

        Object handle(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getCameraPosition":
                    return position;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // Every move, animated or not, lands at once, the listeners run before this
                    // call returns, and the start reason is always 2. The library animates over
                    // later frames, reports moves the app makes as REASON_DEVELOPER_ANIMATION (3)
                    // and calls the animation's callback, which this stub never calls.
                    moveTo(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    return null;
                case "setOnCameraMoveStartedListener":
                    moveStartedListener = args[0];
                    return null;
                case "setOnCameraChangeListener":
                    cameraChangeListener = args[0];
                    return null;
                case "setOnCameraIdleListener":
                    idleListener = args[0];
                    return null;
                case "setMyLocationEnabled":
                    myLocationEnabled = (Boolean) args[0];
                    return null;
                case "isMyLocationEnabled":
                    return myLocationEnabled;
                case "addMarker":
                    return shape(method.getReturnType(), ((MarkerOptions) args[0]).getPosition());
                case "addPolyline":
                case "addPolygon":
                case "addCircle":
                    return shape(method.getReturnType(), null);
                case "getUiSettings":
                    return Proxy.newProxyInstance(StandInMap.class.getClassLoader(), new Class<?>[]{IUiSettingsDelegate.class},
                            (p, m, a) -> defaultOf(m.getReturnType()));
                default:
                    return defaultOf(method.getReturnType());
            }
        }

        void moveTo(Object target) throws Exception {
            if (target instanceof CameraPosition) {
                position = (CameraPosition) target;
            } else if (target instanceof LatLng) {
                position = new CameraPosition((LatLng) target, position.zoom, position.tilt, position.bearing);
            } else if (target instanceof Float) {
                position = new CameraPosition(position.target, (Float) target, position.tilt, position.bearing);
            } else {
                return;
            }
            // 2 is GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION.
            call(moveStartedListener, 2);
            call(cameraChangeListener, position);
            call(idleListener);
        }

        static void call(Object listener, Object... args) throws Exception {
            if (listener == null) {
                return;
            }
            for (Method m : listener.getClass().getMethods()) {
                if (m.getName().equals("zzb") && m.getParameterCount() == args.length) {
                    // The SDK's listener wrappers are classes of its own package.
                    m.setAccessible(true);
                    m.invoke(listener, args);
                    return;
                }
            }
        }

        static Object defaultOf(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == long.class) return 0L;
            return null;
        }
    }
}
