/*
 * Hosts a two-tab photo area. Tapping the left or right tab swaps a TakingSnapshotsFragment into
 * fl_taking_snapshots and recolours the tabs. onCreateView inflates once, binds the views, shows
 * the "all" child and then wires the clicks. onClick sets category before calling the show method,
 * because a newly built child receives that value. Both children are created lazily and kept, so
 * later taps reuse them.
 */
package com.meltadex.ucar.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseFragment;

public class LeftSlideMenuFragment extends BaseFragment implements View.OnClickListener {
  private View rootView;

  @BindView(R.id.tv_left) TextView mTvLeft;
  @BindView(R.id.tv_right) TextView mTvRight;
  @BindView(R.id.iv_left) ImageView mIvLeft;
  @BindView(R.id.iv_right) ImageView mIvRight;
  @BindView(R.id.ll_left_photo) LinearLayout mLlLeftPhoto;
  @BindView(R.id.ll_right_photo) LinearLayout mLlRightPhoto;

  /**
   * Read only when a child fragment is first constructed, so changing it later does not affect a
   * child that already exists.
   */
  private String category = "all";
  private TakingSnapshotsFragment allFragment;
  private TakingSnapshotsFragment clubFragment;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated once and cached; on later calls it is detached from any previous
    // parent, because a view that has a parent cannot be added to another container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.main_left_fragment, container, false);
      ButterKnife.bind(this, rootView);
      showAllFragment();
      bindClickListeners();
    }
    ViewGroup viewGroup = (ViewGroup) rootView.getParent();
    if (viewGroup != null) {
      viewGroup.removeView(rootView);
    }
    return rootView;
  }

  private void bindClickListeners() {
    mLlLeftPhoto.setOnClickListener(this);
    mLlRightPhoto.setOnClickListener(this);
  }

  /**
   * Puts both tabs into their unselected look; onClick calls this before highlighting the tapped
   * tab.
   */
  private void resetTabColors() {
    mIvLeft.setImageResource(R.mipmap.photo_tab01);
    mIvRight.setImageResource(R.mipmap.photo_tab02);
    mTvLeft.setTextColor(getResources().getColor(R.color.home_table_normal));
    mTvRight.setTextColor(getResources().getColor(R.color.home_table_normal));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_left_photo:
        category = "all";
        showAllFragment();
        resetTabColors();
        mIvLeft.setImageResource(R.mipmap.photo_tab01_active);
        mTvLeft.setTextColor(getResources().getColor(R.color.home_table_selected));
        break;
      case R.id.ll_right_photo:
        category = "club";
        showClubFragment();
        resetTabColors();
        mIvRight.setImageResource(R.mipmap.photo_tab02_active);
        mTvRight.setTextColor(getResources().getColor(R.color.home_table_selected));
        break;
      default:
        break;
    }
  }

  private void showAllFragment() {
    if (allFragment == null) {
      allFragment = new TakingSnapshotsFragment(category);
    }
    switchFragment(allFragment);
  }

  private void showClubFragment() {
    if (clubFragment == null) {
      clubFragment = new TakingSnapshotsFragment(category);
    }
    switchFragment(clubFragment);
  }

  /**
   * Uses the activity's fragment manager to replace whatever is in fl_taking_snapshots; commit
   * schedules the transaction rather than running it at once.
   */
  private void switchFragment(Fragment fragment) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.fl_taking_snapshots, fragment);
    transaction.commit();
  }
}
