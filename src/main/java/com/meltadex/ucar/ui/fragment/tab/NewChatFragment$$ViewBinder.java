package com.meltadex.ucar.ui.fragment.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class NewChatFragment$$ViewBinder<T extends NewChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BindingUnbinder(target, finder, source);
  }

  protected static class BindingUnbinder<T extends NewChatFragment> implements Unbinder {
    protected T target;

    private View loginView;

    protected BindingUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mListView = finder.findRequiredViewAsType(source, R.id.chat_list_view, "field 'mListView'", ListView.class);
        target.mLlNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        loginView = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLogin'");
        target.mTvLogin = (TextView) finder.castView(loginView, R.id.tv_login, "field 'mTvLogin'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLogin();
          }
        });
      }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mLlNoData = null;
      target.mTvLogin = null;

      loginView.setOnClickListener(null);
      loginView = null;

      this.target = null;
      }
    }
}
