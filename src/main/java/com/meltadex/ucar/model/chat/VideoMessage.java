/*
 * Represents a chat message carrying a video element and shows it as a snapshot bubble that opens
 * the video when tapped. The path constructor builds a new message from local video and snapshot
 * files. showMessage branches on send status: a sending message shows its local snapshot, and a
 * sent one fetches the snapshot and the video into the cache keyed by their uuids. Once the video
 * file is cached, setVideoEvent wires the bubble's click to a resource dialog through showVideo.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.util.AudioPlayer;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.widget.dialog.ChatResDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

public class VideoMessage extends Message {
    private final static String TAG = "VideoMessage";

    public VideoMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * Builds one video element with PNG snapshot and MP4 video types; the duration comes from
     * AudioPlayer preparing the file at videoPath.
     */
    public VideoMessage(String videoPath, String snapshotPath) {
        this.message = new TIMMessage();

        TIMVideoElem v = new TIMVideoElem();

        v.setVideoPath(videoPath);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        v.setSnapshotPath(snapshotPath);

        TIMSnapshot snapshot = new TIMSnapshot();
        snapshot.setType("PNG");
        snapshot.setHeight(options.outHeight);
        snapshot.setWidth(options.outWidth);

        TIMVideo video = new TIMVideo();
        video.setType("MP4");
        video.setDuaration(AudioPlayer.getInstance().prepareAndGetDuration(videoPath));

        v.setSnapshot(snapshot);
        v.setVideo(video);

        message.addElement(v);
    }

    @Override
    public String getSummary() {
        // Every video message previews as the same fixed string resource, whatever its content.
        return CTApplication.getContext().getString(R.string.summary_video);
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context, String chatType) {
        this.chatType = chatType;
        clearView(viewHolder);

        setContext(context);
        // Assumes the first element is a video element; the cast fails otherwise.
        TIMVideoElem e = (TIMVideoElem) message.getElement(0);
        // Only Sending and SendSucc draw content; any other status shows just the status view
        // added after the switch.
        switch (message.status()) {
            case Sending:
                // While sending, the snapshot is read from the local path given at construction,
                // since no uploaded copy exists yet.
                showSnapshot(viewHolder, BitmapFactory.decodeFile(e.getSnapshotPath(), new BitmapFactory.Options()));
                break;
            case SendSucc:
                // 处理视频快照
                final TIMSnapshot snapshot = e.getSnapshotInfo();
                // The cache is keyed by the snapshot uuid, so a snapshot is downloaded once and
                // then reused from the cache path.
                if (FileUtil.fileExistsInCache(snapshot.getUuid())) {
                    showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCachePath(snapshot.getUuid()), new BitmapFactory.Options()));
                } else {
                    // Downloads into the cache path and draws the snapshot only on success; a
                    // failure is logged and leaves the bubble without an image.
                    snapshot.getImage(FileUtil.getCachePath(snapshot.getUuid()), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "get snapshot failed. code: " + i + " errmsg: " + s);
                        }

                        @Override
                        public void onSuccess() {
                            showSnapshot(viewHolder, BitmapFactory.decodeFile(FileUtil.getCachePath(snapshot.getUuid()), new BitmapFactory.Options()));
                        }
                    });
                }

                // 处理视频
                final String fileName = e.getVideoInfo().getUuid();
                // The click handler is attached only after the video exists in the cache, so a
                // bubble whose download fails or is still running gets no click handler from this
                // method.
                if (!FileUtil.fileExistsInCache(fileName)){
                    e.getVideoInfo().getVideo(FileUtil.getCachePath(fileName), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, "get video failed. code: " + i + " errmsg: " + s);
                        }

                        @Override
                        public void onSuccess() {
                            setVideoEvent(viewHolder, fileName, context);
                        }
                    });
                }else {
                    setVideoEvent(viewHolder, fileName, context);
                }
                break;
        }
        showStatus(viewHolder);
    }

    /**
     * Attaches the click to the bubble view, so tapping anywhere in the bubble opens the cached
     * video path.
     */
    private void setVideoEvent(ChatAdapter.ViewHolder viewHolder, final String fileName, final Context context) {

        getBubbleView(viewHolder, false,false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo(FileUtil.getCachePath(fileName), context);
            }
        });
    }

    /**
     * Does nothing when the bitmap is null, for example when the file could not be decoded.
     */
    private void showSnapshot(ChatAdapter.ViewHolder viewHolder, Bitmap bitmap) {
        if (bitmap != null) {
            View v= LayoutInflater.from(CTApplication.getContext()).inflate(R.layout.video_snapshot_show, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_shot);
            ImageView playImg = (ImageView) v.findViewById(R.id.iv_play);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // A bitmap wider than dpToPx(120) is shown in a fixed dpToPx(120) by dpToPx(160) box
            // whatever its shape; narrower ones keep their pixel size. If dpToPx(120) returns 240,
            // a 400-pixel-wide snapshot gets width 240 and height dpToPx(160).
            if (bitmap.getWidth() > DialogUtils.dpToPx(120, mContext)) {
                layoutParams.width = DialogUtils.dpToPx(120, mContext);
                layoutParams.height = DialogUtils.dpToPx(160, mContext);
            } else {
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
            playImg.setImageResource(R.mipmap.exp_play_btn);
            getBubbleView(viewHolder, false, false).setGravity(Gravity.CENTER);
            // The background from addBg is sized to the same width and height chosen for the
            // image.
            getBubbleView(viewHolder, false, false).addView(addBg(v,layoutParams.width,layoutParams.height));
        }
    }

    /**
     * A null context shows nothing. Otherwise the local cache path is passed as resid with restype
     * 0 to a ChatResDialog, which DialogUtils then shows.
     */
    private void showVideo(String videoPath, Context context){
        if(context != null){
           CTResItem ctResItem = new CTResItem();
            ctResItem.resid = videoPath;
            ctResItem.restype = 0;
            ChatResDialog chatResDialog = new ChatResDialog(context,R.style.MyDialogStyle,ctResItem, null);
            DialogUtils.showDialog(chatResDialog);

        }
    }
}
