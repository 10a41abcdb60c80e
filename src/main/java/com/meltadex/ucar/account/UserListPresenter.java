/*
 * Loads profiles for a batch of user ids in one request and passes the BatchUserProfile to a
 * UserListView. The list goes to the api together with the fixed arguments "0" and "profile". The
 * response is mapped by ResultExtractor, scheduled by SchedulerTransformer and delivered through a
 * CallbackSubscriber. A failed request gives the view null before ErrorToaster reports the
 * throwable.
 */
package com.meltadex.ucar.account;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

import java.util.List;

public class UserListPresenter extends BasePresenter {
    private UserListView view;
    private Context context;

    public UserListPresenter(UserListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * One call covers every id, so a failure yields null for the whole batch.
     */
    public void loadUserList(List<String> userIds) {
        api.getUserList("0","profile",userIds).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showUserList(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(BatchUserProfile result) {
                        view.showUserList(result);
                    }
                }));
    }
}
