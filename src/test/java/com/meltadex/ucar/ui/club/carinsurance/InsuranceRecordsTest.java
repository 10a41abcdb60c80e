package com.meltadex.ucar.ui.club.carinsurance;

import static com.meltadex.ucar.ui.club.Rows.api;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.next;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.open;
import static com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.widget.pickerview.view.WheelView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the owner records his policy in two steps, sees its detail and the club's insured users. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceRecordsTest {

    @Test
    public void recordMyPolicyAndSeeItInTheClub() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        InsuranceCompareTest.ownCar();
        // HomeTabActivity loads the insurers into the session at start.
        AppContextHolder.dataManager.setInsurances(api().getInsuranceList("1").toBlocking().first().getData().dealerlist);
        CarInfor car = AppContextHolder.dataManager.getUserCarList().get(0);
        // As BuyCarActivity (iv_car_insurance) opens it for the club's car.
        Intent toRecords = new Intent().putExtra("data", car).putExtra("clubId", "1");
        CarInsuranceActivity records = open(CarInsuranceActivity.class, toRecords);

        records.findViewById(R.id.fl_add).performClick();
        AddCarInsuranceActivity step1 = open(AddCarInsuranceActivity.class, next(records, AddCarInsuranceActivity.class));
        type(step1, R.id.et_money, "4500");
        ((WheelView) ((ViewGroup) step1.findViewById(R.id.company_picker)).getChildAt(0)).setCurrentItem(1);
        step1.findViewById(R.id.tv_next).performClick();
        AddCarInsuranceFinishActivity step2 = open(AddCarInsuranceFinishActivity.class, next(step1, AddCarInsuranceFinishActivity.class));
        step2.findViewById(R.id.rl_add_tag).performClick();
        Intent toItems = next(step2, InsuranceProjectActivity.class);
        // InsuranceProjectActivity cannot open here (its colours are hidden strings, README "Left out"):
        // the items it hands back untouched, the catalogue's preselected base items.
        CarInsurance chosen = new CarInsurance();
        for (CarInsurance item : api().getInsuranceProject(1, "1").toBlocking().first().getData().consumptionlist) {
            if (item.typeValue == 0) chosen.thirdList.add(item);
        }
        shadowOf(step2).receiveResult(toItems, 100, new Intent().putExtra("data", chosen));
        type(step2, R.id.et_gift, "送洗车3次");
        step2.findViewById(R.id.tv_finish).performClick();
        Host.settle();

        InsuranceDetailActivity detail = open(InsuranceDetailActivity.class, next(step2, InsuranceDetailActivity.class));
        List<String> shown = Host.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("人保财险") && shown.contains("4500") && shown.contains("交强险") && shown.contains("送洗车3次"));
        List<CarInsuranceList> held = api().getUserHistoryInsurance("10002", "111").toBlocking().first().getData().consumptionlist;
        assertEquals(1, held.size());
        assertEquals("1", held.get(0).dealerid);

        CarInsuranceActivity again = open(CarInsuranceActivity.class, toRecords);
        shown = Host.visibleTexts(again.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("投保用户(人保财险)") && shown.contains("4500") && shown.contains("2项"));

        // The comparison chart: the club's policies for this car as points; a point's tag opens its detail.
        again.findViewById(R.id.fl_data).performClick();
        InsuranceDataActivity data = open(InsuranceDataActivity.class, next(again, InsuranceDataActivity.class));
        Host.advance(500);
        assertEquals("3项", ((TextView) data.findViewById(R.id.tv_project_count)).getText().toString());
        ((ViewGroup) data.findViewById(R.id.ll_view)).getChildAt(0).performClick();
        assertEquals(held.get(0).ucid, next(data, InsuranceDetailActivity.class).getStringExtra("ucid"));
    }
}
