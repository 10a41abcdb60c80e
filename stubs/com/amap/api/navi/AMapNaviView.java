// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * The navigation view. It draws nothing; it owns an AMap, keeps its options, passes the activity
 * lifecycle on and tells its listener when it has loaded and when a touch unlocks the map from
 * the vehicle (recoverLockMode locks it again).
 */
public class AMapNaviView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMap map;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private boolean locked = true;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        BitmapDescriptorFactory.setContext(context);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options == null ? new AMapNaviViewOptions() : options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** Makes the map follow the vehicle again. */
    public void recoverLockMode() {
        setLocked(true);
    }

    private void setLocked(boolean lock) {
        if (locked != lock) {
            locked = lock;
            if (listener != null) {
                listener.onLockMap(lock);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        map.onViewCreated();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        map.onViewDestroyed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setLocked(false);
        }
        return map.onTouchEvent(event);
    }
}
