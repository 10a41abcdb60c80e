// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

import android.graphics.Bitmap;

/** Display settings of an AMapNaviView; keeps what is set so it can be read back. */
public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private boolean trafficBarEnabled = true;
    private boolean realCrossDisplayShow = true;
    private boolean modeCrossDisplayShow = true;
    private Bitmap wayPointBitmap;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;

    public void setLayoutVisible(boolean visible) {
        this.layoutVisible = visible;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        this.trafficBarEnabled = enabled;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public void setRealCrossDisplayShow(boolean show) {
        this.realCrossDisplayShow = show;
    }

    public boolean isRealCrossDisplayShow() {
        return realCrossDisplayShow;
    }

    public void setModeCrossDisplayShow(boolean show) {
        this.modeCrossDisplayShow = show;
    }

    public boolean isModeCrossDisplayShow() {
        return modeCrossDisplayShow;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        this.wayPointBitmap = bitmap;
    }

    public Bitmap getWayPointBitmap() {
        return wayPointBitmap;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public Bitmap getStartPointBitmap() {
        return startPointBitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }

    public Bitmap getEndPointBitmap() {
        return endPointBitmap;
    }
}
