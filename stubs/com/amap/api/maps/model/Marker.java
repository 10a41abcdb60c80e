// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * A marker on an AMap. It keeps everything set on it; the map it belongs to places it on screen,
 * hit-tests taps against it and shows its info window.
 */
public final class Marker {
    /** What a marker needs from the map it is on (implemented by AMap). */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        float nextZIndex();

        LatLng fromScreenLocation(int x, int y);
    }

    private final Host host;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private boolean visible;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;
    private boolean pinnedToScreen;
    private int pixelX;
    private int pixelY;
    private Animation animation;
    private boolean removed;

    public Marker(Host host, String id, MarkerOptions options) {
        this.host = host;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.infoWindowOffsetX = options.getInfoWindowOffsetX();
        this.infoWindowOffsetY = options.getInfoWindowOffsetY();
        this.zIndex = host.nextZIndex();
    }

    /** For a marker pinned with setPositionByPixels, the point currently under that pixel. */
    public LatLng getPosition() {
        if (pinnedToScreen) {
            return host.fromScreenLocation(pixelX, pixelY);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pinnedToScreen = false;
    }

    /** Pins the marker to a screen pixel of the map view, so it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
        this.pinnedToScreen = true;
    }

    public boolean isPinnedToScreen() {
        return pinnedToScreen;
    }

    public int getPixelX() {
        return pixelX;
    }

    public int getPixelY() {
        return pixelY;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Draws this marker above every other marker of the map. */
    public void setToTop() {
        zIndex = host.nextZIndex();
    }

    public void setRotateAngle(float rotateAngle) {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Starts the animation set with setAnimation (nothing is drawn, so it has no visible effect).
     * Returns false when no animation is set.
     */
    public boolean startAnimation() {
        return animation != null;
    }

    public void showInfoWindow() {
        if (!removed) {
            host.showInfoWindow(this);
        }
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.removeMarker(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
