/*
 * Binds the seventeen views a ChatAdapter.ViewHolder exposes for a chat message row, and clears
 * them on unbind. These are the custom area, the left and right message and panel layouts, sending
 * spinners and error icons for both sides, sender names, system message text, the right
 * description, both avatars and both more icons. bind returns an unbinder whose constructor runs
 * all lookups and keeps the holder; unbind nulls each of the same fields and then drops the
 * holder.
 */
package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltadex.ucar.R;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ChatViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ChatViewHolderUnbinder<T extends ChatAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected ChatViewHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another class throws with the field
      // name in its message, so the row layout must contain all seventeen ids.
      target.customLayout = finder.findRequiredViewAsType(source, R.id.rl_custom, "field 'customLayout'", RelativeLayout.class);
      target.leftMessage = finder.findRequiredViewAsType(source, R.id.leftMessage, "field 'leftMessage'", RelativeLayout.class);
      target.rightMessage = finder.findRequiredViewAsType(source, R.id.rightMessage, "field 'rightMessage'", RelativeLayout.class);
      target.leftPanel = finder.findRequiredViewAsType(source, R.id.leftPanel, "field 'leftPanel'", RelativeLayout.class);
      target.rightPanel = finder.findRequiredViewAsType(source, R.id.rightPanel, "field 'rightPanel'", RelativeLayout.class);
      // The right-side sending spinner and error icon come from ids without a suffix, while the
      // left-side pair uses the _left ids.
      target.sending = finder.findRequiredViewAsType(source, R.id.sending, "field 'sending'", ProgressBar.class);
      target.error = finder.findRequiredViewAsType(source, R.id.sendError, "field 'error'", ImageView.class);
      target.sendingLeft = finder.findRequiredViewAsType(source, R.id.sending_left, "field 'sendingLeft'", ProgressBar.class);
      target.errorLeft = finder.findRequiredViewAsType(source, R.id.sendError_left, "field 'errorLeft'", ImageView.class);
      // sender is the name label bound from id sender; the right-side name label is bound last,
      // from sender_right.
      target.sender = finder.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
      target.systemMessage = finder.findRequiredViewAsType(source, R.id.systemMessage, "field 'systemMessage'", TextView.class);
      target.rightDesc = finder.findRequiredViewAsType(source, R.id.rightDesc, "field 'rightDesc'", TextView.class);
      target.leftAvatar = finder.findRequiredViewAsType(source, R.id.leftAvatar, "field 'leftAvatar'", ImageView.class);
      target.rightAvatar = finder.findRequiredViewAsType(source, R.id.rightAvatar, "field 'rightAvatar'", ImageView.class);
      // mIvMoreLeft and mIvMoreRight are package-private, so this binder must stay in
      // com.meltadex.ucar.ui.adapter.
      target.mIvMoreLeft = finder.findRequiredViewAsType(source, R.id.iv_more_left, "field 'mIvMoreLeft'", ImageView.class);
      target.mIvMoreRight = finder.findRequiredViewAsType(source, R.id.iv_more_right, "field 'mIvMoreRight'", ImageView.class);
      target.mTvSendRight = finder.findRequiredViewAsType(source, R.id.sender_right, "field 'mTvSendRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again throws, because target was nulled on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each field bound in the constructor is nulled here. A view added there needs a matching
      // line here, or the holder keeps a reference to it after unbinding.
      target.customLayout = null;
      target.leftMessage = null;
      target.rightMessage = null;
      target.leftPanel = null;
      target.rightPanel = null;
      target.sending = null;
      target.error = null;
      target.sendingLeft = null;
      target.errorLeft = null;
      target.sender = null;
      target.systemMessage = null;
      target.rightDesc = null;
      target.leftAvatar = null;
      target.rightAvatar = null;
      target.mIvMoreLeft = null;
      target.mIvMoreRight = null;
      target.mTvSendRight = null;

      this.target = null;
    }
  }
}
