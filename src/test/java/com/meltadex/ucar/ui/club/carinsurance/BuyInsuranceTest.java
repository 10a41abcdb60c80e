package com.meltadex.ucar.ui.club.carinsurance;

import static com.meltadex.ucar.ui.club.Rows.api;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.next;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.open;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.ui.club.goods.GoodsAddressActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the owner turns a quote into an insurance order and reaches its QR-code payment. */
@RunWith(RobolectricTestRunner.class)
public class BuyInsuranceTest {

    static List<MyInsPriceModel> quoted() {
        return InsuranceCompareTest.quotedBy("13800000002");
    }

    static GoodsOrderListBean order(String tradeNo) {
        return api().getInsureOrderDetail(tradeNo, "0").toBlocking().first().getData().order;
    }

    @Test
    public void orderTheQuoteAndOpenItsPayment() {
        MyInsPriceModel quote = quoted().get(0);
        CarInfor car = api().getCarInsInfo("0", "111").toBlocking().first().getData().keyinfo;
        QuotesPriceActivity detail = open(QuotesPriceActivity.class, new Intent()
                .putExtra("data", quote).putExtra("car", car).putExtra("clubId", "1"));
        detail.findViewById(R.id.tv_commit).performClick();
        WantInsuredActivity form = open(WantInsuredActivity.class, next(detail, WantInsuredActivity.class));

        form.findViewById(R.id.ll_add_contact).performClick();
        Intent toAddress = next(form, GoodsAddressActivity.class);
        GoodsAddressActivity address = open(GoodsAddressActivity.class, toAddress);
        type(address, R.id.et_name, "王大明");
        type(address, R.id.et_phone, "13800000002");
        type(address, R.id.tv_address, "北京");
        type(address, R.id.et_address, "朝阳区东三环1号");
        address.findViewById(R.id.tv_right).performClick();
        shadowOf(form).receiveResult(toAddress, 0, shadowOf(address).getResultIntent());

        form.findViewById(R.id.ll_add_ins_user).performClick();
        Intent toHolder = next(form, EditInsUserInfoActivity.class);
        EditInsUserInfoActivity holder = open(EditInsUserInfoActivity.class, toHolder);
        type(holder, R.id.et_name, "王大明");
        type(holder, R.id.et_id_code, "110101198001010011");
        type(holder, R.id.et_phone, "13800000002");
        holder.findViewById(R.id.fl_right).performClick();
        Host.settle();
        shadowOf(form).receiveResult(toHolder, 1024, shadowOf(holder).getResultIntent());

        form.findViewById(R.id.ll_add_save).performClick();
        Intent toAccount = next(form, BackAccountActivity.class);
        BackAccountActivity account = open(BackAccountActivity.class, toAccount);
        type(account, R.id.et_real_name, "王大明");
        type(account, R.id.et_ali_account, "wang@example.com");
        account.findViewById(R.id.tv_commit).performClick();
        shadowOf(form).receiveResult(toAccount, 16, shadowOf(account).getResultIntent());

        form.findViewById(R.id.tv_commit).performClick();
        Host.settle();
        Intent toOrder = next(form, InsureOrderDetailActivity.class);
        String tradeNo = toOrder.getStringExtra("trade_no");
        GoodsOrderListBean held = order(tradeNo);
        assertEquals(-1, held.status);
        assertEquals("朝阳区东三环1号", held.addr.address);
        assertEquals(quote.id, held.insinfo.id);

        InsureOrderDetailActivity order = open(InsureOrderDetailActivity.class, toOrder);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        List<String> shown = Host.visibleTexts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(quote.dealername) && shown.contains("去支付") && shown.contains("苏A12345"));

        ErCodePayActivity pay = open(ErCodePayActivity.class, next(order, ErCodePayActivity.class));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.er_code).getVisibility());
        assertEquals("付款完成", ((TextView) pay.findViewById(R.id.btn_left)).getText().toString());
        pay.findViewById(R.id.tv_process).performClick();
        PayProcessActivity guide = open(PayProcessActivity.class, next(pay, PayProcessActivity.class));
        assertEquals("付款流程", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, ((RecyclerView) guide.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderStaysUnpaidAndCanBeCancelled() {
        MyInsPriceModel quote = quoted().get(0);
        OrderGoodsReq req = new OrderGoodsReq();
        req.insid = String.valueOf(quote.id);
        String tradeNo = api().postInsure("0", "1", "111", req).toBlocking().first().getData().trade_no;
        // "Look" at the car's insurance again: its unpaid order opens instead of a new comparison.
        InsuranceCompareActivity cars = open(InsuranceCompareActivity.class, new Intent().putExtra("clubId", "1"));
        cars.findViewById(R.id.recycle_view).findViewById(R.id.tv_look_ins).performClick();
        Host.settle();
        Intent toOrder = next(cars, InsureOrderDetailActivity.class);
        assertEquals(tradeNo, toOrder.getStringExtra("trade_no"));
        InsureOrderDetailActivity order = open(InsureOrderDetailActivity.class, toOrder);
        order.findViewById(R.id.tv_btn_right).performClick();
        ErCodePayActivity pay = open(ErCodePayActivity.class, next(order, ErCodePayActivity.class));

        // The owner says he has paid, but the insurer's payment stand-in has received nothing.
        pay.findViewById(R.id.btn_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertEquals("未查询到该保单的付款，请用车辆所有人微信扫码支付后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("付款完成", ((TextView) pay.findViewById(R.id.btn_left)).getText().toString());
        assertEquals(-1, order(tradeNo).status);

        order.findViewById(R.id.tv_btn_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertTrue(order.isFinishing());
        assertEquals(-2, order(tradeNo).status);
    }

    @Test
    public void aRefusedQuoteShowsItsMessage() {
        quoted();
        MyInsPriceModel gone = new MyInsPriceModel();
        gone.id = 999;
        open(QuotesPriceActivity.class, new Intent().putExtra("data", gone));
        assertEquals("报价不存在", ShadowToast.getTextOfLatestToast());
    }
}
