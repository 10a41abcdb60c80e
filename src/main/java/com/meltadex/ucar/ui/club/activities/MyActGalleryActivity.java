/*
 * Shows the signed-in user's photos for one activity, lets the user edit and save their titles,
 * and deletes single photos after a confirmation dialog. initData reads actId and actStatus from
 * the launching intent and then loads the gallery. The adapter, the delete dialog and the save
 * call all share the photos list, so that list is changed in place and the adapter is notified
 * rather than replaced. After a save or a delete succeeds, a CarEvent is posted so that other
 * screens can reload.
 */
package com.meltadex.ucar.ui.club.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.UploadActPhotoModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MyActGalleryAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyActGalleryActivity extends BaseActivity {

  @BindView(R.id.list_view) ListView mListView;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_right) TextView mTvRight;
  @BindView(R.id.ll_no_data) LinearLayout mLlNoData;

  /**
   * Created once in initView and afterwards only appended to or shrunk, because the adapter holds
   * this same list.
   */
  private List<ActPhotoModel> photos;
  private MyActGalleryAdapter adapter;
  private ChooseDialog deleteDialog;
  /**
   * Row index set in the adapter's callback and read by the delete dialog's confirm button, so it
   * must be set before the dialog is shown.
   */
  private int selectedPosition = 0;

  private String actId;
  private int actStatus;

  @OnClick public void back() {
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_my_act_gallery;
  }

  @Override public void initData(Bundle savedInstanceState) {
    applyStatusBarColor();
    // The dialog and the list must exist before loadGallery runs, and actId must be read before it
    // too, since the request sends actId.
    initDeleteDialog();
    initView();
    actId = getIntent().getStringExtra("actId");
    actStatus = getIntent().getIntExtra("actStatus", 0);
    loadGallery();
  }

  private void initView() {
    mTvTitle.setText("我的照片");
    mTvRight.setText("完成");
    mTvRight.setVisibility(View.VISIBLE);
    photos = new ArrayList<>();
    mListView.setDividerHeight(DialogUtils.dip2px(8, this));
  }

  private void initDeleteDialog() {
    deleteDialog = new ChooseDialog(this, R.style.MyDialogStyle, v -> {
      switch (v.getId()) {
        case R.id.cancel_exit:
          deleteDialog.dismiss();
          break;

        case R.id.sure_exit:
          deleteDialog.dismiss();
          // Deletes the row last tapped in the adapter; the photo leaves the list only after the
          // server reports success.
          deletePhoto(photos.get(selectedPosition));
          break;

        default:
          break;
      }
    }, "删除照片", "确定删除吗");
  }

  private void loadGallery() {
    api.getMyActGallery(session.getUserId(), actId)
        .map(new ApiClient.ResultExtractor()).compose(
        new ApiClient.SchedulerTransformer())
        .subscribe(new CallbackSubscriber(new ResultCallback<UploadActPhotoModel>() {
          @Override public void onFailure(Throwable e) {
            ErrorToaster.handleErrorWithFallback(instance, e, null);
          }

          @Override public void onSuccess(UploadActPhotoModel resp) {
            // A non-empty result is appended to photos rather than replacing it, and an empty
            // result switches the screen to the no-data view.
            if (resp.actphotos.size() > 0) {
              mListView.setVisibility(View.VISIBLE);
              mLlNoData.setVisibility(View.GONE);
              photos.addAll(resp.actphotos);
              setupAdapter();
            } else {
              mListView.setVisibility(View.GONE);
              mLlNoData.setVisibility(View.VISIBLE);
            }
          }
        }));
  }

  private void setupAdapter() {
    // The adapter is built once, on the first non-empty load; later calls only refresh it, because
    // it already holds photos.
    if (adapter == null) {
      adapter = new MyActGalleryAdapter(this, actStatus, photos, (v, position) -> {
        selectedPosition = position;
        DialogUtils.showDialog(deleteDialog);
      });
      mListView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  // Tells other screens to reload the activity data.
  private void postRefreshEvent() {
    CarEvent event = new CarEvent();
    event.type = CarEvent.EventType.REFRESHACTOVER;
    EventBus.getDefault().post(event);
  }

  @OnClick public void update() {
    // With no photos nothing is sent, which also means adapter is not read before setupAdapter has
    // created it.
    if (photos.size() >= 1) {
      for (int i = 0; i < photos.size(); i++) {
        // Copies the title typed in each row back into the model at the same index before the
        // whole list is sent.
        photos.get(i).title = adapter.getTitle(i);
      }
      UploadActPhotoModel model = new UploadActPhotoModel();
      model.photos.addAll(photos);
      api.updateMyActPhoto(session.getUserId(), actId, model).map(new ApiClient.ResultExtractor())
          .compose(new ApiClient.SchedulerTransformer())
          .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
            @Override public void onFailure(Throwable e) {
              ErrorToaster.handleErrorWithFallback(instance, e, null);
            }

            @Override public void onSuccess(Object resp) {
              showToast("更新完成");
              postRefreshEvent();
            }
          }));
    }
  }

  private void deletePhoto(ActPhotoModel photo) {
    api.deleteMyActPhoto(session.getUserId(), actId, photo.resid)
        .map(new ApiClient.ResultExtractor()).compose(
        new ApiClient.SchedulerTransformer())
        .subscribe(new ProgressSubscriber(new ResultCallback<Object>() {
          @Override public void onFailure(Throwable e) {
            ErrorToaster.handleErrorWithFallback(instance, e, null);
          }

          @Override public void onSuccess(Object resp) {
            // Removes the same object that was passed in rather than an index, then switches to
            // the no-data view if the last photo is gone.
            photos.remove(photo);
            adapter.notifyDataSetChanged();
            if (photos.size() > 0) {
              mListView.setVisibility(View.VISIBLE);
              mLlNoData.setVisibility(View.GONE);
            } else {
              mListView.setVisibility(View.GONE);
              mLlNoData.setVisibility(View.VISIBLE);
            }
            postRefreshEvent();
          }
        }, this, "正在删除..."));
  }
}
