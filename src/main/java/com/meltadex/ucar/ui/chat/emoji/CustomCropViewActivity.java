/*
 * Lets the user crop an image, given by path in the intent, to a square or fixed-ratio box and
 * hands the saved result back to the caller. initData reads the extras, decodes the bitmap and
 * picks the crop mode and whether the checkbox shows. Tapping the finish frame runs the save
 * method, which gives the crop view a file URI and two listeners. The save listener packs the
 * saved path and the checkbox state into an EmojiBean and finishes with the caller's result code.
 * cropFile is set by the save method and read by that listener.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.widget.simplecropview.CropImageView;
import com.meltadex.ucar.widget.simplecropview.callback.CropListener;
import com.meltadex.ucar.widget.simplecropview.callback.SaveListener;

import java.io.File;

/**
 * 自定义剪切界面
 */
public class CustomCropViewActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.cropImageView) CropImageView mCropView;
	@BindView(R.id.cb_speed) CheckBox mCbSpeed;
	@BindView(R.id.fl_finish) FrameLayout mFlFinish;
	@BindView(R.id.fl_back) FrameLayout mFlBack;
	@BindView(R.id.rl_bottom) RelativeLayout mRlBottom;
	private String imagePath;
	private String fromType;

	private File cropFile;
	/**
	 * Code returned through setResult, taken from the "resultCode" extra and 0 when absent.
	 */
	private int resultCode;

	@Override
	public void initData(Bundle arg0) {
		applyStatusBarColor();

		mTvTitle.setText("图片裁剪");

		mFlBack.setOnClickListener(this);
		mFlFinish.setOnClickListener(this);

		imagePath = getIntent().getStringExtra("path");
		fromType = getIntent().getStringExtra("fromType");
		resultCode = getIntent().getIntExtra("resultCode", 0);

		// The crop type defaults to 1 and the box size to 240 by 240 when the extras are missing.
		int cropType = getIntent().getIntExtra("cropType", 1);
		int cropWidth = getIntent().getIntExtra("width", 240);
		int cropHeight = getIntent().getIntExtra("height", 240);

		try {
			Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, 80);
			if (bitmap == null) {
				showToast("图片读取失败");
				finish();
				return;
			}
			mCropView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}


		mCropView.setCropSize(cropWidth, cropHeight);
		// Type 1 is square, 2 and 3 are the 68:51 and 75:44 ratios; any other value keeps the
		// view's default mode and the layout's checkbox visibility.
		if (cropType == 1) {
			mCropView.setCropMode(CropImageView.CropMode.SQUARE);

			// Only fromType "Hidden" hides the checkbox; null or any other value shows it, and the
			// null check comes first so a missing extra does not throw.
			if (fromType != null && fromType.equals("Hidden")) {
				mCbSpeed.setVisibility(View.GONE);
			} else {
				mCbSpeed.setVisibility(View.VISIBLE);
			}
		} else if (cropType == 2) {
			mCropView.setCropMode(CropImageView.CropMode.RATIO_68_51);
			mCbSpeed.setVisibility(View.GONE);
		} else if (cropType == 3) {
			mCropView.setCropMode(CropImageView.CropMode.RATIO_75_44);
			mCbSpeed.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_custom_crop_view;
	}

	/**
	 * 保存裁剪后的图片
	 */
	private void clearSemiTransparentStatusBar() {
		// Output directory under the app's external files dir; mkdir creates only this last level.
		cropFile = new File(getExternalFilesDir("UCar") + "/UCarImage");
		if (!cropFile.exists()) {
			cropFile.mkdir();
		}

		// Every save targets the same crop.jpg, so each crop replaces the previous one.
		Uri savedImageUri = Uri.parse("file://" + cropFile.getPath() + "/crop.jpg");
		// The URI grant is issued only on API levels above M.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			grantUriPermission("com.meltadex.ucar", savedImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		// Cropping and saving finish later; results arrive through cropCallback and saveCallback
		// below.
		mCropView.saveCroppedImage(this, savedImageUri, cropCallback, saveCallback);
	}

	/**
	 * Callback that provides the cropped image
	 */
	private final CropListener cropCallback = new CropListener() {
		@Override
		public void onSuccess(Bitmap cropped) {
			// The crop result is only logged; the caller gets its result from the save listener.
			if (cropped != null) {
				Log.e("CropImage_Crop1", cropped.getWidth() + "");
			}
		}

		@Override
		public void onError() {
			Log.e("CropImage_Crop2", imagePath);
		}
	};

	/**
	 * Callback invoked when the cropped image has been saved.
	 */
	private final SaveListener saveCallback = new SaveListener() {
		@Override
		public void onSuccess(Uri uri) {
			// cropFile is the output directory, not the image; File.delete removes a directory
			// only when it is empty.
			if (cropFile != null) {
				cropFile.delete();
			}

			Intent intent = new Intent();
			EmojiBean emojiBean = new EmojiBean();
			// getPath turns the file URI back into a plain filesystem path for the caller.
			emojiBean.path = uri.getPath();
			if (mCbSpeed.isChecked()) {
				emojiBean.checked = 1;
			} else {
				emojiBean.checked = 0;
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", emojiBean);

			// Width and height are always 240 here, whatever size extras initData read.
			intent.putExtra("width", 240);
			intent.putExtra("height", 240);
			intent.putExtras(bundle);

			setResult(resultCode, intent);
			finish();
		}

		@Override
		public void onError() {
			// A failed save only logs, and the screen stays open.
			Log.e("CropImage_Save1", imagePath);
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.fl_back:
				finish();
				break;

			case R.id.fl_finish:
				clearSemiTransparentStatusBar();
				break;
		}
	}
}
