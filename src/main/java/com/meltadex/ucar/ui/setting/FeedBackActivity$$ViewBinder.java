/*
 * Attaches the feedback screen's views and click handlers to a FeedBackActivity and later detaches
 * them. bind returns a FeedBackBinding, whose constructor fills the activity's two text inputs and
 * two header labels. It then gives the back and right header containers debounced listeners that
 * call back() and send(). The binding keeps the activity and both clickable views, so unbind can
 * null the fields, drop the listeners and mark itself cleared.
 */
package com.meltadex.ucar.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new FeedBackBinding<>(target, finder, source);
  }

  /**
   * Owns a single bind: the constructor does every lookup and unbind reverses it, after which
   * target is null.
   */
  protected static class FeedBackBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View rightView;

    protected FeedBackBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEtContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mEtSuggest = finder.findRequiredViewAsType(source, R.id.et_suggest, "field 'mEtSuggest'", EditText.class);
      // findRequiredView throws if the id is absent from the layout; the quoted text names the
      // member in that error.
      view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.fl_right, "method 'send'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.send();
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.mEtContact = null;
      target.mTvRight = null;
      target.mTvTitle = null;
      target.mEtSuggest = null;

      backView.setOnClickListener(null);
      backView = null;
      rightView.setOnClickListener(null);
      rightView = null;

      this.target = null;
    }
  }
}
