package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

/**
 * A chat message carrying a file: the bubble shows the file name; tapping it saves the file to
 * the Download folder.
 */
public class FileMessage extends Message {

    /** An outgoing file message for the file at filePath. */
    public FileMessage(String filePath) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(filePath);
        elem.setFileName(new File(filePath).getName());
        message.addElement(elem);
    }

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    private TIMFileElem fileElem() {
        return (TIMFileElem) message.getElement(0);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context, String chatType) {
        this.chatType = chatType;
        this.setContext(context);
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(fileElem().getFileName());
        getBubbleView(viewHolder, true, false).addView(tv);
        getBubbleView(viewHolder, true, false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }

    /** Saves the file to the Download folder, telling the user when it is done. */
    @Override
    public void save() {
        if (message == null) {
            return;
        }
        final TIMFileElem elem = fileElem();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        final File target = new File(dir, new File(elem.getFileName()).getName());
        elem.getToFile(target.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mContext != null) {
                    Toast.makeText(mContext, "文件保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                if (mContext != null) {
                    Toast.makeText(mContext, "文件已保存到" + target.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
