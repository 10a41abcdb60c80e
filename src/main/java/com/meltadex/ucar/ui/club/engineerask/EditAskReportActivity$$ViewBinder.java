/*
 * Wires the report-editing activity's view fields to its layout and clears them again. bind passes
 * the activity, a finder and the view source to a Binder. The Binder's constructor looks up each
 * of fifteen views by resource id, casts it to the field's type and stores it on the activity. The
 * returned Unbinder is the only handle for undoing this. Calling unbind nulls the same fields and
 * drops the activity reference, so a second call fails.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

public class EditAskReportActivity$$ViewBinder<T extends EditAskReportActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Binder<>(target, finder, source);
    }

    /**
     * Holds the activity between bind and unbind; a null target means the bindings were already
     * cleared.
     */
    protected static class Binder<T extends EditAskReportActivity>
            implements Unbinder {
        protected T target;


        protected Binder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: findRequiredViewAsType fails if the view is missing from
            // the source or has another type, and the quoted field name appears in its error
            // message.
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
            target.mEtKm = finder.findRequiredViewAsType(source, R.id.et_km, "field 'mEtKm'", EditText.class);
            target.mEtQuest = finder.findRequiredViewAsType(source, R.id.et_user_quest, "field 'mEtQuest'", EditText.class);
            target.mGvAsk = finder.findRequiredViewAsType(source, R.id.gv_image_ask, "field 'mGvAsk'", MyGridView.class);
            target.mTvChooseCon = finder.findRequiredViewAsType(source, R.id.tv_choose_conversation, "field 'mTvChooseCon'", TextView.class);
            target.mEtAnswer = finder.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
            target.mTvChooseCon2 = finder.findRequiredViewAsType(source, R.id.tv_choose_conversation_2, "field 'mTvChooseCon2'", TextView.class);
            target.mGvAnswer = finder.findRequiredViewAsType(source, R.id.gv_image_answer, "field 'mGvAnswer'", MyGridView.class);
            target.mCbNeed = finder.findRequiredViewAsType(source, R.id.cb_need, "field 'mCbNeed'", CheckBox.class);
            target.mCbNot = finder.findRequiredViewAsType(source, R.id.cb_not_need, "field 'mCbNot'", CheckBox.class);
            target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.tg_flow, "field 'mFlowLayout'", TagFlowLayout.class);
            target.mTvNot = finder.findRequiredViewAsType(source, R.id.tv_not, "field 'mTvNot'", TextView.class);
            target.mTvNeed = finder.findRequiredViewAsType(source, R.id.tv_need, "field 'mTvNeed'", TextView.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            // Guards against unbinding twice; the fields are then cleared through this local copy
            // of the reference.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mFlBack = null;
            target.mTvTitle = null;
            target.mTvCarName = null;
            target.mEtKm = null;
            target.mEtQuest = null;
            target.mGvAsk = null;
            target.mTvChooseCon = null;
            target.mEtAnswer = null;
            target.mTvChooseCon2 = null;
            target.mGvAnswer = null;
            target.mCbNeed = null;
            target.mCbNot = null;
            target.mFlowLayout = null;
            target.mTvNot = null;
            target.mTvNeed = null;

            // Dropping the reference last makes any later unbind hit the guard above.
            this.target = null;
        }
    }
}
