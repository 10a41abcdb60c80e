// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

import android.graphics.Bitmap;

/** Display settings of an AMapNaviView; nothing here draws them, so they are not kept. */
public class AMapNaviViewOptions {
    public void setLayoutVisible(boolean visible) {
    }

    public void setTrafficBarEnabled(boolean enabled) {
    }

    public void setRealCrossDisplayShow(boolean show) {
    }

    public void setModeCrossDisplayShow(boolean show) {
    }

    public void setWayPointBitmap(Bitmap bitmap) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }
}
