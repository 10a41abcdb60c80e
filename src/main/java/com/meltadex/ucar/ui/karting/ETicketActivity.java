/*
 * Shows the user's e-tickets in two tabs, unused and used, loading them page by page from
 * api.getTickets and grouping them by place under a header that holds the tab strip. Each page's
 * tickets are stamped with the current usedState and merged into tickets, a list of per-place
 * groups. ticketsByPlace maps each placeid to the first ticket of its group, so tickets from later
 * pages join the existing group. Switching tabs clears both collections, resets paging and
 * reloads, while onLoadMore fetches the next page. An empty result shows a footer with an
 * empty-state message sized to fill most of the screen.
 */
package com.meltadex.ucar.ui.karting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.TicketsResp;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.karting.TicketsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.TicketAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.TicketRuleDialog;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ETicketActivity extends BaseActivity implements View.OnClickListener,
        com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener,
        SuperRecyclerView.LoadingListener {

    /**
     * Tab index 0 gives usedState 0 and index 1 gives usedState 1, which is sent to the server as
     * the filter.
     */
    private String[] tabTitles = {"未使用", "已使用"};
    private CommonTabLayout tabLayout;
    private TextView emptyTipView;

    private List<TicketsResp> tickets;
    private ArrayList<TabItem> tabEntities;
    /**
     * Holds the first ticket seen for each placeid; it identifies that place's group by reference.
     */
    private HashMap<Integer, TicketsModel> ticketsByPlace;

    private TicketAdapter mAdapter;

    private View headerView, footerView;
    private TicketRuleDialog ruleDialog;

    /**
     * pageIndex counts pages from 0, and pageSize doubles as the threshold for spotting the last
     * page.
     */
    private int pageIndex = 0, pageSize = 10, usedState = 0;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;

    private void addTickets(TicketsResp resp) {
        if (resp.tickets != null && resp.tickets.size() > 0) {
            // A short page, for example 7 tickets when 10 were asked for, means no more pages. An
            // exactly full last page leaves load-more on until the next, empty, page turns it off
            // below.
            if (resp.tickets.size() < pageSize)
                superRecyclerView.setLoadMoreEnabled(false);
            // a new place starts a new group, otherwise the ticket joins the last group
            for (TicketsModel ticket : resp.tickets) {
                ticket.used = usedState;
                if (!ticketsByPlace.containsKey(ticket.placeid)) {
                    TicketsResp ticketsResp = new TicketsResp();
                    ticketsResp.title = ticket.placename;
                    List<TicketsModel> models = new ArrayList<>();
                    models.add(ticket);
                    ticketsResp.tickets = models;
                    tickets.add(ticketsResp);
                    ticketsByPlace.put(ticket.placeid, ticket);
                } else {
                    // A ticket from an already-seen place joins the group that starts with the
                    // first ticket recorded for its placeid.
                    TicketsModel first = ticketsByPlace.get(ticket.placeid);
                    // Linear scan that finds the group whose first element is that same object,
                    // not an equal one.
                    for (TicketsResp group : tickets) {
                        if (group.tickets.size() > 0 && group.tickets.get(0) == first) {
                            group.tickets.add(ticket);
                            break;
                        }
                    }
                }
            }
        } else {
            superRecyclerView.setLoadMoreEnabled(false);
        }
        // Runs even for an empty page so the end of loading and the empty state are shown.
        showTickets();
    }

    private void updateEmptyState(List<TicketsResp> dispatchedModels) {
        if (dispatchedModels.size() == 0) {
            mAdapter.removeAllFooterView();
            // The empty-state footer is given the screen height minus 150 dp, so it fills the
            // space below the header.
            mAdapter.addFooterView(footerView, (screenHeight - DialogUtils.dpToPx(150, this)));
            emptyTipView.setText("暂无票据");
        } else {
            mAdapter.removeAllFooterView();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        mTvTitle.setText("电子票");
        tickets = new ArrayList<>();
        tabEntities = new ArrayList<>();
        ticketsByPlace = new HashMap<>();
        // Inflated against the list's parent for layout parameters but not attached, since the
        // adapter places it as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_commontable_layout, (ViewGroup) superRecyclerView.getParent(), false);
        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        emptyTipView = (TextView) footerView.findViewById(R.id.tv_dev);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (int j = 0; j < tabTitles.length; j++) {
            tabEntities.add(new TabEntity(tabTitles[j], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);
        mFlBack.setOnClickListener(this);
        superRecyclerView.setLoadingListener(this);
        // Created once and reused each time a ticket's rule link is tapped.
        ruleDialog = new TicketRuleDialog(this, R.style.MyDialogStyle);
    }

    private void loadTickets() {
        api.getTickets(session.getUserId(), usedState, pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<TicketsResp>() {
                    @Override
                    public void onSuccess(TicketsResp ticketsResp) {
                        addTickets(ticketsResp);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page; the first page stays at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        superRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    private void showTickets() {
        if (mAdapter == null) {
            mAdapter = new TicketAdapter(this, screenWidth, tickets, new TicketAdapter.TicketItemListener() {
                @Override
                public void onItemSelected(View view, int layoutPosition, int subPostion) {
                    switch (view.getId()) {
                        case R.id.tv_rule:
                            DialogUtils.showDialog(ruleDialog);
                            break;
                    }
                }
            });
            mAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Only a first page, such as one loaded after a tab switch, scrolls the list back to the
        // top.
        if (pageIndex == 0)
            superRecyclerView.smoothScrollToPosition(0);
        superRecyclerView.completeRefresh();
        // Refreshes the footer and redraws the list after each page.
        updateEmptyState(tickets);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
        loadTickets();
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0)
            usedState = 0;
        else
            usedState = 1;
        // Both collections are cleared together; a stale ticketsByPlace entry would send new
        // tickets looking for a group that no longer exists, and they would be dropped.
        ticketsByPlace.clear();
        tickets.clear();
        // The other tab may have turned load-more off on its last page, so it is turned back on
        // for the fresh list.
        superRecyclerView.setLoadMoreEnabled(true);
        pageIndex = 0;
        loadTickets();
    }

    /**
     * Tapping the current tab again does nothing; the list is kept as is.
     */
    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eticket;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
        }
    }

    /**
     * Pull-to-refresh is disabled in initViews, so this is never needed.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadTickets rolls it back if the request fails.
        pageIndex++;
        loadTickets();
    }

}
