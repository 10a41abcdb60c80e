/*
 * Plays a product's video across the full screen width. initData reads the product name and a
 * serialized ProductDetail from the launching intent and takes the video URL from that product.
 * initPlayer then sizes the view from the product's size string, starts playback and replays the
 * video whenever it ends. Playback pauses and resumes with the activity.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ProductDetail;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.StatusBarUtil;

public class GoodsVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView player;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * These three fields are filled in initData before initPlayer reads them.
     */
    private String videoPath;
    private String goodsName;
    private ProductDetail product;

    private void initPlayer() {
        // Appending an empty string means a missing name extra shows as the text "null" rather
        // than passing null to setText.
        mTvTitle.setText(goodsName + "");

        //设置各种尺寸
        ViewGroup.LayoutParams containerHead = player.getLayoutParams();
        containerHead.width = screenWidth;
        // size is given as "width*height"
        if (product != null && product.size != null && product.size.length() != 0) {
            String[] strings = product.size.split("\\*");
            // The height keeps the video's aspect ratio, and multiplying before dividing keeps
            // precision. For example, size "1280*720" on a 1080-pixel-wide screen gives
            // 1080*720/1280 = 607, because integer division truncates 607.5.
            containerHead.height = screenWidth * Integer.parseInt(strings[1]) / Integer.parseInt(strings[0]);
        } else {
            // With no size string the view falls back to a 3:2 shape, so 1080 wide gives 720 high.
            containerHead.height = screenWidth * 2 / 3;
        }

        player.setLayoutParams(containerHead);

        player.setVideoPath(videoPath);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });
        // replay from the start when the video ends
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Setting the path again reloads the source before start, so each completion
                // begins playback from the start and the video loops.
                GoodsVideoActivity.this.player.setVideoPath(videoPath);
                GoodsVideoActivity.this.player.start();
            }
        });
        // The MediaController gives the user play, pause and seek controls over the video view.
        player.setMediaController(new MediaController(this));
        player.start();
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.initToolbar(this, mToolbar);
        goodsName = getIntent().getStringExtra("goodsname");
        product = (ProductDetail) getIntent().getSerializableExtra("data");
        // The order matters here, because initPlayer reads goodsName, product and videoPath and so
        // must run after all three are set.
        videoPath = product.videourl;
        initPlayer();
    }

    @OnClick
    public void back(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_video;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // Playback stops while the activity is in the background, and onResume below calls
            // resume on the same view when the activity returns.
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (player != null) {
            player.resume();
        }
    }
}
