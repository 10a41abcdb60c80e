// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller of a MapView (or AMapNaviView). Nothing is rendered: it keeps the markers,
 * polylines, circles, camera, listeners and settings the code gives it, answers with them, and
 * calls the listeners as the SDK does, on the main thread after the call returns. Taps on the
 * map view are hit-tested against the markers; drags pan the camera.
 */
public final class AMap {
    /** Called once, after the map view has been created and the map is ready. */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Return true to consume the click; false lets the map show the marker's info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Supplies the info window of a marker; null from both means the default title/snippet view. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    /** Hears the end of an animateCamera move. */
    public interface CancelableCallback {
        void onFinish();
    }

    /** The SDK's default camera: Beijing, zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA =
            new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private final ViewGroup view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final Marker.Host markerHost = new MarkerHost();
    private int nextId;
    private float topZIndex;
    private CameraPosition camera = DEFAULT_CAMERA;
    private boolean loaded;
    private boolean destroyed;

    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    /** Made by the map views; the view is where info windows are shown and its size is the screen. */
    public AMap(ViewGroup view) {
        this.view = view;
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, "Marker" + (nextId++), options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle();
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, polyline and circle (and the open info window). */
    public void clear() {
        hideInfoWindowView();
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /** Sets the camera now; the change and finish events (and the callback) follow on the main thread. */
    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        camera = update.apply(camera, viewWidth(), viewHeight());
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener l = onCameraChangeListener;
                if (l != null) {
                    l.onCameraChange(position);
                    l.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    private int viewWidth() {
        if (view.getWidth() > 0) return view.getWidth();
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int viewHeight() {
        if (view.getHeight() > 0) return view.getHeight();
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    // ---- settings

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMapCustomEnable(boolean enable) {
        // A renderer setting: nothing here draws, and nothing reads it back.
    }

    public void setCustomMapStylePath(String path) {
        // A renderer setting: nothing here draws, and nothing reads it back.
    }

    public void showMapText(boolean show) {
        // A renderer setting: nothing here draws, and nothing reads it back.
    }

    // ---- listeners

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        this.gestureListener = listener;
    }

    // ---- calls from the map views

    /** Called by the map view's onCreate: the map becomes ready and onMapLoaded follows, once. */
    public void onViewCreated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded || destroyed) {
                    return;
                }
                loaded = true;
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /** Called by the map view's onDestroy: pending callbacks are dropped. */
    public void onViewDestroyed() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        hideInfoWindowView();
    }

    /**
     * Touch handling of the map view: a tap hits the top-most marker under it (or closes the info
     * window), a drag pans the camera when scroll gestures are on. The gesture listener hears
     * down, up, single taps, scrolls and the map coming to rest.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                if (gestureListener != null) gestureListener.onDown(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)) {
                    dragging = true;
                }
                if (dragging) {
                    float dx = lastX - x;
                    float dy = lastY - y;
                    lastX = x;
                    lastY = y;
                    if (gestureListener != null) gestureListener.onScroll(dx, dy);
                    if (uiSettings.isScrollGesturesEnabled()) {
                        Projection p = getProjection();
                        LatLng target = p.fromScreenLocation(
                                new Point(Math.round(viewWidth() / 2f + dx), Math.round(viewHeight() / 2f + dy)));
                        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                        if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange(camera);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (gestureListener != null) gestureListener.onUp(x, y);
                if (dragging) {
                    dragging = false;
                    if (uiSettings.isScrollGesturesEnabled() && onCameraChangeListener != null) {
                        onCameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    if (gestureListener != null) gestureListener.onSingleTap(x, y);
                    handleTap(x, y);
                }
                if (gestureListener != null) gestureListener.onMapStable();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void handleTap(float x, float y) {
        Marker hit = null;
        Projection projection = getProjection();
        for (Marker m : markers) {
            if (!m.isVisible()) continue;
            Point p = screenPoint(m, projection);
            BitmapDescriptor icon = m.getIcon();
            int w = icon != null && icon.getWidth() > 0 ? icon.getWidth() : 48;
            int h = icon != null && icon.getHeight() > 0 ? icon.getHeight() : 48;
            float left = p.x - m.getAnchorU() * w;
            float top = p.y - m.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h
                    && (hit == null || m.getZIndex() >= hit.getZIndex())) {
                hit = m;
            }
        }
        if (hit == null) {
            hideInfoWindowView();
            return;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(hit)) {
            return;
        }
        showInfoWindowOf(hit);
    }

    private Point screenPoint(Marker m, Projection projection) {
        if (m.isPinnedToScreen()) {
            return new Point(m.getPixelX(), m.getPixelY());
        }
        return projection.toScreenLocation(m.getPosition());
    }

    // ---- info windows

    /** Builds the marker's info window (adapter first, else title and snippet) and shows it over the map. */
    private void showInfoWindowOf(final Marker marker) {
        hideInfoWindowView();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    FrameLayout frame = new FrameLayout(view.getContext());
                    frame.addView(contents);
                    window = frame;
                }
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            LinearLayout box = new LinearLayout(view.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            box.addView(title);
            if (marker.getSnippet() != null) {
                TextView snippet = new TextView(view.getContext());
                snippet.setText(marker.getSnippet());
                box.addView(snippet);
            }
            window = box;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        Point p = screenPoint(marker, getProjection());
        BitmapDescriptor icon = marker.getIcon();
        int iconHeight = icon != null ? icon.getHeight() : 0;
        window.setX(p.x + marker.getInfoWindowOffsetX());
        window.setY(p.y - iconHeight * marker.getAnchorV() + marker.getInfoWindowOffsetY());
        view.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindowMarker = marker;
        infoWindowView = window;
    }

    private void hideInfoWindowView() {
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private final class MarkerHost implements Marker.Host {
        @Override
        public void removeMarker(Marker marker) {
            if (marker.equals(infoWindowMarker)) {
                hideInfoWindowView();
            }
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            showInfoWindowOf(marker);
        }

        @Override
        public float nextZIndex() {
            topZIndex += 1f;
            return topZIndex;
        }

        @Override
        public LatLng fromScreenLocation(int x, int y) {
            return getProjection().fromScreenLocation(new Point(x, y));
        }
    }
}
