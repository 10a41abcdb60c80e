/*
 * Builds a travel note for one event (actid) out of ordered groups of photos called marks, then
 * saves it, publishes it or shows a preview. initData first fills the note from the event passed
 * in the intent, then builds the header and listeners, then asks the server for a stored note. A
 * stored JSON note replaces the local one, and each mark's photo list is rebuilt from its
 * comma-separated ids. The list adapter works on travels.marks itself, so screen changes are
 * in-place edits of that list followed by notifyDataSetChanged. Photo picking goes through a
 * gallery screen under request code 16; pickMode and currentMarkIndex, set before the launch,
 * decide where the returned photos land.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.HttpResultException;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActPhotoDetailResp;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.TravelDetailResp;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActTravelsMarkModel;
import com.meltadex.ucar.model.club.ActTravelsMarkReq;
import com.meltadex.ucar.model.club.ActTravelsModel;
import com.meltadex.ucar.model.club.ActTravelsReq;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CreateTravelsAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.google.gson.Gson;

/**
 * 生成游记
  */

public class CreateTravelsActivity  extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)            FrameLayout  mFlBack;
    @BindView(R.id.tv_title)           TextView     mTvTitle;
    @BindView(R.id.tv_right)           TextView     mTvRight;
    @BindView(R.id.fl_right)           FrameLayout  mFlRight;
    @BindView(R.id.list_view)          ListView     mListView;
    @BindView(R.id.btn_save)           Button       mBtnSave;
    @BindView(R.id.btn_publish)        Button       mBtnPublish;

    private View               headerView;
    private ImageView          faceView;
    private TextView           changeFaceView;
    private EditText           titleEdit;

    private CreateTravelsAdapter adapter;

    /**
     * Both come from the intent: activityDetail seeds the note's fields and is passed on after
     * publishing, while photoDetail is only forwarded to the gallery screen.
     */
    private ActivityDetailResp activityDetail;
    private ActPhotoDetailResp photoDetail;

    private ClubBean club;
    private String avatar;
    private int userRole=1;
    /**
     * Replaced at most once, by the server's stored note, and that happens before the adapter is
     * created from its marks list; after that the list is only changed in place.
     */
    private ActTravelsModel travels;

    /**
     * Set by list clicks to the row they came from; the delete dialog and onActivityResult read
     * it, so it must be set before either runs.
     */
    private int currentMarkIndex = 0;
    /**
     * Read back in onActivityResult to choose whether returned photos set the note cover, one
     * mark's cover, or a mark's whole photo list.
     */
    private int pickMode = 0;//0=封面,1=步骤封面,2=整组步骤照片
    private ChooseDialog deleteDialog, publishDialog;// 确定删除,发布

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_travels;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: loadIntentData creates travels before the others use it, and initViews
        // creates titleEdit and faceView before the fetch callback calls showTravels.
        applyStatusBarColor();
        loadIntentData();
        initViews();
        fetchTravelDetail(travels.actid);
    }

    private void fetchTravelDetail(final String actid) {
        api.getTravelDetail(actid)
                .map(new ApiClient.ResultExtractor<TravelDetailResp>())
                .compose(new ApiClient.SchedulerTransformer<TravelDetailResp>())
                .subscribe(new ProgressSubscriber<TravelDetailResp>(new ResultCallback<TravelDetailResp>() {
                    @Override
                    public void onFailure(Throwable error) {
                        // A server result error closes the screen. Any other throwable keeps the
                        // note built from the intent and starts it with one empty mark, so the
                        // list has something to edit.
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                        if(error instanceof HttpResultException) {
                            finish();
                        } else {
                            addMark(0);
                        }
                    }
                    @Override
                    public void onSuccess(TravelDetailResp data) {
                        onDetailLoaded(data);
                    }

                    private void onDetailLoaded(TravelDetailResp data) {
                        // A missing or empty travelnote keeps the intent-built note; otherwise the
                        // parsed JSON object replaces it entirely.
                        if(data.travelnote!=null&&data.travelnote.length()>0){
                            Gson gson = new Gson();
                            travels  = gson.fromJson(data.travelnote, ActTravelsModel.class);
                        }

                        if(travels.marks.size()>0){
                            for(ActTravelsMarkModel mark: travels.marks){
                                // Each mark's photoList is rebuilt from resids. For example, "a,b"
                                // gives two photos plus an empty add slot, three or more ids give
                                // no add slot, and empty resids give just the add slot.
                                mark.photoList.clear();
                                if(mark.resids!=null&&mark.resids.length()>0){
                                    String[] ids = mark.resids.split(",");
                                    for(String id: ids){
                                        ActPhotoModel photoModel = new ActPhotoModel();
                                        photoModel.resid = id;
                                        mark.photoList.add(photoModel);
                                    }

                                    // An empty-resid photo acts as the add button in the grid, so
                                    // it is appended only while fewer than three real photos are
                                    // listed.
                                    if(mark.photoList.size()<3){
                                        mark.photoList.add(createEmptyPhoto());
                                    }
                                }else{
                                    mark.photoList.add(createEmptyPhoto());
                                }
                            }
                            // With marks present the adapter is created here; with none,
                            // addMark(0) inserts an empty mark and creates the adapter instead.
                            updateMarkList();
                        }else{
                            addMark(0);
                        }

                        // Runs after either branch, so the title and cover shown come from the
                        // stored note if there was one, otherwise from the intent.
                        showTravels(travels);

                    }


                }, this, false, "数据加载中..."));
    }

    private void showTravels(ActTravelsModel data) {
        titleEdit.setText(data.title);
        // DialogUtils.getImageUrl turns the cover id into a URL, given 640 as its second argument;
        // the placeholder shows until the load finishes.
        Glide.with(this).load(DialogUtils.getImageUrl(data.cover, 640)).fitCenter().placeholder(R.mipmap.icon_random_one).into(faceView);
    }

    private void loadIntentData() {
        travels=new ActTravelsModel();
        // Extras are read without checks. detailResp and its activity must be present because
        // their fields are read below, while userRole falls back to 1.
        activityDetail = (ActivityDetailResp) getIntent().getSerializableExtra("detailResp");
        photoDetail = (ActPhotoDetailResp) getIntent().getSerializableExtra("resp");
        club = (ClubBean) getIntent().getSerializableExtra("club");
        avatar=getIntent().getStringExtra("avatar");
        userRole=getIntent().getIntExtra("userRole",1);

        // Seeds the note from the event, so the header has a title and cover even when the server
        // has no stored note.
        travels.title=activityDetail.activity.title;
        travels.cover=activityDetail.activity.cover;
        travels.actid=activityDetail.activity.actid;
        travels.usercnt=activityDetail.activity.adultcnt;
        travels.starttime=activityDetail.activity.starttime;
        travels.adultfee=activityDetail.activity.adultfee;
        travels.endtime=activityDetail.activity.endtime;
        travels.usercnt=activityDetail.activity.adultcnt;

    }

    private void initViews() {
        mTvTitle.setText("生成游记");
        mTvRight.setText("预览");
        mTvRight.setVisibility(View.VISIBLE);
        initDialogs();

        // The header holds the cover image, its change button and the title field. It is added
        // before any adapter is set, which older Android releases require for ListView headers,
        // and it scrolls with the marks.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_travels, null);
        faceView = (ImageView) headerView.findViewById(R.id.iv_face);
        changeFaceView = (TextView) headerView.findViewById(R.id.tv_change_face);
        titleEdit = (EditText) headerView.findViewById(R.id.et_travels_title);

        mListView.addHeaderView(headerView);

        changeFaceView.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.fl_right:
                previewTravel();
                break;

            case R.id.btn_save:
                // Saving sends the request at once with optType 0. Publishing first asks for
                // confirmation in publishDialog, whose confirm button then calls publishOrSave(1).
                publishOrSave(0);
                break;
            case R.id.btn_publish:
                DialogUtils.show(publishDialog);
                break;

            case R.id.tv_change_face:
                // Cover choice: pickMode 0 makes onActivityResult set travels.cover. openGallery
                // always sends a mark, so the first mark is passed and at least one mark must
                // exist.
                pickMode = 0;
                openGallery(0);
                break;

            default:
                break;
        }

    }

    private void initDialogs() {
        deleteDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        deleteDialog.dismiss();
                        break;

                    case R.id.sure_exit:
                        deleteDialog.dismiss();

                        // Removes the mark whose delete button opened the dialog; the tv_delete
                        // handler shows the dialog only when two or more marks exist, so one
                        // always remains.
                        travels.marks.remove(currentMarkIndex);
                        adapter.notifyDataSetChanged();

                        break;
                    default:
                        break;

                }
            }
        }, "删除照片组", "确认删除这组照片？");

        publishDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        publishDialog.dismiss();
                        break;

                    case R.id.sure_exit:
                        publishDialog.dismiss();
                        publishOrSave(1);
                        break;
                    default:
                        break;

                }
            }
        }, "发布游记", "游记发布后，将不能上传活动照片，请确定活动照片已上传完毕");
    }

    /**
     * A photo with an empty resid stands for the add slot in a mark's grid; the delete handler and
     * publishOrSave both recognise it by that empty id.
     */
    private ActPhotoModel createEmptyPhoto(){
        ActPhotoModel photoModel = new ActPhotoModel();
        photoModel.resid ="";
        return photoModel;

    }

    /**
     * 更新步骤列表
     */
    private void updateMarkList() {
        // The adapter is built once, over the travels.marks list itself; later calls only notify
        // it, which is why marks are always edited in place.
        if(adapter ==null){
            adapter = new CreateTravelsAdapter(CreateTravelsActivity.this,
                    screenWidth,
                    travels.marks,
                    new CreateTravelsAdapter.PhotoClickListener() {
                @Override
                public void onPhotoClick(View view, int position, int photoIndex) {
                    currentMarkIndex = position;
                    switch (view.getId()) {
                        case R.id.iv_delete:{
                            // A click on the add slot's delete icon is ignored.
                            if(travels.marks.get(position).photoList.get(photoIndex).resid.equals("")){//相当于一个添加按钮
                                break;
                            }

                            // If the grid is full (no add slot at the end), one is appended before
                            // the removal. The append goes at the end, so photoIndex still points
                            // at the chosen photo, and the grid keeps an add slot. For example,
                            // [a,b,c] becomes [a,b,c,+] and then [a,c,+] when b is deleted.
                            int lastIndex = travels.marks.get(position).photoList.size()-1;//用于判断最后一个图片是否为"添加"

                            if(!travels.marks.get(position).photoList.get(lastIndex).resid.equals("")){
                                travels.marks.get(position).photoList.add(createEmptyPhoto());
                            }

                            travels.marks.get(position).photoList.remove(photoIndex);
                            adapter.notifyDataSetChanged();
                        }break;
                        case R.id.rl_add:{
                            // Whole-group pick: the result replaces this mark's entire photoList.
                            pickMode = 2;//选择整组游记图片
                            openGallery(position);
                        }break;
                        default:break;

                    }
                }

            }, new CreateTravelsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    currentMarkIndex = position;

                    switch (v.getId()) {
                        case R.id.iv_face: {
                            // Single pick for this mark's cover: onActivityResult writes the first
                            // returned photo's resid, timeline and size to the mark at
                            // currentMarkIndex.
                            pickMode = 1;
                            openGallery(position);
                        }
                        break;
                        case R.id.iv_add: {
                            // Copies the adapter's title and subtitle for this row into the mark,
                            // then inserts a new empty mark directly below it at position + 1.
                            travels.marks.get(position).title = adapter.getTitle(position);
                            travels.marks.get(position).subtitle = adapter.getSubtitle(position);

                            addMark(position + 1);//在下方插入一条step
                        }
                        break;

                        case R.id.tv_delete: {
                            // At least one mark must remain, so deletion is offered only when two
                            // or more exist.
                            if (travels.marks.size() < 2) {
                                showToast("至少有一组照片");
                            } else {
                                DialogUtils.show(deleteDialog);
                            }
                        }
                        break;
                        case R.id.rl_add_mid:{
                            pickMode = 1;
                            openGallery(position);
                        }
                        break;
                        case R.id.tv_up: {
                            // Moves the mark one place up by removing it and reinserting it at
                            // position - 1; the first mark stays put. For example, [A,B,C] at
                            // position 2 gives [A,C,B].
                            if (position != 0) {
                                ActTravelsMarkModel mark = travels.marks.get(position);
                                travels.marks.remove(mark);
                                travels.marks.add(position - 1, mark);

                                adapter.notifyDataSetChanged();
                            }

                        }
                        break;
                        case R.id.tv_down: {
                            // The last mark stays put; otherwise the mark moves one place down.
                            // For example, [A,B,C] at position 0 gives [B,A,C].
                            if (position != travels.marks.size() - 1) {

                                ActTravelsMarkModel mark = travels.marks.get(position);
                                travels.marks.remove(mark);
                                travels.marks.add(position + 1, mark);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        default:
                            break;

                    }

                }
            });
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 打开相册
     * @param position 判断是哪个步骤中的照片
     */
    private void openGallery(int position){

        Intent intent = new Intent(CreateTravelsActivity.this, ActGalleryActivity.class);
        Bundle bundle=new Bundle();
        // The gallery gets the mark at position (so position must be a valid index), the photo
        // detail from the intent, and pickMode as faceType. Its answer arrives in onActivityResult
        // under request code 16.
        bundle.putSerializable("model", travels.marks.get(position));
        bundle.putSerializable("resp", photoDetail);
        intent.putExtra("faceType",pickMode);
        intent.putExtras(bundle);

        startActivityForResult(intent, 16);
    }

    /**
     * 预览游记
     */
    private void previewTravel(){
        Intent intent=new Intent();
        intent.setClass(CreateTravelsActivity.this, TravelDetailActivity.class);

        Bundle bundle=new Bundle();
        bundle.putSerializable("club", club);
        intent.putExtras(bundle);

        // Preview sends the unsaved state: the title from the field, and each mark's resids
        // rebuilt by joining every photo id in list order. The first id starts the string and each
        // later one is prefixed with a comma. The whole note then goes as JSON in travelNote.
        travels.title = titleEdit.getText().toString();
        for(ActTravelsMarkModel markModel: travels.marks){
            String resids="";

            for(ActPhotoModel picmodel: markModel.photoList){
                resids = resids.equals("")?picmodel.resid:resids+","+picmodel.resid;
            }
            markModel.resids=resids;
        }

        Gson gson = new Gson();
        String gsonModel = gson.toJson(travels);
        intent.putExtra("travelNote",gsonModel);

        intent.putExtra("fromTag", "surface");
        startActivity(intent);
    }


    /**
     * 插入一步游记
     * @param position  步骤Id
     */
    private void addMark(int position){
        // A new mark starts with empty resids and only the add slot. It is inserted at position,
        // shifting later marks down, and updateMarkList then creates the adapter on first use or
        // refreshes it.
        ActTravelsMarkModel markModel =new ActTravelsMarkModel();
        markModel.resids="";
        markModel.photoList.add(createEmptyPhoto());

        travels.marks.add(position,markModel);
        updateMarkList();
    }


    /**
     * 发布或保存游记
     * @param optType 0-保存 1-发布
     */
    private void publishOrSave(final int optType){

        // Checks run in this order: a non-empty title, a note cover, then a cover (resid) on every
        // mark. The first failure shows a toast and returns without sending a request.
        String travelTitle = titleEdit.getText().toString();

        if(travelTitle.length()==0){
            showToast("请填写活动标题");
            return;
        }
        travels.title=travelTitle;

        if(travels.cover!=null){
            for(int i=0;i<travels.marks.size();i++){
                // Marks before the failing one have already had resids, title and subtitle
                // rewritten by the time this returns.
                if(travels.marks.get(i).resid==null ||travels.marks.get(i).resid.length()==0){
                    showToast("请上传活动游记步骤封面");
                    return;
                }else{
                    String resids="";
                    for(ActPhotoModel model:travels.marks.get(i).photoList){
                        // Add slots have an empty resid and are skipped, so photos a and b plus an
                        // add slot give resids "a,b".
                        if(model.resid.length()>0){
                            resids = resids.equals("")?model.resid:resids+","+model.resid;
                        }
                    }
                    travels.marks.get(i).resids=resids;

                    // Titles and subtitles are read from the adapter for row i, so the adapter
                    // must exist when the user saves.
                    travels.marks.get(i).title = adapter.getTitle(i);
                    travels.marks.get(i).subtitle = adapter.getSubtitle(i);

                }
            }

            // Club fields come from the intent's club only when the note has no clubid yet, so a
            // stored note keeps its club; in that case club must be non-null.
            if(travels.clubid==null){
                travels.clubid = club.clubid;
                travels.clubname = club.name;
                travels.clubavatar=club.clubavatar;
            }

            // Built after the updates above, so the request carries the joined resids and the
            // typed titles.
            ActTravelsReq travelsReq = buildRequest(travels);

            // optType is sent unchanged: 0 saves, 1 publishes.
            api.publishOrsaveTravels(session.getUserId(), travels.actid, optType,travelsReq)
                    .map(new ApiClient.ResultExtractor<Object>())
                    .compose(new ApiClient.SchedulerTransformer<Object>())
                    .subscribe(new ProgressSubscriber<Object>(new ResultCallback<Object>() {
                        @Override
                        public void onFailure(Throwable error) {
                            ErrorToaster.handleErrorWithFallback(instance, error, null);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            showToast(optType==1?"发布成功":"保存成功");
                            // After publishing, the detail screen opens with the club, event
                            // detail, actId, avatar and userRole, and this screen closes. Saving
                            // only shows a toast and stays.
                            if(optType == 1){
                                Intent intent = new Intent(instance, TravelDetailActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("club", club);
                                bundle.putSerializable("data",activityDetail);
                                intent.putExtras(bundle); //没有游记内容,只是传活动信息
                                intent.putExtra("actId",travels.actid);
                                intent.putExtra("avatar",avatar);
                                intent.putExtra("userRole",userRole);

                                startActivity(intent);
                                finish();
                            }
                        }
                    }, this, false, optType==1?"发布中...":"保存中..."));

        }else{
            showToast("请上传活动封面");
        }

    }

    /**
     * Copies the note into the request field by field. Each mark becomes one ActTravelsMarkReq in
     * the same order, and only the joined resids are sent, not photoList.
     */
    private ActTravelsReq buildRequest(ActTravelsModel travelsModel) {
        ActTravelsReq actTravelsReq=new ActTravelsReq();
        actTravelsReq.actid=travelsModel.actid;
        actTravelsReq.clubid=travelsModel.clubid;
        actTravelsReq.clubname=travelsModel.clubname;
        actTravelsReq.clubavatar=travelsModel.clubavatar;
        actTravelsReq.title=travelsModel.title;
        actTravelsReq.cover=travelsModel.cover;
        actTravelsReq.starttime=travelsModel.starttime;
        actTravelsReq.endtime=travelsModel.endtime;
        actTravelsReq.usercnt=travelsModel.usercnt;
        actTravelsReq.adultfee=travelsModel.adultfee;

        if(travelsModel.marks.size()>0){
            for(ActTravelsMarkModel travelsMarkModel:travelsModel.marks){
                ActTravelsMarkReq actTravelsMarkReq = new ActTravelsMarkReq();
                actTravelsMarkReq.title=travelsMarkModel.title;
                actTravelsMarkReq.subtitle=travelsMarkModel.subtitle;
                actTravelsMarkReq.resid=travelsMarkModel.resid;
                actTravelsMarkReq.resids=travelsMarkModel.resids;
                actTravelsMarkReq.size=travelsMarkModel.size;
                actTravelsMarkReq.place=travelsMarkModel.place;
                actTravelsMarkReq. timeline = travelsMarkModel.timeline;
                actTravelsReq.marks.add(actTravelsMarkReq);
            }
        }

        return actTravelsReq;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a null data intent are ignored, so no photos are applied.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 16:
                if (data!=null) {
                    ActPhotoModel model = (ActPhotoModel) data.getSerializableExtra("model");

                    // pickMode, set before the gallery launch, picks the target: 0 sets the note
                    // cover from the first returned photo and reloads the header image.
                    if (pickMode == 0) {
                        travels.cover = model.photolist.get(0).resid;
                        Glide.with(this).load(DialogUtils.getImageUrl(travels.cover, 640))
                                .fitCenter().placeholder(R.mipmap.icon_random_one).into(faceView);
                    } else if(pickMode==1){
                        //一张图片
                        travels.marks.get(currentMarkIndex).resid = model.photolist.get(0).resid;
                        // Modes 0 and 1 read only the first returned photo, so the gallery must
                        // return at least one.
                        travels.marks.get(currentMarkIndex).timeline = model.photolist.get(0).timeline;
                        travels.marks.get(currentMarkIndex).size = model.photolist.get(0).size;

                        adapter.notifyDataSetChanged();
                    }else if (pickMode == 2) {
                        //满足所选数量
                        travels.marks.get(currentMarkIndex).photoList.clear();
                        travels.marks.get(currentMarkIndex).photoList.addAll(model.photolist);

                        if(model.photolist.size()<3){
                            travels.marks.get(currentMarkIndex).photoList.add(createEmptyPhoto());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }
}
