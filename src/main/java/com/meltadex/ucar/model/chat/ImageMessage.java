/*
 * Builds image messages from a received TIMMessage or from a local file path, and draws them in a
 * chat bubble. While a message is sending, getThumb decodes the local file downsampled and rotated
 * by EXIF. Once it is sent, the Thumb image is shown from the file cache under its uuid,
 * downloaded there first if absent, and a tap on the bubble opens a ChatResDialog for the Original
 * image's cache path. save fetches the Original image into the cache as uuid + ".jpg" and reports
 * the result with toasts.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.widget.dialog.ChatResDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ImageMessage extends Message {

    private static final String TAG = "ImageMessage";
    private int loadCount = 0;

    private boolean isDownloading;
    /**
     * 从已有的消息中创建图片消息
     *
     */
    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 创建发送图片消息
     * @param path 图片文件路径
     */
    public ImageMessage(String path) {
        this(path, false);
    }

    /**
     * 创建发送图片消息
     *
     * @param path 图片路径
     * @param original 是否原图
     */
    public ImageMessage(String path, boolean original) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Passing original as true sets level 0, otherwise level 1; the path constructor uses
        // false.
        elem.setLevel(original ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return CTApplication.getContext().getString(R.string.summary_image);
    }

    @Override
    public void save() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        List<TIMImage> images = e.getImageList();
        for (final TIMImage image : images){
            // Only the Original entry is saved; Thumb and other sizes are skipped.
            if(image.getType() != TIMImageType.Original){
                continue;
            }
            final String uuid = image.getUuid();
            // The saved copy is named uuid + ".jpg", a different cache name from the bare uuid
            // used for the thumbnail and the dialog path in showMessage.
            if (FileUtil.fileExistsInCache(uuid +  ".jpg")){
                Toast.makeText(mContext, "文件已存在", Toast.LENGTH_SHORT).show();
                // If the file is already cached, the loop ends after the toast and nothing is
                // downloaded.
                break;
            }
            // The download is asynchronous: save returns at once, and the success toast or error
            // log comes later from the callback.
            image.getImage(FileUtil.getCachePath(uuid +  ".jpg"), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "getFile failed. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder holder, Context context , String chatType) {
        this.chatType = chatType;
        setContext(context);
        clearView(holder);
        final TIMImageElem e = (TIMImageElem) message.getElement(0);
        // Only Sending and SendSucc add image content; any other status leaves the cleared bubble
        // empty, and only showStatus runs for it.
        switch (message.status()) {
            case Sending:
                ImageView imageView2 = new ImageView(CTApplication.getContext());
                // While sending, the image comes from the local path held in the element, since
                // the server-side image list is not used in this state.
                imageView2.setImageBitmap(getThumb(e.getPath()));
                clearView(holder);
                getBubbleView(holder, false, false).addView(imageView2);
                break;
            case SendSucc:
                List<TIMImage> images = e.getImageList();
                for (final TIMImage image : images){
                    // The thumbnail is cached under its bare uuid. A cache hit is shown at once;
                    // otherwise getImage writes it to that path, and showThumb runs from the
                    // success callback.
                    if (image.getType() == TIMImageType.Thumb){
                        final String uuid = image.getUuid();
                        if (FileUtil.fileExistsInCache(uuid)){
                            showThumb(holder, uuid);
                        }else {
                            image.getImage(FileUtil.getCachePath(uuid), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    Log.e(TAG, "getImage failed. code: " + i + " errmsg: " + s);
                                }

                                @Override
                                public void onSuccess() {
                                    showThumb(holder, uuid);
                                }
                            });
                        }
                    }
                    if (image.getType() == TIMImageType.Original){
                        final String uuid = image.getUuid();
                        // The cache path is resolved when the bubble is tapped, and the original
                        // image object is passed on so the dialog can use it.
                        getBubbleView(holder, false, false).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showImageDialog(FileUtil.getCachePath(uuid), image);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
        showStatus(holder);
    }

    /**
     * Fits the image inside a 300x300 box: wide images get width 300, while tall or square ones
     * get height 300, with the other side scaled. Example: 4000x3000 gives a target of 300x225;
     * halves 2000x1500 pass the loop at samples 1, 2 and 4 and stop at 8 (1500/8=187 is not above
     * 225), so decoding yields about 500x375.
     */
    private Bitmap getThumb(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        //文件的原始尺寸
        final int width = options.outWidth;
        final int height = options.outHeight;

        //想要控件所要显示的尺寸
        final int themWidth = 300;
        final int themHeight = 300;
        int r_width = themWidth;
        int r_height;
        int sampleSize = 1;
        if (width > height) {
            //宽图
            r_height = themHeight * height / width;
        }else {
            //长图
            r_width = width * themWidth / height;
            r_height = themHeight;
        }

        if (height > r_height || width > r_width) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The sample size doubles only while both halved dimensions still exceed their
            // targets, so the decoded bitmap stays at least as large as the target on one side.
            while ((halfHeight / sampleSize) > r_height
                    && (halfWidth / sampleSize) > r_width) {
                sampleSize *= 2;
            }
        }


        Bitmap bmp = null;
        try {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Matrix m = new Matrix();
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that cannot be decoded returns null before EXIF is read.
            if (bitmap == null) {
                return null;
            }

            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90 and 180 degree EXIF orientations add a rotation; every other value
            // leaves the identity matrix.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
            }
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
        }
        // Null when decoding failed or the EXIF read threw an IOException, which the empty catch
        // discards.
        return bmp;
    }

    /**
     * path is the cache file name (the uuid), resolved through FileUtil.getCachePath. Height is
     * fixed at 400 and width follows the aspect ratio, so an 800x600 thumbnail gets 800*400/600 =
     * 533x400; unreadable dimensions give 400x400.
     */
    private void showThumb(ChatAdapter.ViewHolder holder, String path){
        LayoutInflater inflater = LayoutInflater.from(CTApplication.getContext());
        View view = inflater.inflate(R.layout.video_snapshot_show, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_shot);
        ImageView imagePlay = (ImageView) view.findViewById(R.id.iv_play);
        // The layout is shared with video snapshots, so its play icon is hidden for a still image.
        imagePlay.setVisibility(View.GONE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileUtil.getCachePath(path), options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        final int themHeight = 400;
        final int themWidth = 400;
        if(width>0&&height>0){
            params.width = width * themHeight / height;
        } else{
            params.width = themWidth;
        }
        params.height = themHeight;
        imageView.setLayoutParams(params);
        Glide.with(mContext).load(new File(FileUtil.getCachePath(path))).fitCenter().placeholder(R.color.random_1).into(imageView);
        // The bubble receives the whole snapshot view wrapped by addBg at the size computed above.
        getBubbleView(holder, false, false).addView(addBg(view,params.width,params.height));
    }

    /**
     * Packs the cache path with restype 1 and an info string of "width*height" from the server
     * image, for example "1920*1080", for ChatResDialog.
     */
    private void showImageDialog(String path, TIMImage image) {
        CTResItem item = new CTResItem();
        item.resid = path;
        item.restype = 1;
        item.info = image.getWidth() + "*" + image.getHeight();
        DialogUtils.showDialog(new ChatResDialog(mContext, R.style.MyDialogStyle,item,image));
    }
}
