/*
 * Connects the activity's view fields to the views in its layout, and later disconnects them. bind
 * creates a ViewBinding, whose constructor looks up each view by resource id through the Finder
 * and assigns it to the matching field of the target. unbind sets those same fields to null and
 * then drops the target. The field lists in the constructor and in unbind must stay in step with
 * the activity's @BindView fields, and a binding may be unbound only once.
 */
package com.meltadex.ucar.ui.entertainment;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.likebutton.LikeButton;

/**
 * The type bound accepts the activity or any subclass of it. The binder itself holds no state and
 * returns a fresh binding on each call.
 */
public class EntertainWebViewActivity$$ViewBinder<T extends EntertainWebViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned binding is what the caller keeps so it can release the views later through
        // unbind.
        return new ViewBinding<>(target, finder, source);
    }

    protected static class ViewBinding<T extends EntertainWebViewActivity> implements Unbinder {
        protected T target;

        /**
         * Views are looked up and assigned eagerly here, so every bound field of the activity is
         * usable as soon as bind returns.
         */
        protected ViewBinding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is absent from the layout or the view is not
            // of the given class. The quoted field name only describes that failure.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvAvatar'", ImageView.class);
            target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
            target.mIvLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
            target.mLlInfo = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlInfo'", LinearLayout.class);
            target.mIvGender = finder.findRequiredViewAsType(source, R.id.iv_user_gender, "field 'mIvGender'", ImageView.class);
            target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvAge'", TextView.class);
            target.mTvClubName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field 'mTvClubName'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
            target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_layout, "field 'mWebView'", WebView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mProgressBar'", ProgressBar.class);
            target.mLlComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
            target.mFlSupport = finder.findRequiredViewAsType(source, R.id.fl_support, "field 'mFlSupport'", FrameLayout.class);
            target.mBtnLike = finder.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LikeButton.class);
            target.mTvVoteCnt = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCnt'", TextView.class);
            target.mEtComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
            target.mFlSend = finder.findRequiredViewAsType(source, R.id.fl_send_comments, "field 'mFlSend'", FrameLayout.class);
            target.mTvCommentCnt = finder.findRequiredViewAsType(source, R.id.tv_comment_cnt_layout, "field 'mTvCommentCnt'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so unbinding twice fails
            // loudly rather than silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mToolbar = null;
            target.mFlBack = null;
            target.mIvAvatar = null;
            target.mTvUserName = null;
            target.mIvLevel = null;
            target.mLlInfo = null;
            target.mIvGender = null;
            target.mTvAge = null;
            target.mTvClubName = null;
            target.mFlRight = null;
            target.mScrollView = null;
            target.mWebView = null;
            target.mProgressBar = null;
            target.mLlComment = null;
            target.mFlSupport = null;
            target.mBtnLike = null;
            target.mTvVoteCnt = null;
            target.mEtComments = null;
            target.mFlSend = null;
            target.mTvCommentCnt = null;

            // Clearing the reference last lets the guard above detect a repeated unbind, and stops
            // this binding from keeping the activity reachable.
            this.target = null;
        }
    }
}
