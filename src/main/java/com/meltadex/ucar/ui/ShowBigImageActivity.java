package com.meltadex.ucar.ui;

/**
 * Full-screen viewer for a list of photos ("data": Photo, "position": first index): the same
 * screen as {@link LookPhotoActivity}, under the name BaseActivity.showBigImage and
 * BaseFragment.openBigImage start.
 */
public class ShowBigImageActivity extends LookPhotoActivity {
}
