package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.TakeVideoActivity;
import com.meltadex.ucar.ui.club.buycar.ChooseBuyCarAddressActivity;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;
import com.meltadex.ucar.ui.setting.MyCarsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;

/** Job 7: an owner films the car key, picks model, colours, date, price and dealer; car saved, club applied. */
@RunWith(RobolectricTestRunner.class)
public class CarCertifyTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        Host.forgetFileProviderFolders();
    }

    /** The car NewClubFragment.openCarCheck hands over for club 1 to a user with no car. */
    static Intent clubCheck() {
        CarInfor club = new CarInfor();
        club.bid = "1";
        club.sid = "11";
        club.brand = "大众";
        club.series = "高尔夫";
        club.havecar = "nohave";
        club.carid = "-1";
        return new Intent().putExtra("clubId", "1").putExtra("fromTag", "CheckClub").putExtra("data", club);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = ClubScreens.start(type, i);
        Host.settle();
        return a;
    }

    /** Records the key with the phone's camera app from the screen's record button; the video uploads. */
    static void filmKey(GetCarResidActivity resid) throws IOException {
        // The phone's camera app films the key into the content Uri the app hands it.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter films = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        films.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(resid.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(resid.getPackageManager()).addIntentFilterForActivity(camera, films);
        resid.findViewById(R.id.iv_btn).performClick();
        Host.settle();
        Intent record = shadowOf(resid).getNextStartedActivity();
        TakeVideoActivity take = ClubScreens.start(TakeVideoActivity.class, record);
        Intent film = shadowOf(take).getNextStartedActivity();
        Uri video = film.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.meltadex.provider", video.getAuthority());
        try (OutputStream out = take.getContentResolver().openOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(take).receiveResult(film, Activity.RESULT_OK, null);
        shadowOf(resid).receiveResult(record, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        Host.settle();
        assertTrue(ShadowToast.showedToast("视频上传成功"));
    }

    /** On the club check screen he says he bought the car and films its key; the model choice opens. */
    static ChooseCarNameActivity boughtCarToModelChoice() throws IOException {
        ClubCheckActivity check = ClubScreens.start(ClubCheckActivity.class, clubCheck());
        check.findViewById(R.id.tv_buy_car).performClick();
        check.findViewById(R.id.btn_next).performClick();
        GetCarResidActivity resid = next(check, GetCarResidActivity.class);
        filmKey(resid);
        resid.findViewById(R.id.btn_finish).performClick();
        ChooseCarNameActivity model = next(resid, ChooseCarNameActivity.class);
        return model;
    }

    @Test
    public void ownerCertifiesCarAndApplies() throws IOException {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000002");

        ChooseCarNameActivity model = boughtCarToModelChoice();

        ListView models = (ListView) model.findViewById(R.id.lv_car_series);
        models.performItemClick(null, 1, 1);
        model.findViewById(R.id.tv_complete).performClick();
        CarOutColorActivity outer = next(model, CarOutColorActivity.class);
        GridView colors = (GridView) outer.findViewById(R.id.gv_car_color);
        colors.performItemClick(null, 2, 2);
        outer.findViewById(R.id.btn_next).performClick();
        CarInnerColorActivity inner = next(outer, CarInnerColorActivity.class);
        inner.findViewById(R.id.btn_next).performClick();
        BuyCarTimeActivity time = next(inner, BuyCarTimeActivity.class);

        time.findViewById(R.id.tv_choose_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        time.findViewById(R.id.tv_choose_car_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        time.findViewById(R.id.tv_choose_dealer).performClick();
        Intent pick = shadowOf(time).peekNextStartedActivityForResult().intent;
        ChooseBuyCarAddressActivity dealer = next(time, ChooseBuyCarAddressActivity.class);
        ((ListView) dealer.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        shadowOf(time).receiveResult(pick, shadowOf(dealer).getResultCode(), shadowOf(dealer).getResultIntent());
        time.findViewById(R.id.btn_next).performClick();
        Host.settle();

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(done.getWindow().getDecorView()).contains("审核已提交，审核通过后可享受车友会福利，请耐心等待！"));
        CarInfor car = Rows.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.get(0);
        assertEquals("112", car.carid);
        assertEquals("红色,D0021B", car.outercolor);
        assertEquals("401", car.dealerid);
        assertEquals(1, car.bought);
        assertNotNull(BackendCTApplication.server.media(car.carresids));
        assertEquals(0, Rows.api().getApplyInfoStatus("1", me.userid).toBlocking().first().getData().applyinfo.status);
    }

    @Test
    public void ownerOfAGarageCarFilmsItsKeyAndApplies() throws IOException {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000003");
        Rows.api().addUserCar(MyCarsTest.golf(me.userid)).toBlocking().first();
        NewSearchClubActivity search = FindClubTest.pickGolfClub();
        HomeTabActivity home = next(search, HomeTabActivity.class);
        home.onTabSelect(1);
        Host.settle();
        // His bought Golf has no key video yet: applying asks for one.
        ClubScreens.fragment(home, NewClubFragment.class).getView().findViewById(R.id.tv_apply_status).performClick();
        GetCarResidActivity resid = next(home, GetCarResidActivity.class);
        filmKey(resid);
        resid.findViewById(R.id.btn_finish).performClick();
        Host.settle();

        assertEquals(0, Rows.api().getApplyInfoStatus("1", me.userid).toBlocking().first().getData().applyinfo.status);
        CarInfor car = Rows.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.get(0);
        assertEquals("111", car.carid);
        // The new video is saved on his car.
        assertNotNull(car.carresids);
        assertNotNull(BackendCTApplication.server.media(car.carresids));
    }

    @Test
    public void ownerOfAWantedGarageCarNamesItsModel() throws IOException {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000003");
        CarInfor wanted = MyCarsTest.golf(me.userid);
        wanted.bought = 0;
        Rows.api().addUserCar(wanted).toBlocking().first();
        HomeTabActivity home = next(FindClubTest.pickGolfClub(), HomeTabActivity.class);
        home.onTabSelect(1);
        Host.settle();

        ChooseCarNameActivity model = boughtCarToModelChoice();
        ((ListView) model.findViewById(R.id.lv_car_series)).performItemClick(null, 1, 1);
        model.findViewById(R.id.tv_commit).performClick();
        Host.settle();

        // The wanted Golf takes the named model in his garage, and not beside it.
        assertEquals("112", Rows.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.get(0).carid);
        assertEquals(1, AppContextHolder.dataManager.getUserCarList().size());
    }
}
