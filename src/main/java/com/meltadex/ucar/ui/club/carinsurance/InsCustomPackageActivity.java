/*
 * Lets the user assemble a custom insurance combination and submit it as an offer request.
 * initData sets up the views and reads the intent extras. loadInsuranceProject then fetches the
 * items, nests child items under their parents, builds the row list in insurances and applies any
 * preselection from the sumpids extra before showInsuranceList binds that list to the
 * RecyclerView. Row clicks and the chooser dialog change the CarInsurance objects in insurances in
 * place and refresh the adapter. On finish, buildSumPids encodes the checked rows, and a
 * successful submitOffer posts a RefreshEvent3 carrying that string and closes the screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent3;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsOfferResp;
import com.meltadex.ucar.http.protocal.InsuranceProject;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.InOfferReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarInsuranceAdapter2;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.widget.dialog.InsuranceDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class InsCustomPackageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_finish)
    TextView mTvBtn;

    /**
     * Car read from the "car" extra; its carid is sent with the offer request.
     */
    private CarInfor carInfo;
    private InsuranceDialog insuranceDialog;

    private TipDialog tipDialog5;
    /**
     * Combination string passed in by the caller, possibly null; it preselects rows after loading
     * and blocks resubmitting the same combination.
     */
    private String sumPids;
    /**
     * Second combination the finish button refuses to resubmit; it is only compared, never parsed.
     */
    private String defaultSumPids;

    private CarInsuranceAdapter2 adapter;
    /**
     * Rows shown by the adapter, in display order; the adapter is built on this same list, so rows
     * are edited in place and the adapter is then notified.
     */
    private List<CarInsurance> insurances;
    /**
     * Maps each typeName to the index of the copy row added after the first item of that type;
     * only its keys are read, to tell whether a type has been seen yet.
     */
    private HashMap<String, Integer> typeIndexes;
    /**
     * Copies of every typeValue 2 row keyed by id, taken before the preselection pass changes any
     * row, so a row that took on a child's fields can be restored to its parent.
     */
    private HashMap<Integer, CarInsurance> insurancesById;

    /**
     * Builds a new row from the given one with typeValue forced to 2; parentid and choosed are not
     * copied, and thirdList is the same list object, so a change to one list shows in both.
     */
    private CarInsurance copyInsurance(CarInsurance insu) {
        CarInsurance insurance = new CarInsurance();
        insurance.id = insu.id;
        insurance.name = insu.name;
        insurance.subtype = insu.subtype;
        insurance.typeName = insu.typeName;
        insurance.checked = insu.checked;
        insurance.thirdList = insu.thirdList;
        insurance.flag = insu.flag;
        insurance.typeValue = 2;
        return insurance;
    }

    /**
     * Opens a bottom dialog over choices; a pick overwrites the row at index with the chosen
     * child's name, flag, subtype, id and parentid and marks it checked and chosen. The row keeps
     * its own thirdList, which lets it be deselected and restored later.
     */
    private void showInsuranceChooser(final int index, final List<CarInsurance> choices) {
        insuranceDialog = new InsuranceDialog(this, R.style.MyDialogStyleBottom, choices, new InsuranceDialog.InsuranceItemCallback() {
            @Override
            public void onInsuranceSelected(View chooser, int index1) {
                insurances.get(index).name = choices.get(index1).name;
                insurances.get(index).flag = choices.get(index1).flag;
                insurances.get(index).subtype = choices.get(index1).subtype;
                insurances.get(index).id = choices.get(index1).id;
                insurances.get(index).parentid = choices.get(index1).parentid;
                insurances.get(index).checked = 1;
                insurances.get(index).choosed = 1;
                adapter.notifyDataSetChanged();
                insuranceDialog.dismiss();
            }
        });

        DialogUtils.showInsuranceDialog(insuranceDialog);
    }

    /**
     * Sends offerReq for carInfo.carid with the session token; ResultExtractor unwraps the result
     * and SchedulerTransformer sets where it is delivered. A non-empty msg is shown first, and the
     * screen closes only once it is confirmed; a null or empty msg closes the screen at once.
     */
    private void submitOffer(final InOfferReq offerReq) {
        api.insOffer(session.getToken(), carInfo.carid, offerReq)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<InsOfferResp>(new ResultCallback<InsOfferResp>() {
                    @Override
                    public void onSuccess(InsOfferResp resp) {
                        if ((resp.msg != null) && (resp.msg.length() > 0)) {
                            showConfirmTip(resp.msg, offerReq.sumpids);
                        } else {
                            sendRefreshAndFinish(offerReq.sumpids);
                        }   //if
                    }   //onSuccess

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure the error is reported and the screen stays open, so the
                        // selection can be changed and sent again.
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }   //onFailure
                }));
    }   //submitOffer


    /**
     * Posts the submitted combination on the default EventBus as a REFRESH RefreshEvent3, so
     * subscribers to that event receive the string, and then closes this screen.
     */
    private void sendRefreshAndFinish(String sumPids) {
        RefreshEvent3 event = new RefreshEvent3();
        event.type = RefreshEvent3.EventType.REFRESH;
        event.data = sumPids;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        finish();
    }   //sendRefreshAndFinish


    /**
     * Shows the server message in a tip dialog; only a click on tv_confirm dismisses it and then
     * runs sendRefreshAndFinish with the submitted string.
     */
    private void showConfirmTip(String msg, final String sumPids) {
        tipDialog5 = new TipDialog(this, R.style.MyDialogStyle, "信息提示", msg, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        tipDialog5.dismiss();
                        sendRefreshAndFinish(sumPids);
                        break;
                }
            }   //onConfirmed
        });
        DialogUtils.showTipDialog(tipDialog5);
    }

    /**
     * Must run before loadInsuranceProject, because it creates the collections the load callback
     * fills and reads the extras that callback uses for preselection. The copy action on the right
     * is wired only when the Debug flag from lifecycleHelper is true.
     */
    private void initView() {
        mTvTitle.setText("自定义套餐");
        insurances = new ArrayList<>();
        typeIndexes = new LinkedHashMap<>();
        insurancesById = new LinkedHashMap<>();
        if (lifecycleHelper.getBoolean("Debug", false)) {
            mFlRight.setOnClickListener(this);
            mTvRight.setText("复制");
            mTvRight.setVisibility(View.VISIBLE);
        }   //if

        carInfo = (CarInfor) getIntent().getSerializableExtra("car");
        sumPids = getIntent().getStringExtra("sumpids");
        defaultSumPids = getIntent().getStringExtra("defsumpids");

        mFlBack.setOnClickListener(this);
        mTvBtn.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds rows in passes: it labels each item by subtype, moves items with parentid above 0
     * into their parent's thirdList, and appends top-level items grouped by typeName. It then
     * snapshots the rows by id and applies the sumpids preselection.
     */
    private void loadInsuranceProject() {
        api.getInsuranceProject(5, "0")
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<InsuranceProject>(new ResultCallback<InsuranceProject>() {
                    @Override
                    public void onSuccess(InsuranceProject project) {
                        // Cleared so that a repeated load does not keep snapshots from an earlier
                        // one.
                        insurancesById.clear();
                        // An empty list leaves the screen with no rows and no adapter.
                        if (project.consumptionlist.size() > 0) {
                            List<CarInsurance> t1List = new ArrayList<>();
                            for (CarInsurance insurance : project.consumptionlist) {
                                // Items with subtype below 10 get the first label and start
                                // checked and chosen; for example, subtype 3 is preselected and
                                // subtype 12 is not.
                                if (insurance.subtype < 10) {
                                    insurance.typeName = "基本险";
                                    insurance.checked = 1;
                                    insurance.choosed = 1;
                                } else {
                                    insurance.typeName = "商业险";
                                }   //if
                            }   //for
                            t1List.addAll(project.consumptionlist);
                            List<CarInsurance> t2List = new ArrayList<>();
                            for (CarInsurance insurance : project.consumptionlist) {
                                // An item with parentid above 0 is a child: it leaves the
                                // top-level list and can only be reached through its parent's
                                // thirdList. A child whose parentid matches no top-level id is not
                                // shown anywhere.
                                if (insurance.parentid > 0) {
                                    t2List.add(insurance);
                                    t1List.remove(insurance);
                                }
                            }   //for
                            for (int i = 0; i < t1List.size(); i++) {
                                for (int j = 0; j < t2List.size(); j++) {
                                    if (t1List.get(i).id == t2List.get(j).parentid) {
                                        t1List.get(i).thirdList.add(t2List.get(j));
                                    }
                                }
                            }
                            // The first item of each typeName is added with typeValue 1, followed
                            // by a typeValue 2 copy of itself; later items of that type are added
                            // only as typeValue 2. For example, items A and B of one type and C of
                            // another give rows A(1), A'(2), B(2), C(1), C'(2). An item of a type
                            // seen earlier is appended where it falls in the server order.
                            for (CarInsurance insurance : t1List) {
                                if (!typeIndexes.containsKey(insurance.typeName)) {
                                    insurance.typeValue = 1;
                                    insurances.add(insurance);
                                    insurances.add(copyInsurance(insurance));
                                    typeIndexes.put(insurance.typeName, insurances.size() - 1);
                                } else {
                                    insurance.typeValue = 2;
                                    insurances.add(insurance);
                                }   //if
                            }   //for
                            // Only typeValue 2 rows are snapshotted, and only those rows are ever
                            // written into the combination string.
                            for (CarInsurance insurance : insurances) {
                                if (insurance.typeValue == 2) {
                                    insurancesById.put(insurance.id, copyInsurance(insurance));
                                }   //if
                            }   //for
                            // Each comma-separated id|n entry marks the matching row checked, and
                            // also chosen when n is "1"; entries without | are skipped. For a row
                            // with children, a matching child id also copies that child's fields
                            // into the row, so "8|1", where 8 is a child of row 5, turns row 5
                            // into item 8, checked and chosen.
                            if (sumPids != null) {
                                String[] checkedInfor = sumPids.split(",");
                                for (String s : checkedInfor) {
                                    if (s.contains("|")) {
                                        String[] cc = s.split("\\|");
                                        for (int i = 0; i < insurances.size(); i++) {
                                            CarInsurance ins = insurances.get(i);
                                            if (ins.typeValue == 2) {
                                                if (ins.thirdList.size() > 0) {
                                                    for (CarInsurance i1 : ins.thirdList) {
                                                        if (("" + i1.id).equals(cc[0])) {
                                                            i1.checked = 1;
                                                            if (cc[1].equals("1")) {
                                                                i1.choosed = 1;
                                                            }   //if
                                                            // buildSumPids reads the row, not the child, so the
                                                            // child's id has to be copied up into the row for it
                                                            // to be encoded.
                                                            insurances.get(i).name = i1.name;
                                                            insurances.get(i).flag = i1.flag;
                                                            insurances.get(i).subtype = i1.subtype;
                                                            insurances.get(i).id = i1.id;
                                                            insurances.get(i).parentid = i1.parentid;
                                                            insurances.get(i).checked = i1.checked;
                                                            insurances.get(i).choosed = i1.choosed;
                                                        }
                                                    }   //for
                                                } else {
                                                    if (("" + ins.id).equals(cc[0])) {
                                                        ins.checked = 1;
                                                        if (cc[1].equals("1")) {
                                                            ins.choosed = 1;
                                                        }   //if
                                                    }
                                                }   //if
                                            }   //if
                                        }   //for
                                    }   //if
                                }   //for
                            }   //if
                            showInsuranceList();
                        }
                    }   //onSuccess

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }   //onFailure
                }));
    }

    /**
     * Creates the adapter once, on the shared list; later calls only refresh it. Each row has two
     * click targets: ll_choose toggles whether the row is selected, and ll_no_indemnify toggles
     * its choosed mark.
     */
    private void showInsuranceList() {
        //选择险种
        if (adapter == null) {
            adapter = new CarInsuranceAdapter2(this, insurances, new CarInsuranceAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    CarInsurance insurance = insurances.get(pos);
                    switch (itemView.getId()) {
                        case R.id.ll_choose:
                            // Selecting a row that has children opens the chooser on the list
                            // sorted by ListSorter, and the row stays unchecked until a pick is
                            // made; a row without children is checked and chosen at once.
                            if (insurance.checked == 0) {
                                if (insurance.thirdList.size() > 0) {
                                    showInsuranceChooser(pos, ListSorter.sortInsuranceByIdDesc(insurance.thirdList));
                                } else {
                                    insurance.checked = 1;
                                    insurance.choosed = 1;
                                }   //if
                            } else {
                                // Deselecting a row that currently holds a child (it has children
                                // and its parentid is above 0) puts back the parent's fields from
                                // the snapshot; otherwise the row would keep the child's id after
                                // being unchecked.
                                if ((insurance.thirdList.size() > 0) && (insurance.parentid > 0)) {
                                    CarInsurance insu = null;
                                    if (insurancesById.containsKey(insurance.parentid)) {
                                        insu = insurancesById.get(insurance.parentid);
                                    }
                                    // If no snapshot exists for that parent id, the click is
                                    // ignored, the row stays checked and no refresh happens.
                                    if (insu == null) {
                                        break;
                                    }
                                    insurances.get(pos).name = insu.name;
                                    insurances.get(pos).flag = insu.flag;
                                    insurances.get(pos).subtype = insu.subtype;
                                    insurances.get(pos).id = insu.id;
                                    insurances.get(pos).parentid = insu.parentid;
                                }   //if
                                insurance.checked = 0;
                                insurance.choosed = 0;
                            }   //if
                            adapter.notifyDataSetChanged();
                            break;

                        case R.id.ll_no_indemnify:
                            // A row with children cannot be marked until a child is picked. For
                            // other rows, marking also checks the row, while unmarking leaves it
                            // checked.
                            if ((insurance.thirdList.size() > 0) && (insurance.checked == 0)) {
                                break;
                            }
                            if (insurance.choosed == 0) {
                                insurance.choosed = 1;
                                insurance.checked = 1;
                            } else {
                                insurance.choosed = 0;
                            }   //if
                            adapter.notifyDataSetChanged();
                            break;
                    }   //switch
                }   //onItemClick
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }   //if
    }   //showInsuranceList

    /**
     * Encodes the checked typeValue 2 rows as comma-separated id|n entries, in the order
     * ListSorter.sortInsuranceById returns. n is 1 only when flag is non-zero and choosed is 1; a
     * flag of 0 always gives 0. For example, checked rows with id 4 (flag 1, choosed 1) and id 9
     * (flag 0), sorted as 4 then 9, give "4|1,9|0". With no checked row the result is an empty
     * string.
     */
    private String buildSumPids() {
        List<CarInsurance> checkedList = new ArrayList<>();
        for (CarInsurance insurance : insurances) {
            if ((insurance.checked == 1) && (insurance.typeValue == 2)) {
                checkedList.add(insurance);
            }   //if
        }   //for

        String sumPidsTemp = "";
        checkedList = ListSorter.sortInsuranceById(checkedList);
        for (CarInsurance insurance : checkedList) {
            if (insurance.checked == 1) {
                if (insurance.flag == 0) {
                    if (sumPidsTemp.length() == 0) {
                        sumPidsTemp = insurance.id + "|0";
                    } else {
                        sumPidsTemp = sumPidsTemp + "," + insurance.id + "|0";
                    }   //if
                } else {
                    if (insurance.choosed == 1) {
                        if (sumPidsTemp.length() == 0) {
                            sumPidsTemp = insurance.id + "|1";
                        } else {
                            sumPidsTemp = sumPidsTemp + "," + insurance.id + "|1";
                        }   //if
                    } else {
                        if (sumPidsTemp.length() == 0) {
                            sumPidsTemp = insurance.id + "|0";
                        } else {
                            sumPidsTemp = sumPidsTemp + "," + insurance.id + "|0";
                        }   //if
                    }   //if
                }   //if
            }   //if
        }   //for

        return sumPidsTemp;
    }

    /**
     * initView has to run first, so the fields and extras it sets are ready when the load callback
     * reads them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initView();
        loadInsuranceProject();
    }   //initData

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_custom_package;
    }   //getLayoutId

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.fl_right:
                // Copies the current string to the clipboard and shows it in a toast; the rows do
                // not change between the two calls, so both produce the same text.
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(buildSumPids());
                showToast("复制成功：" + buildSumPids());
                break;

            case R.id.tv_finish:
                String sum = buildSumPids();
                // Concatenating with "" turns a null extra into the text "null", which a built
                // string of ids never equals. This check runs before the empty check, so if either
                // extra is an empty string, an empty selection gets the already-exists toast.
                if (sum.equals("" + defaultSumPids) || sum.equals("" + sumPids)) {
                    showToast("该车险组合已存在");
                } else {
                    if (sum.length() == 0) {
                        showToast("请选择您所需的车险组合");
                    } else {
                        // The built string is sent unchanged with plan "custom", and it comes back
                        // in the refresh event once the offer succeeds.
                        InOfferReq offerReq = new InOfferReq();
                        offerReq.sumpids = sum;
                        offerReq.plan = "custom";
                        submitOffer(offerReq);
                    }   //if
                }   //if
                break;
        }   //switch
    }   //onClick
}   //class InsCustomPackageActivity
