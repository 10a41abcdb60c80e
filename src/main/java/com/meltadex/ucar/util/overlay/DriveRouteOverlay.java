package com.meltadex.ucar.util.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.meltadex.ucar.R;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the line through every step of the path, start and end
 * markers, and optionally a marker at each step start (node icons) and at each through point.
 */
public class DriveRouteOverlay {
    private static final float LINE_WIDTH = 18f;
    private static final int SPAN_PADDING = 100;

    private final Context context;
    private final AMap map;
    private final DrivePath path;
    private final LatLng start;
    private final LatLng end;
    private final int color;
    private final List<LatLonPoint> throughPoints;

    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private boolean startEndVisible = true;
    /** Traffic colouring needs per-step traffic data; without it the line keeps its one colour. */
    private boolean colorfulLine;
    private boolean trafficVisible;

    private Polyline line;
    private final List<Marker> markers = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;

    public DriveRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start,
                             LatLonPoint end, int color, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.map = map;
        this.path = path;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        this.color = color;
        this.throughPoints = throughPoints;
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }

    /** Every point of the route, start first, end last. */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(start);
        }
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint p : step.getPolyline()) {
                    points.add(toLatLng(p));
                }
            }
        }
        if (end != null) {
            points.add(end);
        }
        return points;
    }

    public void addToMap() {
        drawLine();
        if (startEndVisible) {
            if (start != null) {
                startMarker = map.addMarker(new MarkerOptions().position(start)
                        .icon(MarkerIcons.startIcon()).title("起点"));
                markers.add(startMarker);
            }
            if (end != null) {
                endMarker = map.addMarker(new MarkerOptions().position(end)
                        .icon(MarkerIcons.endIcon()).title("终点"));
                markers.add(endMarker);
            }
        }
        if (nodeIconVisible && path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                if (step.getPolyline() != null && step.getPolyline().size() > 0) {
                    markers.add(map.addMarker(new MarkerOptions()
                            .position(toLatLng(step.getPolyline().get(0)))
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.default_navi_route_waypoint))));
                }
            }
        }
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                markers.add(map.addMarker(new MarkerOptions().position(toLatLng(p))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.default_navi_route_waypoint))
                        .title("途经点")));
            }
        }
    }

    private void drawLine() {
        List<LatLng> points = routePoints();
        if (points.size() < 2) {
            return;
        }
        line = map.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(color));
    }

    /** Draws the route line again (on top of anything added since). */
    public void refreshLine() {
        if (line != null) {
            line.remove();
            line = null;
        }
        drawLine();
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        startMarker = null;
        endMarker = null;
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        List<LatLng> points = routePoints();
        if (points.isEmpty()) {
            return;
        }
        double minLat = Double.MAX_VALUE, minLon = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, minLon), new LatLng(maxLat, maxLon));
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, SPAN_PADDING));
    }

    /** Puts the start and end markers above the line and the other markers. */
    public void finishDrawing() {
        if (startMarker != null) {
            startMarker.setToTop();
        }
        if (endMarker != null) {
            endMarker.setToTop();
        }
    }

    public void setNodeIconVisible(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    public void setStartEndMarkersVisible(boolean visible) {
        this.startEndVisible = visible;
    }

    public void setColorfulLine(boolean colorful) {
        this.colorfulLine = colorful;
    }

    public void setTrafficVisible(boolean visible) {
        this.trafficVisible = visible;
    }
}
