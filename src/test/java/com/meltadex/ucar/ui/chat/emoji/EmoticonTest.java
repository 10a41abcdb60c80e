package com.meltadex.ucar.ui.chat.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.chat.ChatTest;
import com.meltadex.ucar.ui.club.Rows;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 13: a sticker collected in the library shows in the chat's emoticon panel and is sent from it. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonTest {

    private static GridView firstGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = firstGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    private static List<EmojiBean> myFaces() {
        return Rows.api().getMyEmojiList("10002", 0, 50)
                .toBlocking().first().getData().facelist;
    }

    /** A picked photo of size x size pixels. */
    private static String png(int size) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return f.getPath();
    }

    @Test
    public void collectedStickerIsSentFromThePanel() {
        ChatActivity chat = ChatTest.openClubChat("13800000002");
        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        Rows.find(input, "表情").performClick();
        Host.settle();
        Rows.find(input, "表情商店").performClick();
        EmoticonLibraryActivity library = Robolectric.buildActivity(EmoticonLibraryActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        Host.settle();
        RecyclerView shop = (RecyclerView) library.findViewById(R.id.super_recycle_view);
        shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_thumb_image).performClick();
        Host.settle();
        assertEquals("我的表情(1)", ((TextView) library.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(1, Rows.api().getMyEmojiList("10002", 0, 50)
                .toBlocking().first().getData().facelist.size());

        Rows.find(input, "表情").performClick();
        Rows.find(input, "表情").performClick();
        Host.settle();
        GridView favs = firstGrid(input);
        favs.performItemClick(favs.getAdapter().getView(1, null, favs), 1, 1);
        Host.settle();
        assertEquals(Arrays.asList("[图片]"), ChatTest.summaries(((ListView) chat.findViewById(R.id.list)).getAdapter()));

        library.findViewById(R.id.fl_right).performClick();
        MyEmoticonActivity mine = Robolectric.buildActivity(MyEmoticonActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) mine.findViewById(R.id.gv_my_emoticon);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png(200)))));
        Host.settle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, myFaces().size());

        mine.findViewById(R.id.fl_right).performClick();
        Object collected = grid.getAdapter().getItem(2);
        grid.performItemClick(null, 2, 2);
        mine.findViewById(R.id.tv_move).performClick();
        assertEquals(collected, grid.getAdapter().getItem(1));
        mine.findViewById(R.id.tv_delete).performClick();
        Host.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myFaces().size());
        assertEquals(1, grid.getAdapter().getCount() - 1);

        // A second photo of his own: deleting it keeps the first, on the screen and the server.
        grid.performItemClick(null, 0, 0);
        pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png(200)))));
        Host.settle();
        assertEquals(2, myFaces().size());
        grid.performItemClick(null, 1, 1);
        mine.findViewById(R.id.tv_delete).performClick();
        Host.settle();
        assertEquals(1, myFaces().size());
        assertEquals(1, grid.getAdapter().getCount() - 1);
    }
}
