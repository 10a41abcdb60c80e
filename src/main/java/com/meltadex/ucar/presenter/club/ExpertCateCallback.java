package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.ExpertCateResp;

/**
 * ExpertCatePresenter 的查询结果回调
 */
public interface ExpertCateCallback {

    /** 专家分类列表加载完成（失败时回调 null） */
    void onExpertCategoriesLoaded(ExpertCateResp resp);
}
