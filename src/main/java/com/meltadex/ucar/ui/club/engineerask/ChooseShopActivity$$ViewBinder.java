/*
 * Binds the 14 views that ChooseShopActivity marks with @BindView, using Butter Knife's binder
 * contract. bind hands off to ShopBinding, whose constructor looks up each view by id in the given
 * source and writes it into the matching activity field. unbind later sets all those fields to
 * null and drops the target, so the binding can be undone only once.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.meltadex.ucar.R;

public class ChooseShopActivity$$ViewBinder<T extends ChooseShopActivity> implements ViewBinder<T> {
  /**
   * Returns a new ShopBinding, so the views are looked up now, and the Unbinder it returns is what
   * later clears them.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) { return new ShopBinding(target, finder, source); }

  /**
   * Keeps the activity it filled so unbind can find it again; a null target means the binding is
   * already cleared.
   */
  protected static class ShopBinding<T extends ChooseShopActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a missing view or one of the wrong class makes Butter Knife
     * throw here instead of leaving a null field.
     */
    protected ShopBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is only the label used in the exception message when the lookup
      // fails.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
      target.mTvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
      target.mLlAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
      target.mapView = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
      target.mLlShopInfo = finder.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'mLlShopInfo'", LinearLayout.class);
      target.mIvShop = finder.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
      target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvAddress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'mTvDistance'", TextView.class);
      target.mLlGo = finder.findRequiredViewAsType(source, R.id.ll_go, "field 'mLlGo'", LinearLayout.class);
      target.mLlContact = finder.findRequiredViewAsType(source, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
      target.mLlStatus = finder.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
      // Copies the field into a local before checking it, and a second call finds null and throws
      // IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mFlBack = null;
      target.mTvFrom = null;
      target.mLlAddress = null;
      target.mapView = null;
      target.mLlShopInfo = null;
      target.mIvShop = null;
      target.mTvShopName = null;
      target.mTvAddress = null;
      target.mTvDistance = null;
      target.mLlGo = null;
      target.mLlContact = null;
      target.mLlStatus = null;
      target.mTvStatus = null;

      // Clearing the reference is what makes the null check above throw on any later call.
      this.target = null;
    }
  }
}
