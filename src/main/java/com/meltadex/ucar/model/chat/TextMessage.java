/*
 * Represents a chat message made of text and emoticon elements and renders it into a chat bubble.
 * The constructors either wrap an existing SDK message or build a new one holding a single text
 * element. getSummary joins the elements into plain text for previews. showMessage picks a text
 * color from chatType, role and sender, then builds a spannable string in which each emoticon
 * index is covered by a scaled asset image. It passes that string to MoonUtil together with the
 * TextView that is added to the bubble.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.emoji.MoonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends Message {

    public TextMessage(TIMMessage message){
        this.message = message;
    }

    public TextMessage(String str){
        this.message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(str);
        message.addElement(elem);
    }

    /**
     * Same as the String constructor, but also records isAutoAdd, which later selects grey text
     * for own EngineerAsk messages.
     */
    public TextMessage(String str,boolean isAutoAdd){
        this.message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        this.setAutoAdd(isAutoAdd);
        elem.setText(str);
        message.addElement(elem);
    }
    /**
     * Only the plain text of the editable is sent; an empty editable produces a message with no
     * elements at all.
     */
    public TextMessage(Editable editable){
        this.message = new TIMMessage();
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        if(0 < editable.length()){
            TIMTextElem elem = new TIMTextElem();
            elem.setText(editable.subSequence(0, editable.length()).toString());
            message.addElement(elem);
        }
    }

    @Override
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        for(int i=0;i < message.getElementCount();++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Face:
                    byte[] data = ((TIMFaceElem)elem).getData();
                    if (data != null) {
                        sb.append(new String(data, Charset.forName("UTF-8")));
                    }
                    break;
                case Text:
                    TIMTextElem text = (TIMTextElem) elem;
                    sb.append(text.getText());
                    break;
                // Custom elements add nothing to the summary; their payload is only parsed as
                // JSON, and a parse or decode failure is logged.
                case Custom:
                    TIMCustomElem e = (TIMCustomElem) elem;
                    try {
                        String str = new String(e.getData(), "UTF-8");
                        new JSONObject(str);
                    } catch (IOException | JSONException ioex) {
                        Log.e("", "parse json error");
                    }
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, String chatType) {
        this.chatType = chatType;
        clearView(viewHolder);
        final TextView textView = new TextView(CTApplication.getContext());
        showTextMessage(context, textView);
         getBubbleView(viewHolder,false,false).setGravity(Gravity.CENTER);

        getBubbleView(viewHolder, true, false).addView(textView);
        showStatus(viewHolder);
    }

    /**
     * Sets text size 14 in unit 2 (TypedValue.COMPLEX_UNIT_SP), makes the text selectable, then
     * decides the color before building the content.
     */
    private void showTextMessage(Context context, final TextView text){
        setContext(context);
        text.setTextSize(2,14);
        text.setTextIsSelectable(true);
        text.setPadding(20,15,15,15);
        text.setLineSpacing(3,1.2f);
        //设置消息内容的文字颜色
       if(chatType != null){
           // In ChatRoom, own messages are grey when this member's role is Normal and white
           // otherwise. Received messages are grey only when the sender's member profile exists
           // with role Normal, so a missing profile gives white.
           if(chatType.equals("ChatRoom")){
                if(message.isSelf()){
                     if (this.getRoleType() == TIMGroupMemberRoleType.Normal){
                         text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
                     }else {
                         text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.white));
                     }
                }else {
                        if(message.getSenderGroupMemberProfile() != null && message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal){
                            text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
                        }else {
                            text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.white));
                        }
                }
           } else if(chatType.equals("EngineerAsk")) {
               // Own EngineerAsk messages are grey when auto-added and white when typed.
               if (message.isSelf()) {
                   if(isAutoAdd){
                   text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
               }else {
                   text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.white));
               }
               } else {
                   // Received EngineerAsk messages are checked for a text element at index 0. Any
                   // other element type there is treated as no text, so the color is grey.
                   TIMElem firstElem = message.getElement(0);
                   TIMTextElem timTextElem = firstElem instanceof TIMTextElem ? (TIMTextElem) firstElem : null;
                   if(timTextElem != null && !TextUtils.isEmpty(timTextElem.getText()) && timTextElem.getText().contains("@")){

                           // A received message is white only if it contains "@" followed by the
                           // current user's profile name; for a name "Sam", the text "hi @Sam" is
                           // white and "hi @Tom" is grey.
                           if(timTextElem.getText().contains("@"+wrapper.getSecret().profile.name)){
                               text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.white));
                           }else {
                               text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
                           }

                   }else {
                       text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
                   }


               }
           }
       }else {
           // A null chatType always gives grey text.
           text.setTextColor(CTApplication.getContext().getResources().getColor(R.color.grey));
       }


        // Tracks whether any text element exists; a message holding only emoticons gets a leading
        // space below.
        boolean showTxt = false;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //获取消息element的个数
        int elemCount = message.getElementCount();
        // Elements other than text and face are skipped, so they add nothing visible.
        for(int i = 0; i < elemCount; ++i){
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType){
                case Text:
                    showTxt = true;
                    //获取消息内容
                    TIMTextElem e = (TIMTextElem)message.getElement(i);
                    ssb.append(e.getText());
                    break;
                case Face:
                    //获取该消息的表情
                    TIMFaceElem faceElem = (TIMFaceElem)(message.getElement(i));
                    // Records where this emoticon's placeholder digits begin, so the image span
                    // covers exactly those characters.
                    int startIndex = ssb.length();
                    try {
                        //获取表情流
                        InputStream inputStream = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                        if(inputStream != null) {
                            //获取处理后的Bitmap
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            Matrix m = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Doubles both dimensions; a 30x30 asset becomes 60x60 before it is
                            // wrapped in the image span.
                            m.postScale(2, 2);
                            Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                            ImageSpan span = new ImageSpan(context, newbitmap, ImageSpan.ALIGN_BASELINE);
                            //显示表情
                            ssb.append(String.valueOf(faceElem.getIndex()));
                            ssb.setSpan(span, startIndex, startIndex + getNumLength(faceElem.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            inputStream.close();
                        }
                    }catch (IOException e1){
                        // If the asset cannot be opened or read, a fixed notice string is appended
                        // in place of the image, with no span.
                        ssb.append("暂不支持该消息类型");
                    }
                    break;
                default:
                    break;
            }
        }
        if(!showTxt){
            // Spans already set move right by one with this insert, so the emoticon images stay on
            // their digits.
            ssb.insert(0, " ");
        }

        // Receives the builder itself, so the face spans built above are kept.
        MoonUtil.identifyFaceExpressionAndATags(CTApplication.getContext(), text, ssb, ImageSpan.ALIGN_BOTTOM);

    }

    /**
     * Number of decimal digits in the index, e.g. 7 gives 1 and 123 gives 3; this is the span
     * length used for a face placeholder.
     */
    private  int getNumLength(int faceIndex) {
        return String.valueOf(faceIndex).length();
    }
}
