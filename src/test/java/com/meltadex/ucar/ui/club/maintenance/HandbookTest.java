package com.meltadex.ucar.ui.club.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.TimeUnit;

/** Job 25: the handbook shows the first mileage's 4S price and consumables, and a tapped mileage its own. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    /** The handbook of club 1's car model 11, as its list (mileage strip, price, consumables). */
    private static View handbook() {
        BackendCTApplication.logIn("13800000002");
        KeepCarManualActivity book = Robolectric.buildActivity(KeepCarManualActivity.class, new Intent()
                .putExtra("clubId", "1").putExtra("bid", "1").putExtra("sid", "11")).setup().get();
        Host.settle();
        return book.findViewById(R.id.recycle_view);
    }

    @Test
    public void tapMileageShowsItsPriceAndConsumables() {
        View list = handbook();
        assertEquals("459", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        assertFalse(Host.visibleTexts(list).contains("更换空气滤芯"));

        Rows.clickText(list, "10000km");
        Host.settle();
        assertEquals("579", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(Host.visibleTexts(list).contains("更换空气滤芯"));
    }

    @Test
    public void flungMileageStripSnapsWhereTheFlingEnds() {
        View list = handbook();
        HorizontalScrollView strip = list.findViewById(R.id.scroll_view);

        // Frames wait for the clock, as on a device. Robolectric draws no view, so each 16 ms
        // frame's computeScroll is called here.
        ShadowChoreographer.setPaused(true);
        strip.fling(800);
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, strip.getWidth() / 2f, 10, 0));
        for (int frame = 0; frame < 60; frame++) {
            strip.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(strip.getWidth() / 3, strip.getScrollX());
        assertEquals("579", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
    }
}
