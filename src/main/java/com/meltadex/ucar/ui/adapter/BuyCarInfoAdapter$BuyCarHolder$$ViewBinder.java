package com.meltadex.ucar.ui.adapter;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class BuyCarInfoAdapter$BuyCarHolder$$ViewBinder<T extends BuyCarInfoAdapter.BuyCarHolder> implements c_2<T> {
  @Override
  public Unbinder a(final b_2 finder, final T target, Object source) {
    return new BuyCarInfoAdapter$BuyCarHolder$$ViewBinder.HolderUnbinder<T>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends BuyCarInfoAdapter.BuyCarHolder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.listView = finder.a(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.listView = null;

      this.target = null;
    }
  }
}
