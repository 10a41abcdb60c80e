/*
 * Lets the user pick which insurance items to include and returns that choice to the caller.
 * initData reads a CarInsuranceList from the "data" extra, builds an empty list shared with the
 * adapter, and then requests the dealer's project catalogue. The response is reshaped into
 * top-level rows, each with its third-level options attached and pre-checked from the incoming
 * items. Taps toggle rows or open a dialog of options. The confirm button sends the checked rows
 * back under "data" with result code 100.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsuranceProject;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ChooseProjectAdapter;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.decoration.DividerBuilder;
import com.meltadex.ucar.widget.decoration.callback.TitleCallback;
import com.meltadex.ucar.widget.dialog.InsuranceDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目
 */

public class InsuranceProjectActivity extends BaseActivity implements View.OnClickListener, SuperBaseAdapter.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_right)
    FrameLayout mFlSure;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * The incoming record from the "data" extra. Its dealerid drives the request, and its items
     * pre-check the matching rows.
     */
    private CarInsuranceList insuranceList;

    private ChooseProjectAdapter adapter;
    /**
     * The same list instance that the adapter and the divider titles read. It is mutated in place,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CarInsurance> projectList;

    /**
     * Holds the latest chooser so its callback can dismiss it; each call to showTypeChooser
     * replaces it.
     */
    private InsuranceDialog dialog;

    /**
     * index is the row's position in projectList. The chosen option's name and id overwrite the
     * row's own, and the row is marked checked, so the row now stands for that option.
     */
    private void showTypeChooser(final int index, final List<CarInsurance> types) {
        dialog = new InsuranceDialog(this, R.style.MyDialogStyleBottom, types, new InsuranceDialog.InsuranceItemCallback() {
            @Override
            public void onInsuranceSelected(View view, int position) {
                projectList.get(index).name = types.get(position).name;
                projectList.get(index).id = types.get(position).id;

                projectList.get(index).checked = 1;

                //刷新列表
                adapter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });
        DialogUtils.showDialog(dialog);
    }

    private LoadingDialog loadingDialog;

    /**
     * Must run before readScreenSize, because the response callback dismisses loadingDialog and
     * fills the projectList and adapter created here.
     */
    private void clearSemiTransparentStatusBar() {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("");

        projectList = new ArrayList<>();

        mFlBack.setOnClickListener(this);
        mFlSure.setOnClickListener(this);

        adapter = new ChooseProjectAdapter(this, projectList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // The title for each position is that row's typeName, or null for any position beyond the
        // end of projectList.
        DividerBuilder builder = DividerBuilder.DividerBuilderEntry.init(new TitleCallback() {
            @Override
            public String getTitle(int position) {
                if (projectList.size() > position)
                    return projectList.get(position).typeName;
                return null;
            }
        })
                .setGroupBackground(Color.parseColor(""))
                .setGroupHeight(DialogUtils.dp2px(35, this))
                .setDividerColor(Color.parseColor(""))
                .setDividerHeight(DialogUtils.dp2px(0.5f, this))
                .setGroupTextColor(Color.parseColor(""))
                .setGroupTextSize(DialogUtils.dp2px(15, this))
                .setTextPaddingLeft(DialogUtils.dp2px(12, this))
                .setTextPaddingRight(DialogUtils.dp2px(12, this))
                .setSticky(true)
                .build();

        mRecyclerView.addItemDecoration(builder);

    }

    private void readScreenSize() {

        // Requests with 1 and the incoming dealerid, so insuranceList must be non-null by now.
        api.getInsuranceProject(1, insuranceList.dealerid)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onProjectLoaded((InsuranceProject) data);
                    }

                    public void onProjectLoaded(InsuranceProject project) {
                        // The loading dialog is dismissed first, so it closes even when the list
                        // is empty and nothing is shown.
                        loadingDialog.dismiss();

                        if (project.consumptionlist.size() > 0) {

                            for (CarInsurance list : project.consumptionlist) {
                                // Rows with subtype below 10 start checked, and onItemClick
                                // refuses to uncheck them.
                                if (list.subtype < 10) {
                                    list.typeName = "";
                                    list.checked = 1;
                                } else {
                                    list.typeName = "";
                                }
                            }

                            // Iterating a copy lets matching entries be removed from
                            // consumptionlist without disturbing the loop.
                            List<CarInsurance> twoList = new ArrayList<>();
                            twoList.addAll(project.consumptionlist);

                            List<CarInsurance> thirdList = new ArrayList<>();
                            for (CarInsurance list : twoList) {
                                // Subtypes of 1000 and above are third-level options, and they are
                                // taken out of the main list.
                                if (list.subtype >= 1000) {
                                    thirdList.add(list);
                                    project.consumptionlist.remove(list);
                                }
                            }

                            // Each option attaches to the row whose subtype equals the option's
                            // subtype divided by 100 in integer division. For example, option 1203
                            // gives 12 and joins the row with subtype 12. An option with no
                            // matching row is dropped.
                            for (int i = 0; i < project.consumptionlist.size(); i++) {
                                for (int j = 0; j < thirdList.size(); j++) {
                                    int type = project.consumptionlist.get(i).subtype;
                                    //使用二级type和三级type筛选
                                    if (type == (thirdList.get(j).subtype / 100)) {
                                        (project.consumptionlist.get(i).thirdList).add(thirdList.get(j));
                                    }
                                }
                            }

                            // Earlier selections win: each incoming item overwrites the name and
                            // id of the row with the same subtype and checks that row.
                            if (insuranceList.items.size() > 0) {
                                for (CarInsurance list1 : insuranceList.items) {
                                    for (CarInsurance list2 : project.consumptionlist) {
                                        if (list2.subtype == list1.subtype) {
                                            list2.name = list1.name;
                                            list2.id = list1.id;
                                            list2.checked = 1;
                                        }
                                    }
                                }
                            }

                            // Rows are appended to projectList rather than replacing its contents.
                            projectList.addAll(project.consumptionlist);
                            adapter.setDatas(projectList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Also closes the loading dialog, as the success path does.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        loadingDialog.dismiss();
                    }
                }));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("");
        mTvRight.setText("");
        mTvRight.setVisibility(View.VISIBLE);

        insuranceList = (CarInsuranceList) getIntent().getSerializableExtra("data");

        clearSemiTransparentStatusBar();
        readScreenSize();

    }

    @Override
    public void onItemClick(View view, int position) {
        CarInsurance insurance = projectList.get(position);

        // Only rows with typeValue 0 react to taps; taps on other rows are ignored.
        if (insurance.typeValue == 0) {

            if (insurance.subtype < 10) {
                ToastUtils.showToast(this, "基本险为强制险，无法取消选择");
            } else {
                // A row with third-level options opens the chooser instead of toggling. Such a row
                // is checked only through a selection and cannot be unchecked here.
                if (insurance.thirdList.size() > 0) {
                    showTypeChooser(position, insurance.thirdList);
                } else {
                    // Plain rows flip checked between 0 and 1.
                    if (insurance.checked == 0) {
                        insurance.checked = 1;
                    } else {
                        insurance.checked = 0;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_keep_project;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // A fresh CarInsurance serves only as a carrier. Its thirdList collects every row
                // with typeValue 0 and checked 1, including basic rows and rows renamed by the
                // chooser.
                CarInsurance data = new CarInsurance();

                //提交选择的项目
                for (CarInsurance ins : projectList) {
                    if (ins.typeValue == 0 && ins.checked == 1) {
                        data.thirdList.add(ins);
                    }
                }

                // The carrier is returned with result code 100 under the key "data", the same key
                // used for the incoming record.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // 底单内容传入intent中，bundle对象必须实现序列化接口
                intent.putExtras(bundle);
                // 设置意图对象的result值
                setResult(100, intent);
                finish();
                break;
        }
    }
}
