package com.meltadex.ucar.ui.club.carinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.InOfferReq;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.ui.club.Rows;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 19: a car owner has insurers quote for his car and opens a quote's detail. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceCompareTest {

    /** The logged-in user registered car 111 earlier; the session holds it as HomeTabActivity loads it. */
    static void ownCar() {
        UCarApi api = Rows.api();
        CarInfor car = new CarInfor();
        car.carid = "111";
        api.addUserCar(car).toBlocking().first();
        loadCars();
    }

    static void loadCars() {
        AppContextHolder.dataManager.setUserCarList(Rows.api().getUserCarList(AppContextHolder.dataManager.getUserId(), "0")
                .toBlocking().first().getData().carlist);
    }

    /** The user of this phone has had his car 111 quoted (this job); the quotes the backend made for it. */
    static List<MyInsPriceModel> quotedBy(String phone) {
        Host.grantPermissions();
        BackendCTApplication.logIn(phone);
        ownCar();
        CarInfor car = new CarInfor();
        car.plate = "苏A12345";
        car.lns_id_code = "LFV2A21K8D1225075";
        Rows.api().postCarInsInfo("0", "111", car).toBlocking().first();
        InOfferReq offer = new InOfferReq();
        offer.plan = "default";
        Rows.api().insOffer("0", "111", offer).toBlocking().first();
        loadCars();
        return Rows.api().getMyInsPrice("0", "111").toBlocking().first().getData().inslist;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return a;
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void quotesForMyCar() {
        quotedBy("13800000003");
        BackendCTApplication.logIn("13800000002");
        ownCar();
        InsuranceCompareActivity list = open(InsuranceCompareActivity.class, new Intent().putExtra("clubId", "1"));
        // The header shows who compared lately; one of them opens that user's quote.
        GridView compared = list.findViewById(R.id.recycle_view).findViewById(R.id.gv_user);
        compared.performItemClick(null, 0, 0);
        ComparedUserDetailActivity other = open(ComparedUserDetailActivity.class, next(list, ComparedUserDetailActivity.class));
        List<String> seen = Host.visibleTexts(other.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("小李") && seen.contains("市场价"));

        RecyclerView cars = list.findViewById(R.id.recycle_view);
        cars.scrollToPosition(1);
        Host.settle();
        cars.findViewById(R.id.tv_edit_info).performClick();
        Host.settle();

        Intent toForm = next(list, CompleteCompareOneActivity.class);
        CompleteCompareOneActivity form = open(CompleteCompareOneActivity.class, toForm);
        type(form, R.id.et_plate, "A12345");
        type(form, R.id.et_owner_name, "王大明");
        form.findViewById(R.id.ll_document_info).performClick();
        Intent toCodes = next(form, CompleteCompareFinishActivity.class);
        CompleteCompareFinishActivity codes = open(CompleteCompareFinishActivity.class, toCodes);
        type(codes, R.id.et_brand_code, "FV7146");
        type(codes, R.id.et_id_code, "LFV2A21K8D1225075");
        type(codes, R.id.et_engine_code, "133943");
        codes.findViewById(R.id.tv_finish).performClick();
        assertEquals("请选择注册日期", ShadowToast.getTextOfLatestToast());
        type(codes, R.id.tv_reg_date, "2020-01-06");
        codes.findViewById(R.id.tv_finish).performClick();
        shadowOf(form).receiveResult(toCodes, 16, shadowOf(codes).getResultIntent());
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        form.findViewById(R.id.tv_next).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        CompareInsPackageActivity quotes = open(CompareInsPackageActivity.class, next(form, CompareInsPackageActivity.class));
        Host.advance(3000);
        List<String> page = Host.visibleTexts(quotes.findViewById(R.id.view_pager));
        assertTrue(page.toString(), page.containsAll(Arrays.asList("太平洋车险", "人保财险", "平安车险", "交强险", "价格有效时间为今天24点前")));

        quotes.findViewById(R.id.view_pager).findViewById(R.id.tv_look_detail).performClick();
        QuotesPriceActivity detail = open(QuotesPriceActivity.class, next(quotes, QuotesPriceActivity.class));
        List<String> shown = Host.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("太平洋车险", "投保地区：北京", "车盟优惠", "最终价格")));
        // What the backend holds: the plate and codes the owner typed, and the quotes made for them.
        CarInfor held = Rows.api().getCarInsInfo("0", "111").toBlocking().first().getData().keyinfo;
        assertEquals("苏A12345", held.plate);
        assertEquals("LFV2A21K8D1225075", held.lns_id_code);
        assertEquals(3, Rows.api().getMyInsPrice("0", "111").toBlocking().first().getData().inslist.size());
    }

    @Test
    public void anEmptyOwnerPlateOrLicenceIsRefused() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        ownCar();
        GetCarInsInfoResp info = Rows.api().getCarInsInfo("0", "111").toBlocking().first().getData();
        CompleteCompareOneActivity form = open(CompleteCompareOneActivity.class, new Intent()
                .putExtra("car", info.keyinfo).putExtra("cityInfo", info.citylist.get(0)).putExtra("fromTag", "list"));
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写车主姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_owner_name, "王大明");
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_plate, "A12345");
        form.findViewById(R.id.tv_next).performClick();
        Host.settle();
        assertEquals("请上传行驶证照片或手动填写信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(Rows.api().getCarInsInfo("0", "111").toBlocking().first().getData().keyinfo.plate);
    }
}
