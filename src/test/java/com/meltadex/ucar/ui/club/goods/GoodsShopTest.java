package com.meltadex.ucar.ui.club.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.ui.MainActivity;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 26: a product is picked in the shop, given a count and an address, ordered and paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoodsShopTest {

    @Test
    public void buyTwoWithNewAddressPayByBalance() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();

        GoodsHomeActivity home = Robolectric.buildActivity(GoodsHomeActivity.class,
                new Intent().putExtra("position", 0).putExtra("clubId", "1")).setup().get();
        Host.settle();
        // A product with two specs offers both in its buy popup.
        Rows.clickText(home.findViewById(R.id.recycle_view), "原厂机油保养套餐");
        GoodsDetailActivity oil = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        oil.findViewById(R.id.tv_buy_now).performClick();
        View specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tf_layout);
        assertEquals(Arrays.asList("5W40", "0W20"), Host.visibleTexts(specs));

        Rows.clickText(home.findViewById(R.id.recycle_view), "车载手机支架");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("1003", next.getStringExtra("proId"));

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(detail.getWindow().getDecorView()).contains("出风口磁吸手机支架"));
        detail.findViewById(R.id.tv_buy_now).performClick();
        PopupWindow sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sku.getContentView().findViewById(R.id.tv_buy_now).performClick();
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("count", 0));
        detail.findViewById(R.id.tv_buy_now).performClick();
        sku = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sku.getContentView().findViewById(R.id.btn_add).performClick();
        sku.getContentView().findViewById(R.id.tv_buy_now).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("count", 0));

        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, next).setup().get();
        Host.settle();
        assertEquals("98.00", ((TextView) order.findViewById(R.id.tv_all_price)).getText().toString());
        order.findViewById(R.id.ll_add_contact).performClick();
        Intent toAddress = shadowOf(order).getNextStartedActivity();
        GoodsAddressActivity address = Robolectric.buildActivity(GoodsAddressActivity.class, toAddress).setup().get();
        ((EditText) address.findViewById(R.id.et_name)).setText("李四");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) address.findViewById(R.id.et_address)).setText("东三环1号");
        address.findViewById(R.id.ll_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        address.findViewById(R.id.tv_right).performClick();
        shadowOf(order).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("李四", ((TextView) order.findViewById(R.id.tv_contact_name)).getText().toString());

        order.findViewById(R.id.tv_create_order).performClick();
        Host.settle();
        Rows.payByBalance("123456");
        assertEquals(PaySuccessActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        UCarApi api = Rows.api();
        assertEquals(402.0, api.getBalance("10002").toBlocking().first().getData().balance, 0.001);
    }
}
