/*
 * Connects NewExpDetailActivity to its layout in Butter Knife style. bind hands off to
 * ViewUnbinder, whose constructor looks up each required view in source, casts it to the field's
 * type and stores it in the activity, then wires the fl_back view to the activity's back method.
 * unbind undoes this: it nulls those fields, detaches the click listener and drops the target.
 * Bindings must therefore be made before the activity's views are used, and cleared at most once.
 */
package com.meltadex.ucar.ui.club.experience;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyListView;

public class NewExpDetailActivity$$ViewBinder<T extends NewExpDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the constructor, and the returned Unbinder is what later releases
    // the views.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends NewExpDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener that was set on the back view.
     */
    private View backView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id fails at bind time, and the quoted text names the
      // field or method in that failure message.
      target.mLlUserLayout = finder.findRequiredViewAsType(source, R.id.ll_user_infor, "field 'mLlUserLayout'", LinearLayout.class);
      target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
      target.mFlEdit = finder.findRequiredViewAsType(source, R.id.fl_edit, "field 'mFlEdit'", FrameLayout.class);
      target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
      target.mIvPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
      target.mIvVoteTop = finder.findRequiredViewAsType(source, R.id.iv_vote_btn, "field 'mIvVoteTop'", ImageView.class);
      target.mTvExpType = finder.findRequiredViewAsType(source, R.id.tv_exp_type, "field 'mTvExpType'", TextView.class);
      target.mIvExpType = finder.findRequiredViewAsType(source, R.id.iv_exp_type, "field 'mIvExpType'", ImageView.class);
      target.mTvExpTitle = finder.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'mTvExpTitle'", TextView.class);
      target.mTvExpTime = finder.findRequiredViewAsType(source, R.id.tv_exp_time, "field 'mTvExpTime'", TextView.class);
      target.mTvExpPrice = finder.findRequiredViewAsType(source, R.id.tv_exp_price, "field 'mTvExpPrice'", TextView.class);
      target.mTvExpContent = finder.findRequiredViewAsType(source, R.id.tv_exp_content, "field 'mTvExpContent'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
      target.mIvVoteBottom = finder.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVoteBottom'", ImageView.class);
      target.mTvVoteCount = finder.findRequiredViewAsType(source, R.id.tv_vote_count, "field 'mTvVoteCount'", TextView.class);
      target.mGvVote = finder.findRequiredViewAsType(source, R.id.gv_vote, "field 'mGvVote'", MyGridView.class);
      backView = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      // The debouncing listener guards against back being run twice by quick repeated taps.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, so a second unbind call finds it null and throws instead
      // of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlUserLayout = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mFlEdit = null;
      target.mIvBg = null;
      target.mIvPlay = null;
      target.mIvVoteTop = null;
      target.mTvExpType = null;
      target.mIvExpType = null;
      target.mTvExpTitle = null;
      target.mTvExpTime = null;
      target.mTvExpPrice = null;
      target.mTvExpContent = null;
      target.listView = null;
      target.mIvVoteBottom = null;
      target.mTvVoteCount = null;
      target.mGvVote = null;

      // Detaching the listener drops the anonymous class's reference to target, so the view no
      // longer holds the activity through it.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
