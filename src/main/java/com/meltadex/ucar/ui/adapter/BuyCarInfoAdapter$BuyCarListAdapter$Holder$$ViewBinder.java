/*
 * Finds the eight views of one answer row of BuyCarInfoAdapter.BuyCarListAdapter and assigns them
 * to its Holder's fields. The views belong to two layouts in the same row: a checkbox row and a
 * fill-in row. getView shows one or the other. unbind nulls every field. bind delegates to
 * HolderUnbinder, whose constructor does all the lookups right away.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class BuyCarInfoAdapter$BuyCarListAdapter$Holder$$ViewBinder<T extends BuyCarInfoAdapter.BuyCarListAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new BuyCarInfoAdapter$BuyCarListAdapter$Holder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the filled holder so that unbind clears exactly the fields that were set.
   */
  protected static class HolderUnbinder<T extends BuyCarInfoAdapter.BuyCarListAdapter.Holder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // mLlCheck wraps the checkbox answer and mLlInput wraps the fill-in answer; each lookup is
      // required and fails with the quoted field name if its id is missing.
      target.mLlCheck = finder.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
      target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
      target.mTvAnswer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
      target.mLlInput = finder.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
      // mTvLeft, mTvRight and mEtInput make up the fill-in row: the text before the blank, the
      // text after it, and the field the user types into.
      target.mTvLeft = finder.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mEtInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again throws, because target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLlCheck = null;
      target.mLlItem = null;
      target.mTvAnswer = null;
      target.mIvCheck = null;
      target.mLlInput = null;
      target.mTvLeft = null;
      target.mTvRight = null;
      target.mEtInput = null;

      this.target = null;
    }
  }
}
