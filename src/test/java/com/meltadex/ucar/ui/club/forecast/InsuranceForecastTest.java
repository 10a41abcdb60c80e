package com.meltadex.ucar.ui.club.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: a club member forecasts next year's premium, changes a condition and opens a same-model forecast. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceForecastTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void forecastThenSameModelDetail() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        // As ServiceFragment opens 车险预测 for the member of club 1.
        ForecastResultActivity forecast = Robolectric.buildActivity(ForecastResultActivity.class, new Intent()
                .putExtra("carId", "1").putExtra("userRole", 400).putExtra("clubId", "1")).setup().get();
        Host.settle();
        assertEquals("高尔夫", text(forecast, R.id.tv_title));
        assertEquals("第 1 年", text(forecast, R.id.tv_type_1));
        assertEquals("3400", text(forecast, R.id.tv_forecast_price));

        forecast.findViewById(R.id.ll_type_3).performClick();
        Dialog traffic = ShadowDialog.getLatestDialog();
        ListView options = traffic.findViewById(R.id.list_view);
        options.performItemClick(null, 1, 1);
        traffic.findViewById(R.id.tv_commit).performClick();
        Host.settle();
        assertEquals("有违章", text(forecast, R.id.tv_type_3));
        assertEquals("3740", text(forecast, R.id.tv_forecast_price));

        forecast.findViewById(R.id.tv_how_todo).performClick();
        Intent toList = shadowOf(forecast).getNextStartedActivity();
        ForeCastListActivity list = Robolectric.buildActivity(ForeCastListActivity.class, toList).setup().get();
        Host.settle();
        List<String> shown = Host.visibleTexts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("第 1 年投保"));

        View header = list.findViewById(R.id.recycle_view);
        header.findViewById(R.id.ll_min_price).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(InsForecastDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        InsForecastDetailActivity detail = Robolectric.buildActivity(InsForecastDetailActivity.class, toDetail).setup().get();
        Host.settle();
        assertEquals("太平洋车险", text(detail, R.id.tv_ins_company));
        assertEquals("高尔夫", text(detail, R.id.tv_car_series));
        String min = ((TextView) header.findViewById(R.id.tv_min_price)).getText().toString();
        assertEquals(min.replace(".0", ""), text(detail, R.id.tv_reduce_money));
    }
}
