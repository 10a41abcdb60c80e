/*
 * Binds the send-red-pack activity's views by resource id and clears them again. bind() returns an
 * ActivityUnbinder whose constructor fills each view field of the target from the given source,
 * and unbind() sets every one of those fields back to null. The activity's @BindView annotations
 * and this binder must name the same fields and ids.
 */
package com.meltadex.ucar.ui.chat.redpack;

import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * Typed to SendRedPackActivity or a subclass, so the constructor can assign that activity's
 * package-private view fields directly.
 */
public class SendRedPackActivity$$ViewBinder<T extends SendRedPackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that a later unbind() knows which activity's fields to
    // clear.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends SendRedPackActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType looks each id up in source and casts it to the given class; the
     * quoted field name goes into the error if the view is absent or has another type.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every id here must exist in the layout the activity inflates, since each lookup is
      // required rather than optional.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mLlCount = finder.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
      target.mEtCount = finder.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
      // The id and field names differ here (tv_member_count to mTvMemberNum), as they do for
      // tv_input_money to mTvMoney; renaming either side means changing both files.
      target.mTvMemberNum = finder.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberNum'", TextView.class);
      target.mEtMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
      target.mTvOptionTip = finder.findRequiredViewAsType(source, R.id.tv_option_tip, "field 'mTvOptionTip'", TextView.class);
      target.mRlCondition1 = finder.findRequiredViewAsType(source, R.id.rl_condition_1, "field 'mRlCondition1'", RelativeLayout.class);
      target.mTvType1 = finder.findRequiredViewAsType(source, R.id.tv_red_pack_type_1, "field 'mTvType1'", TextView.class);
      target.mRlCondition2 = finder.findRequiredViewAsType(source, R.id.rl_condition_2, "field 'mRlCondition2'", RelativeLayout.class);
      target.mTvType2 = finder.findRequiredViewAsType(source, R.id.tv_red_pack_type_2, "field 'mTvType2'", TextView.class);
      target.mLlAddCondition = finder.findRequiredViewAsType(source, R.id.ll_add_condition, "field 'mLlAddCondition'", LinearLayout.class);
      target.mEtComment = finder.findRequiredViewAsType(source, R.id.et_red_pack_comment, "field 'mEtComment'", EditText.class);
      target.mTvMoney = finder.findRequiredViewAsType(source, R.id.tv_input_money, "field 'mTvMoney'", TextView.class);
      target.mBtnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mLlCount = null;
      target.mEtCount = null;
      target.mTvMemberNum = null;
      target.mEtMoney = null;
      target.mTvOptionTip = null;
      target.mRlCondition1 = null;
      target.mTvType1 = null;
      target.mRlCondition2 = null;
      target.mTvType2 = null;
      target.mLlAddCondition = null;
      target.mEtComment = null;
      target.mTvMoney = null;
      target.mBtnSend = null;

      // Clearing the reference is what marks this unbinder as used.
      this.target = null;
    }
  }
}
