/*
 * Fetches one page of expert categories for the current user and hands it to an
 * ExpertCateCallback. The response is mapped through ResultExtractor and composed with
 * SchedulerTransformer. CallbackSubscriber then dispatches it to onSuccess or onFailure.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ExpertCateResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 专家分类列表 - Presenter
 */
public class ExpertCatePresenter extends BasePresenter {

    private ExpertCateCallback callback;
    private Context context;

    public ExpertCatePresenter(ExpertCateCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 获取专家分类列表
     *
     * @param pageNo  页码
     */
    public void loadExpertCategories(String pageNo) {
        // The page number arrives as a String, unlike the int pages of the other presenters, and
        // is forwarded unchanged after the user id.
        api.getExpertCateGory(app.getUserId(), pageNo)
                .map(new ResultExtractor<ExpertCateResp>())
                .compose(new SchedulerTransformer<ExpertCateResp>())
                .subscribe(new CallbackSubscriber<ExpertCateResp>(new ResultCallback<ExpertCateResp>() {
                    @Override
                    public void onSuccess(ExpertCateResp result) {
                        callback.onExpertCategoriesLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load passes null to the view before ErrorToaster handles the
                        // throwable with a null fallback argument.
                        callback.onExpertCategoriesLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
