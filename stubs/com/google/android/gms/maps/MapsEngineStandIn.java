package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Stand-in for the map engine of Google Play services (the maps module the served play-services-maps
 * client loads from the Play services app, which the JVM host doesn't have): the remote creator the
 * client asks for its map fragments, camera updates and bitmap descriptors. A map here has a camera
 * (target and zoom), the markers added to it and its listeners: each camera move is told to the
 * camera-change listener, the map reports itself loaded at once, and a snapshot is a bitmap of the map
 * view's size in one plain colour (no tiles are drawn). A drag of the map view by the user is
 * moveBy(dx, dy) in pixels, which moves the camera as a pan at its zoom does.
 */
public final class MapsEngineStandIn {
    /** The map shown last (the one a user's drag moves). */
    public static MapState current;

    private MapsEngineStandIn() {
    }

    /** Makes the client find this engine where it looks for the Play services maps module. */
    public static void install() {
        try {
            Class<?> loader = Class.forName("com.google.android.gms.maps.internal.zzcc");
            Field creator = loader.getDeclaredField("zzc");
            creator.setAccessible(true);
            creator.set(null, proxy(Class.forName("com.google.android.gms.maps.internal.zzf"), new Creator()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(MapsEngineStandIn.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    static Object none(Method method) {
        Class<?> r = method.getReturnType();
        if (r == boolean.class) {
            return false;
        }
        if (r == int.class) {
            return 0;
        }
        if (r == float.class) {
            return 0f;
        }
        if (r == long.class) {
            return 0L;
        }
        if (r == double.class) {
            return 0d;
        }
        return "asBinder".equals(method.getName()) ? new Binder() : null;
    }

    /** Calls back a client callback through the maps interface it implements (name: its one method). */
    static void call(Object callback, String face, String name, Object... args) {
        try {
            for (Method m : Class.forName("com.google.android.gms.maps.internal." + face).getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.invoke(callback, args);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Engine answers reach the client later, on the main thread, as a bound service's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A camera update: the target to move to and the zoom (null: kept). */
    static final class Move {
        final LatLng target;
        final Float zoom;

        Move(LatLng target, Float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    /** The creator (maps internal zzf): its map fragments, camera updates and bitmap descriptors. */
    static final class Creator implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "zze":
                    return proxy(method.getReturnType(), new CameraUpdates());
                case "zzf":
                    return proxy(method.getReturnType(), new MapFragment());
                case "zzj":
                    return proxy(method.getReturnType(), new Descriptors());
                default:
                    return none(method);
            }
        }
    }

    static final class CameraUpdates implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "newLatLng":
                    return ObjectWrapper.wrap(new Move((LatLng) args[0], null));
                case "newCameraPosition":
                    return ObjectWrapper.wrap(new Move(((CameraPosition) args[0]).target, ((CameraPosition) args[0]).zoom));
                default:
                    return none(method);
            }
        }
    }

    /** Bitmap descriptors (maps internal zzi): a resource's descriptor holds its id. */
    static final class Descriptors implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            return "zzk".equals(method.getName()) ? ObjectWrapper.wrap(args[0]) : none(method);
        }
    }

    /** A map fragment's delegate: its view and its map, handed to the map-ready callback. */
    static final class MapFragment implements InvocationHandler {
        final MapState map = new MapState();
        final Object delegate = proxy(iGoogleMapDelegate(), map);

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "onCreateView": {
                    android.view.LayoutInflater inflater = (android.view.LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    map.view = new View(inflater.getContext());
                    map.view.setBackgroundColor(Color.LTGRAY);
                    current = map;
                    return ObjectWrapper.wrap(map.view);
                }
                case "getMapAsync": {
                    Object ready = args[0];
                    post(() -> call(ready, "zzat", "zzb", delegate));
                    return null;
                }
                case "getMap":
                    return delegate;
                case "isReady":
                    return true;
                default:
                    return none(method);
            }
        }
    }

    static Class<?> iGoogleMapDelegate() {
        try {
            return Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A map (IGoogleMapDelegate): camera, markers, settings and listeners. */
    public static final class MapState implements InvocationHandler {
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        public final List<MarkerOptions> markers = new ArrayList<>();
        public final java.util.Map<String, Object> settings = new HashMap<>();
        View view;
        private Object cameraListener;
        private Object uiSettings;

        /** The user drags the map by dx, dy pixels: the camera pans the other way at its zoom. */
        public void moveBy(float dx, float dy) {
            // 256 pixels span 360 degrees at zoom 0, twice as few per zoom level
            double degreesPerPixel = 360d / (256d * Math.pow(2, camera.zoom));
            move(new Move(new LatLng(camera.target.latitude + dy * degreesPerPixel,
                    camera.target.longitude - dx * degreesPerPixel), null));
        }

        void move(Move m) {
            camera = new CameraPosition(m.target != null ? m.target : camera.target,
                    m.zoom != null ? m.zoom : camera.zoom, camera.tilt, camera.bearing);
            Object listener = cameraListener;
            CameraPosition moved = camera;
            if (listener != null) {
                post(() -> call(listener, "zzn", "zzb", moved));
            }
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            switch (method.getName()) {
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move((Move) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    return null;
                case "getCameraPosition":
                    return camera;
                case "setOnCameraChangeListener":
                    cameraListener = args[0];
                    return null;
                case "setOnMapLoadedCallback": {
                    Object loaded = args[0];
                    if (loaded != null) {
                        post(() -> call(loaded, "zzap", "zzb"));
                    }
                    return null;
                }
                case "snapshot": {
                    int w = view != null && view.getWidth() > 0 ? view.getWidth() : 256;
                    int h = view != null && view.getHeight() > 0 ? view.getHeight() : 256;
                    Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    shot.eraseColor(Color.LTGRAY);
                    Object ready = args[0];
                    post(() -> call(ready, "zzbw", "zzb", shot));
                    return null;
                }
                case "clear":
                    markers.clear();
                    return null;
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    return proxy(method.getReturnType(), (p, m, a) -> none(m));
                case "getUiSettings":
                    if (uiSettings == null) {
                        uiSettings = proxy(method.getReturnType(), (p, m, a) -> {
                            if (m.getName().startsWith("set")) {
                                settings.put(m.getName().substring(3), a[0]);
                                return null;
                            }
                            return none(m);
                        });
                    }
                    return uiSettings;
                case "setMapType":
                case "setMyLocationEnabled":
                    settings.put(method.getName().substring(3), args[0]);
                    return null;
                default:
                    return none(method);
            }
        }
    }
}
