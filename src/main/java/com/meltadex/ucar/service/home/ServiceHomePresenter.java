/*
 * Loads the service home layout and a paged list of 4S entries for one city fixed at construction,
 * and passes them to ServiceHomeView. Unlike the ask presenters, it does not extend BasePresenter;
 * the UCarApi is handed in through the constructor. The two methods treat empty and failed results
 * differently, so the view must cope with both.
 */
package com.meltadex.ucar.service.home;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ManitListResp;
import com.meltadex.ucar.http.protocal.ServiceHomeResp;

import java.util.ArrayList;

public class ServiceHomePresenter {
    private String city;
    private ServiceHomeView view;
    private UCarApi api;
    private Context context;

    public ServiceHomePresenter(String city,ServiceHomeView view, UCarApi api,Context context) {
        this.city = city;
        this.view = view;
        this.api = api;
        this.context=context;
    }

    public void loadServiceHome(){
        api.getServiceHome(city)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ServiceHomeResp>() {
                    // A null response or a null servhome ends the callback without calling the
                    // view, so the view is not updated at all in that case.
                    @Override
                    public void onSuccess(ServiceHomeResp result) {
                        if(result==null||result.servhome==null){
                            return;
                        }
                        view.showServiceHome(result.servhome);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failure sends an empty list rather than null, so showServiceHome never
                        // receives null from this class.
                        view.showServiceHome(new ArrayList<>());
                        ErrorToaster.handleErrorWithFallback(context,t,null);
                    }
                }));
    }

    public void load4SList(int page,int pageSize){
        // The third argument is a fixed 0 between page and pageSize; the ProgressSubscriber is
        // given the context and a loading message.
        api.get4SList(city,page,0,pageSize)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<ManitListResp>() {
                    @Override
                    public void onSuccess(ManitListResp result) {
                        view.show4SList(result.manlist);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure, show4SList is not called; only ErrorToaster sees the error.
                        ErrorToaster.handleErrorWithFallback(context,t,null);
                    }
                },context,"数据加载中..."));
    }
}
