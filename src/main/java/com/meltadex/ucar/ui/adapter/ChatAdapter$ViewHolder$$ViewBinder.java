package com.meltadex.ucar.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.meltadex.ucar.R;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new ChatViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ChatViewHolderUnbinder<T extends ChatAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected ChatViewHolderUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      // Several ids differ from field names: rl_custom fills customLayout, sendError fills error,
      // sendError_left fills errorLeft, sender_right fills mTvSendRight.
      target.customLayout = finder.a(source, R.id.rl_custom, "field 'customLayout'", RelativeLayout.class);
      target.leftMessage = finder.a(source, R.id.leftMessage, "field 'leftMessage'", RelativeLayout.class);
      target.rightMessage = finder.a(source, R.id.rightMessage, "field 'rightMessage'", RelativeLayout.class);
      target.leftPanel = finder.a(source, R.id.leftPanel, "field 'leftPanel'", RelativeLayout.class);
      target.rightPanel = finder.a(source, R.id.rightPanel, "field 'rightPanel'", RelativeLayout.class);
      target.sending = finder.a(source, R.id.sending, "field 'sending'", ProgressBar.class);
      target.error = finder.a(source, R.id.sendError, "field 'error'", ImageView.class);
      target.sendingLeft = finder.a(source, R.id.sending_left, "field 'sendingLeft'", ProgressBar.class);
      target.errorLeft = finder.a(source, R.id.sendError_left, "field 'errorLeft'", ImageView.class);
      target.sender = finder.a(source, R.id.sender, "field 'sender'", TextView.class);
      target.systemMessage = finder.a(source, R.id.systemMessage, "field 'systemMessage'", TextView.class);
      target.rightDesc = finder.a(source, R.id.rightDesc, "field 'rightDesc'", TextView.class);
      target.leftAvatar = finder.a(source, R.id.leftAvatar, "field 'leftAvatar'", ImageView.class);
      target.rightAvatar = finder.a(source, R.id.rightAvatar, "field 'rightAvatar'", ImageView.class);
      // mIvMoreLeft and mIvMoreRight are package-private, so this binder must stay in
      // com.meltadex.ucar.ui.adapter.
      target.mIvMoreLeft = finder.a(source, R.id.iv_more_left, "field 'mIvMoreLeft'", ImageView.class);
      target.mIvMoreRight = finder.a(source, R.id.iv_more_right, "field 'mIvMoreRight'", ImageView.class);
      target.mTvSendRight = finder.a(source, R.id.sender_right, "field 'mTvSendRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
