/*
 * Shows a club's maintenance schedule as a horizontal strip of mileage items, one per handbook
 * from the server, above a list of the consumables chosen for the current handbook. initData reads
 * the club and car ids and builds the views, then requests the handbooks. On success the strip is
 * built and handbook 0 is shown. Tapping a mileage item, or releasing a scroll that then settles,
 * selects one handbook index. For that index, loadConsumptions and showHandBook refill the shared
 * selectedConsumptions and projects lists in place and notify the two adapters that hold them.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.HandBookResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ConsumptionModel;
import com.meltadex.ucar.model.club.HandBook;
import com.meltadex.ucar.model.club.KeepCarProject;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.KeepCarProjectAdapter2;
import com.meltadex.ucar.ui.adapter.KeepPriceAdapter;
import com.meltadex.ucar.util.DialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeepCarManualActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Last scroll offset seen by the settle poll, compared with the next reading to detect that
     * scrolling has stopped.
     */
    private int currentScroll = 0;
    /**
     * Width of one mileage item, a third of the screen, so item i starts at scroll offset i *
     * pageWidth.
     */
    private int pageWidth = 0;

    private String clubId;
    private String bid;
    private String sid;

    private HorizontalScrollView scrollView;
    private RecyclerView projectRecyclerView;
    private LinearLayout mileageLayout;
    private TextView mileageText, priceText;
    private DecimalFormat decimalFormat;
    private View dividerLeft, dividerRight;
    private KeepCarProjectAdapter2 projectAdapter;
    private KeepPriceAdapter consumptionAdapter;

    private View headerView, footerView;
    private List<KeepCarProject> projects;
    private List<HandBook> handBooks;
    private List<ConsumptionModel> consumptions, selectedConsumptions;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubId");
        bid = getIntent().getStringExtra("bid");
        sid = getIntent().getStringExtra("sid");
        // Must run after the extras are read, because it ends by starting the request that uses
        // clubId, bid and sid.
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keep_car_manual;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Attached to the horizontal project list: on down and move it stops its parent from
     * intercepting, so horizontal drags stay with the list, and on up it allows interception
     * again; returning false lets the list still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                projectRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                projectRecyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    // Polls the scroll position until it stops, then snaps to the nearest mileage item
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scrollView = (View) msg.obj;
            // What 17 is the settle poll posted on finger release; its obj is the scroll view
            // being watched.
            if (msg.what == 17) {
                if (currentScroll == scrollView.getScrollX()) {
                    // Rounds to the nearest page; with pageWidth 360, offset 500 gives floor 1 and
                    // remainder 140, not over 180, so it snaps to 360, while offset 600 has
                    // remainder 240 and snaps to page 2 at 720. A remainder of exactly half stays
                    // on the lower page.
                    int page = (int) Math.floor(currentScroll / (double) pageWidth);
                    if (currentScroll % pageWidth > pageWidth / 2) {
                        page += 1;
                    }
                    final int x = page * pageWidth;
                    KeepCarManualActivity.this.scrollView.smoothScrollTo(x, 0);
                    // The snap scroll happens for any page, but data is only reloaded when the
                    // page is a valid handbook index.
                    if (page >= 0 && page <= handBooks.size() - 1) {
                        loadConsumptions(page);
                        showHandBook(handBooks.get(page));
                        mileageText.setText(decimalFormat.format(handBooks.get(page).mileage));
                        priceText.setText(handBooks.get(page).price4s == 0 ? "--" : decimalFormat.format(handBooks.get(page).price4s));
                    }
                } else {
                    // Re-poll after 50 ms, longer than a frame, then record the position that the
                    // next message compares against.
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(17, scrollView), 50);
                    currentScroll = scrollView.getScrollX();
                }
            }
        }
    };

    /**
     * Rebuilds the projects list, which the project adapter shares, from two parallel comma lists;
     * sump "A,B,C" with sumpsubtypes "2,,3" gives subtypes 2, 1 and 3.
     */
    private void showHandBook(HandBook handBook) {
        String[] projectArr = null, typeArr = null;
        if (handBook.sump != null) {
            projectArr = handBook.sump.split(",");
        }
        if (handBook.sumpsubtypes != null) {
            typeArr = handBook.sumpsubtypes.split(",");
        }
        projects.clear();
        // A handbook without sump has no projects; one without sumpsubtypes gives each subtype 1.
        for (int i = 0; projectArr != null && i < projectArr.length; i++) {
            KeepCarProject project = new KeepCarProject();
            project.name = projectArr[i];
            // An empty or missing subtype entry, as in "1,,2" or "1,2,", defaults to 1.
            if (typeArr == null || i >= typeArr.length || typeArr[i] == null || typeArr[i].length() == 0) {
                project.subtype = 1;
            } else {
                project.subtype = Integer.parseInt(typeArr[i]);
            }
            projects.add(project);
        }
        mileageText.setText(decimalFormat.format(handBook.mileage));
        priceText.setText(handBook.price4s == 0 ? "--" : decimalFormat.format(handBook.price4s));
        initImStatusListener();
    }

    /**
     * With no consumables, adds a footer at least 240dp tall, or taller if that fills the screen
     * below the header less 90dp; for example, screenHeight 2000, header 800 and 90dp at 270px
     * gives 930px. The header's measured height comes from the measure call made when the adapter
     * is created.
     */
    private void updateFooter(List<ConsumptionModel> models) {
        if (models.size() == 0) {
            consumptionAdapter.clearFooter();
            int h = DialogUtils.dpToPx(240, this);
            if (screenHeight - headerView.getMeasuredHeight() - DialogUtils.dpToPx(90, this) > h) {
                h = screenHeight - headerView.getMeasuredHeight() - DialogUtils.dpToPx(90, this);
            }
            consumptionAdapter.addFooter(footerView, h);
        } else {
            consumptionAdapter.clearFooter();
        }
        consumptionAdapter.notifyDataChanged();
    }

    /**
     * Maps every loaded consumable by id, then copies into selectedConsumptions the entries for
     * the ids in opsumpids, in that order. A repeated id adds the same model twice. If two
     * consumables share an id, the later one wins. When opsumpids is null, the selection stays
     * empty and the empty footer is shown.
     */
    private void loadConsumptions(int index) {
        selectedConsumptions.clear();
        HandBook handBook = handBooks.get(index);
        if (handBook.opsumpids != null) { //耗材id
            String[] ids = handBook.opsumpids.split(",");
            Map<String, ConsumptionModel> itemMap = new HashMap<>();
            for (ConsumptionModel model : consumptions) {
                itemMap.put(model.id, model);
            }
            for (String id : ids) {
                selectedConsumptions.add(itemMap.get(id));
            }
        }
        unregisterCloseDialogReceiver();
    }

    /**
     * Despite its name, sets up the whole screen: the empty lists the adapters will share, views
     * taken from the inflated header, and layout sizes. Its last step starts the handbook request.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("官方保养手册");
        handBooks = new ArrayList<>();
        projects = new ArrayList<>();
        consumptions = new ArrayList<>();
        selectedConsumptions = new ArrayList<>();

        pageWidth = screenWidth / 3;
        mFlBack.setOnClickListener(this);
        // Groups digits in threes with the default locale's separator, so a mileage of 10000 shows
        // as "10,000" where the separator is a comma.
        decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
        decimalFormat.setGroupingSize(3);
        headerView = getLayoutInflater().inflate(R.layout.header_keep_car, (ViewGroup) mRecyclerView.getParent(), false);
        mileageText = headerView.findViewById(R.id.tv_mile);
        priceText = headerView.findViewById(R.id.tv_price);
        scrollView = headerView.findViewById(R.id.scroll_view);
        projectRecyclerView = headerView.findViewById(R.id.recycle_view_project);
        mileageLayout = headerView.findViewById(R.id.ll_mileage);
        dividerLeft = headerView.findViewById(R.id.view1);
        dividerRight = headerView.findViewById(R.id.view2);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        projectRecyclerView.setOnTouchListener(this);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ViewGroup.LayoutParams layoutParams = dividerLeft.getLayoutParams();
        // Each divider takes half the space left beside one item; a 1080px screen gives pageWidth
        // 360 and dividers of 360 each.
        layoutParams.width = (screenWidth - pageWidth) / 2;
        dividerLeft.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = dividerRight.getLayoutParams();
        layoutParams1.width = (screenWidth - pageWidth) / 2;
        dividerRight.setLayoutParams(layoutParams1);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Releasing the finger starts the settle poll 50 ms later; the scroll view
                        // may still be flinging, so the handler keeps polling until two readings
                        // match.
                        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(17, v), 50);
                        break;
                }
                return false;
            }
        });
        readScreenSize();
    }

    /**
     * Despite its name, requests the handbook list for clubId and the car's bid and sid, and fills
     * the screen from the result.
     */
    private void readScreenSize() {
        CarInfor infor = new CarInfor();
        infor.bid = bid;
        infor.sid = sid;
        api.getHandBookList(clubId, infor)
            .map(new ApiClient.ResultExtractor())
            .compose(new ApiClient.SchedulerTransformer())
            .subscribe(new CallbackSubscriber(
                new ResultCallback() {
                    public void handleHandBooks(HandBookResp resp) {
                        if (resp.handbook != null && resp.handbook.size() > 0) {
                            mLlNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            handBooks.clear();
                            // The strip of mileage items is built before handbook 0 is shown.
                            // showHandBook then creates the project adapter, and loadConsumptions
                            // creates the consumable adapter.
                            handBooks.addAll(resp.handbook);
                            consumptions.addAll(resp.consumptions);
                            registerCloseDialogReceiver();
                            showHandBook(handBooks.get(0));
                            loadConsumptions(0);
                        } else {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only reports the error; the list and the empty view
                        // keep their current visibility.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleHandBooks((HandBookResp) o);
                    }
                }
            ));
    }

    /**
     * Despite its name, rebuilds the mileage strip with one item per handbook. Clearing it first
     * keeps a reload from adding a second copy of each item.
     */
    private void registerCloseDialogReceiver() {
        mileageLayout.removeAllViews();
        for (int i = 0; i < handBooks.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_miles, null);
            final TextView textView = (TextView) itemView.findViewById(R.id.tv_mile);
            RelativeLayout view = (RelativeLayout) itemView.findViewById(R.id.rl_item_mile);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Each item is as wide as pageWidth, so item pos lines up with scroll offset pageWidth
            // * pos, the same offset the settle snap uses.
            layoutParams.width = screenWidth / 3;
            view.setLayoutParams(layoutParams);
            textView.setText(handBooks.get(i).mileage + "km");
            final int pos = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadConsumptions(pos);
                    showHandBook(handBooks.get(pos));
                    scrollView.smoothScrollTo(pageWidth * pos, 0);
                    mileageText.setText(decimalFormat.format(handBooks.get(pos).mileage));
                    priceText.setText(handBooks.get(pos).price4s == 0 ? "--" : decimalFormat.format(handBooks.get(pos).price4s));
                }
            });
            mileageLayout.addView(itemView);
        }
    }

    /**
     * Despite its name, creates the consumable adapter with the header on its first call, or
     * notifies the existing one. Either way it then sets the footer for the current selection.
     */
    private void unregisterCloseDialogReceiver() {
        if (consumptionAdapter == null) {
            consumptionAdapter = new KeepPriceAdapter(this, selectedConsumptions);
            consumptionAdapter.addHeader(headerView);
            // Measuring with unspecified size gives the header a height before layout, which
            // updateFooter needs on this first pass.
            headerView.measure(0, 0);
            mRecyclerView.setAdapter(consumptionAdapter);
        } else {
            consumptionAdapter.notifyDataChanged();
        }
        updateFooter(selectedConsumptions);
    }

    /**
     * Created once on the shared projects list, so later calls only need to notify it after
     * showHandBook refills that list.
     */
    private void initImStatusListener() {
        if (projectAdapter == null) {
            projectAdapter = new KeepCarProjectAdapter2(this, projects, screenWidth);
            projectRecyclerView.setAdapter(projectAdapter);
        } else {
            projectAdapter.notifyDataChanged();
        }
    }
}
