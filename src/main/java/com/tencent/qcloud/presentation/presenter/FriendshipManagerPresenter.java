package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendAddResponse;
import com.tencent.imsdk.ext.sns.TIMFriendFutureMeta;
import com.tencent.imsdk.ext.sns.TIMFriendResponseType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;
import com.tencent.imsdk.ext.sns.TIMGetFriendFutureListSucc;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

/**
 * Friend requests: the latest one with the unread count (for the conversation list), the list in
 * pages of 20, accepting or refusing one, and marking them read.
 */
public class FriendshipManagerPresenter {
    private static final int PAGE_SIZE = 20;
    /** Profile fields to fetch with each request: nick name (0x1) and face URL (0x4). */
    private static final long PROFILE_FLAGS = 0x1 | 0x4;
    /** Requests to me and requests that were decided. */
    private static final long FUTURE_FLAGS = TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE.getValue()
            | TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE.getValue();

    private final FriendshipMessageView view;
    /** Where the next page starts (0: the newest). */
    private long nextTimestamp = 0;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    public void getFriendshipLastMessage() {
        TIMFriendFutureMeta meta = new TIMFriendFutureMeta();
        meta.setReqNum(1);
        TIMFriendshipManagerExt.getInstance().getFutureFriends(PROFILE_FLAGS, FUTURE_FLAGS, null, meta,
                new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMGetFriendFutureListSucc result) {
                        long unread = result.getMeta().getPendencyUnReadCnt() + result.getMeta().getDecideUnReadCnt();
                        if (view != null && result.getItems().size() > 0) {
                            view.onGetFriendshipLastMessage(result.getItems().get(0), unread);
                        }
                    }
                });
    }

    /** The next page of friend requests (the first call gets the newest). */
    public void getFriendshipMessage() {
        TIMFriendFutureMeta meta = new TIMFriendFutureMeta();
        meta.setReqNum(PAGE_SIZE);
        meta.setTimestamp(nextTimestamp);
        TIMFriendshipManagerExt.getInstance().getFutureFriends(PROFILE_FLAGS, FUTURE_FLAGS, null, meta,
                new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMGetFriendFutureListSucc result) {
                        nextTimestamp = result.getMeta().getTimestamp();
                        if (view != null) {
                            view.onGetFriendshipMessage(result.getItems());
                        }
                    }
                });
    }

    /** Marks requests up to time (seconds) as read. */
    public void readFriendshipMessage(long time) {
        TIMFriendshipManagerExt.getInstance().pendencyReport(time, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Accepts identify's request and adds them as a friend too. */
    public static void acceptFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendAddResponse response = new TIMFriendAddResponse(identify);
        response.setType(TIMFriendResponseType.AgreeAndAdd);
        TIMFriendshipManagerExt.getInstance().addFriendResponse(response, callBack);
    }

    public static void refuseFriendRequest(String identify, TIMValueCallBack<TIMFriendResult> callBack) {
        TIMFriendAddResponse response = new TIMFriendAddResponse(identify);
        response.setType(TIMFriendResponseType.Reject);
        TIMFriendshipManagerExt.getInstance().addFriendResponse(response, callBack);
    }
}
