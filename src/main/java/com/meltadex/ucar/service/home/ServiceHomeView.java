/*
 * Receives ServiceHomePresenter's layout list and 4S list; the layout list is empty after a failed
 * load.
 */
package com.meltadex.ucar.service.home;

import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.model.club.OffServerBean;

import java.util.List;

public interface ServiceHomeView {
    void showServiceHome(List<LayoutModel> list);
    void show4SList(List<OffServerBean> list);
}
