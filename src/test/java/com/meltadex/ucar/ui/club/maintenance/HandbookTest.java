package com.meltadex.ucar.ui.club.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the handbook shows the first mileage's 4S price and consumables, and a tapped mileage its own. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    @Test
    public void tapMileageShowsItsPriceAndConsumables() {
        BackendCTApplication.logIn("13800000002");
        KeepCarManualActivity book = Robolectric.buildActivity(KeepCarManualActivity.class, new Intent()
                .putExtra("clubId", "1").putExtra("bid", "1").putExtra("sid", "11")).setup().get();
        Host.settle();
        View list = book.findViewById(R.id.recycle_view);
        assertEquals("459", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        assertFalse(Host.visibleTexts(list).contains("更换空气滤芯"));

        Rows.clickText(list, "10000km");
        Host.settle();
        assertEquals("579", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(Host.visibleTexts(list).contains("更换空气滤芯"));
    }
}
