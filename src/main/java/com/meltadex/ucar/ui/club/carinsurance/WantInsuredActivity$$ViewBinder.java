/*
 * Binds the views of WantInsuredActivity's layout to its package-private fields and clears them
 * again. bind creates an ActivityUnbinder, and that constructor looks up each view id in source
 * through the Finder and assigns the typed view to the matching field of target. unbind later sets
 * the same fields to null and drops the target reference. The unbinder's only state is the target,
 * so it can be unbound just once; a second call throws.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

/**
 * Implements ButterKnife's ViewBinder contract; the generic bound lets one binder serve
 * WantInsuredActivity or a subclass, whose inherited fields it sets.
 */
public class WantInsuredActivity$$ViewBinder<T extends WantInsuredActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and assignments happen in the unbinder's constructor, so target's fields are
    // filled by the time bind returns. The returned object is the handle that undoes them.
    return new ActivityUnbinder<T>(target, finder, source);
  }

  /**
   * Static, so it holds no reference to an outer binder instance, only to the target it was built
   * for.
   */
  protected static class ActivityUnbinder<T extends WantInsuredActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind sets it to null; unbind relies on that null to
     * detect a repeated call.
     */
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if source has no view with the id or the view is not of the stated
      // class; the quoted field name appears only in that error message.
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvInsName = finder.findRequiredViewAsType(source, R.id.tv_ins_company_name, "field 'mTvInsName'", TextView.class);
      target.mIvGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
      target.mTvInsPrice = finder.findRequiredViewAsType(source, R.id.tv_ins_price, "field 'mTvInsPrice'", TextView.class);
      target.mLlAddContact = finder.findRequiredViewAsType(source, R.id.ll_add_contact, "field 'mLlAddContact'", LinearLayout.class);
      // Field names do not always echo their ids, for example ll_address_desc feeds mLlAddress and
      // tv_ins_company_name feeds mTvInsName, so trace a view to its field by the id.
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address_desc, "field 'mLlAddress'", LinearLayout.class);
      target.mFlEdit = finder.findRequiredViewAsType(source, R.id.fl_edit_contact, "field 'mFlEdit'", FrameLayout.class);
      target.mTvContactName = finder.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvPhone'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      target.mLlAddInsUser = finder.findRequiredViewAsType(source, R.id.ll_add_ins_user, "field 'mLlAddInsUser'", LinearLayout.class);
      target.mLlInsUser = finder.findRequiredViewAsType(source, R.id.ll_ins_user, "field 'mLlInsUser'", LinearLayout.class);
      target.mFlEditIns = finder.findRequiredViewAsType(source, R.id.fl_edit_ins, "field 'mFlEditIns'", FrameLayout.class);
      target.mLlInsType = finder.findRequiredViewAsType(source, R.id.ll_ins_type, "field 'mLlInsType'", LinearLayout.class);
      target.mTvInsUserName = finder.findRequiredViewAsType(source, R.id.tv_ins_user_name, "field 'mTvInsUserName'", TextView.class);
      target.mTvinsUserIdCode = finder.findRequiredViewAsType(source, R.id.tv_ins_user_id_code, "field 'mTvinsUserIdCode'", TextView.class);
      target.mTvInsUserPhone = finder.findRequiredViewAsType(source, R.id.tv_ins_user_phone, "field 'mTvInsUserPhone'", TextView.class);
      target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
      target.mTvBrandCode = finder.findRequiredViewAsType(source, R.id.tv_brand_code, "field 'mTvBrandCode'", TextView.class);
      target.mTvIdCode = finder.findRequiredViewAsType(source, R.id.tv_id_code, "field 'mTvIdCode'", TextView.class);
      target.mTvEngineCode = finder.findRequiredViewAsType(source, R.id.tv_engine_code, "field 'mTvEngineCode'", TextView.class);
      target.mTvRegDate = finder.findRequiredViewAsType(source, R.id.tv_reg_date, "field 'mTvRegDate'", TextView.class);
      target.mTvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
      target.mLlCarInfo = finder.findRequiredViewAsType(source, R.id.ll_car_info, "field 'mLlCarInfo'", LinearLayout.class);
      target.mLlSave = finder.findRequiredViewAsType(source, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
      target.mTvSaveMoney = finder.findRequiredViewAsType(source, R.id.tv_save_money, "field 'mTvSaveMoney'", TextView.class);
      target.mTvAllPrice = finder.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
      target.mLlAddSave = finder.findRequiredViewAsType(source, R.id.ll_add_save, "field 'mLlAddSave'", LinearLayout.class);
      target.mLlBackAccount = finder.findRequiredViewAsType(source, R.id.ll_back_account, "field 'mLlBackAccount'", LinearLayout.class);
      target.mFlEditBackAccount = finder.findRequiredViewAsType(source, R.id.fl_edit_back_account, "field 'mFlEditBackAccount'", FrameLayout.class);
      target.mTvRealName = finder.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
      target.mTvAliAccount = finder.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'mTvAliAccount'", TextView.class);
      target.mTvBackMoney = finder.findRequiredViewAsType(source, R.id.tv_back_money, "field 'mTvBackMoney'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copies the field to a local, so the check and all the clearing below work on one
      // reference.
      T target = this.target;
      // A second call finds target already null and fails here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity's view fields read as null, so code that runs after
      // unbind must not touch them.
      target.mFlBack = null;
      target.mTvTitle = null;
      target.mTvInsName = null;
      target.mIvGift = null;
      target.mTvInsPrice = null;
      target.mLlAddContact = null;
      target.mLlAddress = null;
      target.mFlEdit = null;
      target.mTvContactName = null;
      target.mTvPhone = null;
      target.mTvAddress = null;
      target.mLlAddInsUser = null;
      target.mLlInsUser = null;
      target.mFlEditIns = null;
      target.mLlInsType = null;
      target.mTvInsUserName = null;
      target.mTvinsUserIdCode = null;
      target.mTvInsUserPhone = null;
      target.mTvPlate = null;
      target.mTvBrandCode = null;
      target.mTvIdCode = null;
      target.mTvEngineCode = null;
      target.mTvRegDate = null;
      target.mTvCommit = null;
      target.mLlCarInfo = null;
      target.mLlSave = null;
      target.mTvSaveMoney = null;
      target.mTvAllPrice = null;
      target.mLlAddSave = null;
      target.mLlBackAccount = null;
      target.mFlEditBackAccount = null;
      target.mTvRealName = null;
      target.mTvAliAccount = null;
      target.mTvBackMoney = null;

      // Cleared last, so once the method has finished, the next call is rejected by the check
      // above.
      this.target = null;
    }
  }
}
