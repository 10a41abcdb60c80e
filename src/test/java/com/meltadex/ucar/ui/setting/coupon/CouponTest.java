package com.meltadex.ucar.ui.setting.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.coupon.CouponBean;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.goods.AppointSuccessActivity;
import com.meltadex.ucar.ui.club.goods.ServerAppointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 31: a coupon code is activated, the coupon listed with its rules, and its shops offered for booking. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private static Dialog activate(CouponActivity coupons, String plate, String code) {
        coupons.findViewById(R.id.recycle_view).findViewById(R.id.ll_active_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_plate)).setText(plate);
        ((EditText) dialog.findViewById(R.id.et_active_code)).setText(code);
        dialog.findViewById(R.id.tv_active).performClick();
        Host.settle();
        return dialog;
    }

    @Test
    public void activateCodeThenBookAtAShop() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Host.settle();
        assertTrue(!activate(coupons, "京A12345", "CM2024A1").isShowing());

        View row = Rows.itemWithText(coupons.findViewById(R.id.recycle_view), "每次限用一张");
        assertTrue(Host.visibleTexts(row).contains("立即使用"));
        row.findViewById(R.id.ll_item).performClick();
        assertEquals("全国合作门店可用",
                ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getAdapter().getItem(0));
        row.findViewById(R.id.tv_action).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals("801", ((CouponBean) next.getSerializableExtra("model")).couponid);

        AppointShopActivity shops = Robolectric.buildActivity(AppointShopActivity.class, next).setup().get();
        Host.settle();
        View shop = Rows.itemWithText(shops.findViewById(R.id.recycle_view), "速洁洗车");
        shop.findViewById(R.id.btn_reserve).performClick();
        next = shadowOf(shops).getNextStartedActivity();
        assertEquals(ServerAppointActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("902", next.getStringExtra("manId"));
        assertEquals("10021", next.getStringExtra("detailId"));

        // The booking hides the plate field; the plate given at activation fills it, so only name and time are asked.
        ServerAppointActivity appoint = Robolectric.buildActivity(ServerAppointActivity.class, next).setup().get();
        Host.settle();
        ((EditText) appoint.findViewById(R.id.et_real_name)).setText("张三");
        appoint.findViewById(R.id.ll_appointment).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        Rows.pickTomorrow(appoint.findViewById(R.id.ll_date));
        appoint.findViewById(R.id.ll_appointment).performClick();
        Host.settle();
        Rows.payByBalance("123456");
        assertEquals(AppointSuccessActivity.class.getName(), shadowOf(appoint).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrUnknownCodeIsRefused() {
        BackendCTApplication.logIn("13800000003");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Host.settle();
        activate(coupons, "京A12345", "");
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = activate(coupons, "京A12345", "NOSUCHCODE");
        assertEquals("卡券密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, Rows.api().getCouponList("10003", 0).toBlocking().first().getData().couponlist.size());
    }
}
