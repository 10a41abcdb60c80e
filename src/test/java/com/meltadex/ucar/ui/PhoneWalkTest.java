package com.meltadex.ucar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the launcher by touch on a phone of 360 x 740 dp, drawn with native graphics: on
 * each screen every control the code listens to has a size and lies on the screen, and each step
 * is a touch at the control's centre that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    @Test
    public void memberSignsInAndReachesEachTabAndItsEntriesByTouch() {
        Host.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        assertUsable("MainActivity", main.getWindow().getDecorView());
        open(main, main.findViewById(R.id.tv_no_login), com.meltadex.ucar.ui.club.NewSearchClubActivity.class);
        RegisterLoginActivity login = open(main, main.findViewById(R.id.tv_register_or_login), RegisterLoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        touch(login.findViewById(R.id.tv_get_code));
        type(login, R.id.et_verify, BackendCTApplication.server.issuedCode("13800000002"));
        HomeTabActivity home = open(login, login.findViewById(R.id.tv_login), HomeTabActivity.class);

        ViewGroup tabs = home.findViewById(R.id.com_tab_layout);
        touchTab(tabs, 0);
        ViewGroup acts = home.findViewById(R.id.recycle_view_act);
        open(home, acts.getChildAt(0), com.meltadex.ucar.ui.club.activities.WelfareDetailActivity.class);

        touchTab(tabs, 1);
        open(home, home.findViewById(R.id.ll_chat), com.meltadex.ucar.ui.chat.ChatActivity.class);

        touchTab(tabs, 2);
        View service = shownPage(home);
        touchTab(service.findViewById(R.id.com_tab_layout), 1);
        ViewGroup services = service.findViewById(R.id.grid_view);
        open(home, services.getChildAt(0), com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareActivity.class);

        touchTab(tabs, 3);
        touch(home.findViewById(R.id.fl_right));
        Dialog search = ShadowDialog.getLatestDialog();
        assertNotNull(search);
        assertUsable("search dialog", search.getWindow().getDecorView());
        search.dismiss();

        touchTab(tabs, 4);
        touch(Rows.find(home.getWindow().getDecorView(), "我知道了")); // the first visit's guide, confirmed
        open(home, home.findViewById(R.id.ll_wallet), com.meltadex.ucar.ui.setting.wallet.MyWalletActivity.class);
    }

    /** The tab's page that the home pager shows. */
    private static View shownPage(Activity home) {
        ViewPager pager = home.findViewById(R.id.home_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("the home pager shows no page");
    }

    private static void touchTab(ViewGroup tabs, int index) {
        touch(tabs.getChildAt(index));
        Host.advance(500);
        assertUsable("tab " + index, tabs.getRootView());
    }

    /** A touch on the control opens the expected screen, whose controls are usable in turn. */
    private static <T extends Activity> T open(Activity from, View control, Class<T> expected) {
        shadowOf(from).getNextStartedActivity();
        touch(control);
        Host.advance(1000);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a touch on " + name(control) + " opens nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        Host.settle();
        assertUsable(expected.getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        touch(field);
        field.setText(text);
    }

    /** A finger's tap at the centre of the control, which must have a size and lie on the screen. */
    private static void touch(View control) {
        List<String> faults = new ArrayList<>();
        check(control, faults, false);
        assertTrue(faults.toString(), faults.isEmpty());
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }

    /** Every shown control that the code listens to has a size and, outside scrolling lists, lies on the screen. */
    private static void assertUsable(String where, View root) {
        List<String> faults = new ArrayList<>();
        collect(root, faults, false);
        assertTrue(where + ": " + faults, faults.isEmpty());
    }

    private static void collect(View view, List<String> faults, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.hasOnClickListeners()) {
            check(view, faults, scrolls);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean inner = scrolls || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof android.support.v7.widget.RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) {
                    continue; // a page beside the one shown
                }
                collect(child, faults, inner);
            }
        }
    }

    private static void check(View control, List<String> faults, boolean scrolls) {
        if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
            faults.add(name(control) + " is 0 px or hidden");
            return;
        }
        Rect seen = new Rect();
        boolean onScreen = control.getGlobalVisibleRect(seen);
        if (!scrolls && (!onScreen || seen.width() < control.getWidth() || seen.height() < control.getHeight())) {
            faults.add(name(control) + " lies off the screen");
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
