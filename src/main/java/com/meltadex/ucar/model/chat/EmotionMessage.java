/*
 * Wraps an instant-messaging face element whose byte data is a JSON-encoded EmotionBean, and draws
 * it into a chat bubble. Outgoing messages are built either by serializing a whole bean with Gson
 * or from just a gid and fid. Received ones wrap an existing TIMMessage. showMessage decodes the
 * first element back into a bean and, for sending or sent messages, chooses a path by gid. For
 * "fav" it loads a remote image sized from the bean's info and opens a dialog on tap; any other
 * gid loads a bundled sticker PNG.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChatResDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情消息
 */
public class EmotionMessage extends Message{
    /**
     * Serializes every bean field to JSON and stores the bytes, in the platform default charset,
     * as the element data. The element is added even if serialization throws, and then it carries
     * no data set here.
     */
    public EmotionMessage(EmotionBean bean) {
        this.message = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        try {
            Gson gson = new Gson();

            String beanString = gson.toJson(bean);

            byte[] bytes = beanString.getBytes();
            elem.setData(bytes);
        } catch (Exception e) {
        }
        this.message.addElement(elem);
    }
    /**
     * Builds the same JSON shape from only gid and fid, so the decoded bean has null info and
     * resid and takes the sticker branch in showMessage unless gid is "fav".
     */
    public EmotionMessage(String gid, String fid) {
        this.message = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        JSONObject custom=new JSONObject();
        try {
            custom.put("gid",gid);
            custom.put("fid",fid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        elem.setData(custom.toString().getBytes());
        this.message.addElement(elem);
    }

    /**
     * showMessage casts this message's first element to TIMFaceElem, so any other first element
     * throws ClassCastException there.
     */
    public EmotionMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * showImage must run before addBg, because addBg is given the width and height that showImage
     * may have changed from the initial square.
     */
    private void showCustomImg(ChatAdapter.ViewHolder viewHolder, Context context, EmotionBean bean,ImageView body) {
        showImage(context,bean,body);
        RelativeLayout bubble = getBubbleView(viewHolder, false, false);
        FrameLayout contentParent = addBg(body, body.getLayoutParams().width, body.getLayoutParams().height);
        bubble.addView(contentParent);
    }

    /**
     * A sticker keeps the square size set in showMessage and goes into the bubble directly,
     * without the addBg wrapper.
     */
    private void showEmotion(ChatAdapter.ViewHolder viewHolder, Context context,  EmotionBean bean, ImageView body) {
        showEmotionView(context,bean,body);
        RelativeLayout bubble = getBubbleView(viewHolder, false, false);
        bubble.addView(body);
    }

    private void showEmotionView(Context context,EmotionBean bean, ImageView body){
        // For gid "g1" and fid "a" this builds "android_asset/sticker/g1/a.png". A fid already
        // ending in ".png" is used as is, and fid must be non-null.
        StringBuilder sb = new StringBuilder("android_asset/sticker/");
        sb.append(bean.gid);
        sb.append("/");
        sb.append(bean.fid);
        if (!bean.fid.endsWith(".png")) {
            sb.append(".png");
        }
        Glide.with(context)
                .load("file:///" + sb.toString())
                .placeholder(R.color.random_1)
                .into(body);
    }

    private void showImage(Context context,EmotionBean bean,ImageView body){
        // Each dimension in info is doubled and capped at 450: "100*300" gives width 200 and
        // height 450. Empty info, or info that does not split into exactly two parts, keeps the
        // square size; a non-numeric part throws NumberFormatException.
        String info = bean.info;
        if(!TextUtils.isEmpty(info)){
            // info holds "width*height"
            String[] split = info.split("\\*");
            if(split != null && split.length==2){
                int imageW=Integer.valueOf(split[0]);
                int imageH=Integer.valueOf(split[1]);
                if(imageW*2>450){
                    body.getLayoutParams().width=450;
                }else{
                    body.getLayoutParams().width=imageW*2;
                }
                if(imageH*2>450){
                    body.getLayoutParams().height=450;
                }else{
                    body.getLayoutParams().height=imageH*2;
                }
            }
        }

        // Only a lowercase ".gif" or uppercase ".GIF" suffix selects animated loading with the
        // source cached on disk, so ".Gif" takes the static branch. Both branches request the URL
        // from getResizedUrl with 320.
        if(bean.resid != null && (bean.resid.endsWith(".gif") || bean.resid.endsWith(".GIF"))){
            String resizedUrl = DialogUtils.getResizedUrl(bean.resid, 320);
            Glide.with(context)
                    .load(Uri.parse(resizedUrl))
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.random_1)
                    .into(body);
        }else{
            String resizedUrl = DialogUtils.getResizedUrl(bean.resid, 320);
            Glide.with(context)
                    .load(Uri.parse(resizedUrl))
                    .placeholder(R.color.random_1)
                    .into(body);
        }
    }

    /**
     * Copies resid and info into a CTResItem for the dialog, built with the inherited mContext
     * rather than the context passed to showMessage.
     */
    private void showImageDialog(EmotionBean bean){
        CTResItem ctResItem = new CTResItem();
        ctResItem.resid=bean.resid;
        ctResItem.info=bean.info;
        ChatResDialog dialog=new ChatResDialog(mContext, R.style.MyDialogStyle,ctResItem,true);
        DialogUtils.showDialog(dialog);
    }


    @Override
    public String getSummary() {
        // Every emotion message gets the same image summary, whatever its gid.
        return CTApplication.getContext().getString(R.string.summary_image);
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context,String chatType){
        this.chatType=chatType;
        setContext(context);

        TIMFaceElem elem = (TIMFaceElem) this.message.getElement(0);
        // Decodes with the default charset, matching the getBytes calls in the constructors.
        String string = new String(elem.getData());
        Gson gson = new Gson();
        EmotionBean fromJson = null;
        try {
            // Malformed JSON is logged and leaves fromJson null, which is handled below.
            fromJson = gson.fromJson(string, EmotionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The holder is cleared before the status check, so every status starts from an empty
        // view.
        clearView(viewHolder);
        // Only Sending and SendSucc draw content; every other status reaches showStatus with no
        // body.
        switch (this.message.status()) {
            case Sending:
            case SendSucc:
                if(fromJson != null){
                    // Starting square edge of 120 dp in pixels; the "fav" path may resize it from
                    // info.
                    int radius = DialogUtils.dp2px(60 * 2, context);
                    ImageView body=new ImageView(CTApplication.getContext());
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(radius,radius);
                    body.setLayoutParams(params);

                    if("fav".equals(fromJson.gid)){
                        showCustomImg(viewHolder,context,fromJson,body);
                        // A final copy is needed so the anonymous click listener can capture the
                        // bean.
                        final EmotionBean finalFromJson = fromJson;
                        getBubbleView(viewHolder, false, false).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showImageDialog(finalFromJson);
                            }
                        });
                    }else{
                        showEmotion(viewHolder,context,fromJson,body);
                    }
                }else{
                    // Returning here skips showStatus, so undecodable data leaves the cleared
                    // holder with no status shown.
                    return;
                }
                break;
            default:
                break;
        }
        showStatus(viewHolder);
    }
}
