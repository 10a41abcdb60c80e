package com.meltadex.ucar.widget.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

/**
 * Writes the four view fields of ActPackageDialog directly, so those fields cannot be private.
 */
public class ActPackageDialog$$ViewBinder<T extends ActPackageDialog> implements c_2<T> {
  @Override public Unbinder a(final b_2 finder, final T target, Object source) {
    return new ActPackageDialogUnbinder<>(target, finder, source);
  }

  protected static class ActPackageDialogUnbinder<T extends ActPackageDialog> implements Unbinder {
    protected T target;

    protected ActPackageDialogUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Each id must match the field's @BindView id. The quoted names are plain strings and do not
      // follow a field rename.
      target.mTvPrice = finder.a(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mTvDesc = finder.a(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
      target.mTagLayout = finder.a(source, R.id.tf_layout, "field 'mTagLayout'", TagFlowLayout.class);
      target.mTvSinUpNow = finder.a(source, R.id.tv_sign_up_now, "field 'mTvSinUpNow'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvPrice = null;
      target.mTvDesc = null;
      target.mTagLayout = null;
      target.mTvSinUpNow = null;

      this.target = null;
    }
  }
}
