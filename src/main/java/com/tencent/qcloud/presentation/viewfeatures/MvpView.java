package com.tencent.qcloud.presentation.viewfeatures;

/**
 * Marker for the views the presenters drive.
 */
public interface MvpView {
}
