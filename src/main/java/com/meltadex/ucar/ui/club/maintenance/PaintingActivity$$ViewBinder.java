/*
 * Connects PaintingActivity's annotated view fields to the views in its layout and later releases
 * them. bind hands the target and the view source to a ViewUnbinder. Its constructor looks up each
 * view by resource id and assigns it to the matching field, and unbind sets the same fields back
 * to null. Each lookup here mirrors one @BindView field in PaintingActivity, so adding, renaming
 * or retyping such a field needs the same change in both the constructor and unbind.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class PaintingActivity$$ViewBinder<T extends PaintingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No view work is done here; the returned Unbinder holds the target until unbind is called.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends PaintingActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is absent from the source or the view is not of the
      // given class, and the quoted description names the field in that error. Ids follow the
      // activity's annotations, not the field names: mIvPaint comes from iv_painting,
      // mTvServerTitle from tv_group_title and mTagLayout from tf_layout.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
      target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
      target.mIvSteps = finder.findRequiredViewAsType(source, R.id.iv_steps, "field 'mIvSteps'", ImageView.class);
      target.mIvPaint = finder.findRequiredViewAsType(source, R.id.iv_painting, "field 'mIvPaint'", ImageView.class);
      target.mTvPaintTitle = finder.findRequiredViewAsType(source, R.id.tv_paint_title, "field 'mTvPaintTitle'", TextView.class);
      target.mTvPaintSubTitle = finder.findRequiredViewAsType(source, R.id.tv_paint_subtitle, "field 'mTvPaintSubTitle'", TextView.class);
      target.mTvServerTitle = finder.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvServerTitle'", TextView.class);
      target.mLlServer = finder.findRequiredViewAsType(source, R.id.ll_server, "field 'mLlServer'", LinearLayout.class);
      target.mTvServerSubTitle = finder.findRequiredViewAsType(source, R.id.tv_server_subtitle, "field 'mTvServerSubTitle'", TextView.class);
      target.mTagLayout = finder.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTagLayout'", TagFlowLayout.class);
      target.mTvTimePrice = finder.findRequiredViewAsType(source, R.id.tv_time_money, "field 'mTvTimePrice'", TextView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mTvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
      target.mTvPayNow = finder.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
      target.mBtnReduce = finder.findRequiredViewAsType(source, R.id.btn_reduce, "field 'mBtnReduce'", Button.class);
      target.mBtnAdd = finder.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
      target.mGvImage = finder.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", MyGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind is rejected with an exception rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the activity holds no references to its layout's views, so none of these
      // fields may be used once unbound.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mFlRight = null;
      target.mIvRight = null;
      target.mIvSteps = null;
      target.mIvPaint = null;
      target.mTvPaintTitle = null;
      target.mTvPaintSubTitle = null;
      target.mTvServerTitle = null;
      target.mLlServer = null;
      target.mTvServerSubTitle = null;
      target.mTagLayout = null;
      target.mTvTimePrice = null;
      target.mTvPrice = null;
      target.mTvAllMoney = null;
      target.mTvPayNow = null;
      target.mTvCount = null;
      target.mBtnReduce = null;
      target.mBtnAdd = null;
      target.mGvImage = null;

      // Clearing the target marks this unbinder as used, which the null check above relies on.
      this.target = null;
    }
  }
}
