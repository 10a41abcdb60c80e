/*
 * Connects a PublishCarModelAdapter.Holder to its row through ButterKnife. The unbinder's
 * constructor looks up the resource image, the content EditText, and the up, down and delete icons
 * in the source, and assigns each to its holder field. unbind nulls all five fields and then its
 * target, so it works only once per binding. The holder's text watcher is not touched here.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class PublishCarModelAdapter$Holder$$ViewBinder<T extends PublishCarModelAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PublishCarModelHolderUnbinder<>(target, finder, source);
  }

  protected static class PublishCarModelHolderUnbinder<T extends PublishCarModelAdapter.Holder>
      implements Unbinder {
    protected T target;

    protected PublishCarModelHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mIvRes = finder.findRequiredViewAsType(source, R.id.iv_res, "field 'mIvRes'", ImageView.class);
      // mEditText is bound from the et_content id; the lookup fails when that view is absent or is
      // not an EditText.
      target.mEditText = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEditText'", EditText.class);
      target.mIvUp = finder.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
      target.mIvDown = finder.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
      target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind lands here because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvRes = null;
      target.mEditText = null;
      target.mIvUp = null;
      target.mIvDown = null;
      target.mIvDelete = null;

      this.target = null;
    }
  }
}
