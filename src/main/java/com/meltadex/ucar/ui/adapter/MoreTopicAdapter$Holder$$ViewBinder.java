/*
 * Supplies the view bindings for a MoreTopicAdapter.Holder. bind returns a HolderUnbinder whose
 * constructor finds six views by id in the source: the group head layout and its title, the item
 * layout, the club avatar, the club name and the check mark. It assigns each to the matching
 * holder field. unbind nulls the same six fields in the same order and then drops its target, so a
 * holder can be released once per bind.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class MoreTopicAdapter$Holder$$ViewBinder<T extends MoreTopicAdapter.Holder> implements ViewBinder<T> {
    public MoreTopicAdapter$Holder$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MoreTopicAdapter$Holder$$ViewBinder.HolderUnbinder(target, finder, source);
    }

    protected static class HolderUnbinder<T extends MoreTopicAdapter.Holder> implements Unbinder {
        protected T target;

        protected HolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws when the id is missing or the view has another type,
            // and names the field in its message.
            target.mLlHead = finder.findRequiredViewAsType(source, R.id.ll_item_head, "field \'mLlHead\'", LinearLayout.class);
            target.mTvHead = finder.findRequiredViewAsType(source, R.id.tv_car_title, "field \'mTvHead\'", TextView.class);
            target.mLlItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field \'mLlItem\'", LinearLayout.class);
            target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_club_avatar, "field \'mIvAvatar\'", ImageView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_club_name, "field \'mTvName\'", TextView.class);
            target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field \'mIvCheck\'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind throws here, because target is set to null at the end of the first
            // call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mLlHead = null;
            target.mTvHead = null;
            target.mLlItem = null;
            target.mIvAvatar = null;
            target.mTvName = null;
            target.mIvCheck = null;

            this.target = null;
        }
    }
}
