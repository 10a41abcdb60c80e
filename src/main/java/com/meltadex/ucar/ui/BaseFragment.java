/*
 * Base support fragment that subclasses extend for shared setup and helpers. onCreate has the
 * application component inject appHelper, api, appManager and preferences, then builds
 * loadingHelper from the host activity and records the display size in screenWidth and
 * screenHeight. onCreateView stores appHelper in the static AppContextHolder.dataManager. onResume
 * and onPause report page start and end to the host, which must be a BaseActivity. The protected
 * helpers find an array maximum, map club flags to an IM group role, show short toasts and open a
 * photo viewer.
 */
package com.meltadex.ucar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.util.PrefsHelper;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.List;

import javax.inject.Inject;

public class BaseFragment extends Fragment {
    @Inject
    protected UserManager appHelper;
    @Inject
    protected UCarApi api;
    @Inject
    protected LocationReporter appManager;
    @Inject
    protected GpsLocationListener preferences;

    protected PrefsHelper loadingHelper;

    protected int screenWidth;
    protected int screenHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        com.k.a.a_2.a(this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        com.k.a.a_2.a(this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Injection must run first: the fallback in initScreenSize reads appHelper, which
            // stays null until this call sets it.
            CTApplication.getComponent().inject(this);
            loadingHelper = new PrefsHelper(getActivity());

            initScreenSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.k.a.a_2.a(this.getClass().getSimpleName());
        // Every subclass overwrites this static field when it builds its view, so it holds the
        // appHelper of the most recently created fragment view.
        AppContextHolder.dataManager = appHelper;
        // The base Fragment returns null here, so subclasses that show a layout must override this
        // method.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.k.a.a_2.a(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.k.a.a_2.a(this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        com.k.a.a_2.a(this.getClass().getSimpleName());
    }

    /**
     * After the base call, reports the page end to the host under the activity's local class name;
     * the cast throws ClassCastException if the host is not a BaseActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.k.a.a_2.a(this.getClass().getSimpleName());
        ((BaseActivity) getActivity()).trackPageEnd(getActivity().getLocalClassName());
    }

    /**
     * Mirrors onPause, reporting the page start to the host BaseActivity under the same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.k.a.a_2.a(this.getClass().getSimpleName());
        ((BaseActivity) getActivity()).trackPageStart(getActivity().getLocalClassName());
    }

    /**
     * Reads the pixel size of the default display through the host's window manager. If that
     * throws, for example when getActivity() is null, the sizes fall back to
     * appHelper.getHistoryType() and appHelper.getClubType().
     */
    private void initScreenSize() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            screenWidth = appHelper.getHistoryType();
            screenHeight = appHelper.getClubType();
        }
    }

    /**
     * 获取最大的值
     *
     * @param intArray 比较数据
     */
    protected int max(int[] intArray) {
        // Starting from Integer.MIN_VALUE means an empty array returns Integer.MIN_VALUE; {3, 9,
        // 4} gives 9, and a null array throws NullPointerException.
        int maxValue = Integer.MIN_VALUE;
        for (int i = 0; i < intArray.length; i++) {
            if (intArray[i] > maxValue) {
                maxValue = intArray[i];
            }
        }
        return maxValue;
    }

    /**
     * The flags are tested in order holder, admin, member, each against 1, and the first match
     * wins: holder 1 with admin 1 gives Owner, and no flag equal to 1 gives NotMember.
     */
    protected TIMGroupMemberRoleType getRoleType(ClubBean bean) {
        TIMGroupMemberRoleType roleType = TIMGroupMemberRoleType.NotMember;
        if (bean.holder == 1) {
            roleType = TIMGroupMemberRoleType.Owner;
        } else if (bean.admin == 1) {
            roleType = TIMGroupMemberRoleType.Admin;
        } else if (bean.member == 1) {
            roleType = TIMGroupMemberRoleType.Normal;
        }
        return roleType;
    }

    protected void showToast(String message) {
        // Null messages and fragments without a host activity are skipped, so a call after detach
        // does nothing.
        if (message != null && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the list into a new Photo and passes it to LookPhotoActivity as the serializable
     * "data" extra, with the starting index in "position".
     */
    protected void openBigImage(List<CTResItem> list, int position) {
        Photo photo = new Photo();
        photo.photoList.addAll(list);

        Intent intent = new Intent(getActivity(), LookPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", photo);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
        // Must follow startActivity to replace that launch's transition with a fade.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
