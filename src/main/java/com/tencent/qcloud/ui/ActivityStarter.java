package com.tencent.qcloud.ui;

import android.content.Intent;

/**
 * activity启动接口
 */
public interface ActivityStarter {
  /**
   * 启动对应的activity，并调用提供的callback
   *
   * @param requestCode   请求CODE
   * @param intent        intent
   * @param resultCallback 回调的IResultCallback
   */
  void startActivityForResult(int requestCode, Intent intent, IResultCallback resultCallback);

  /**
   * Receives requestCode, resultCode and data in the order Activity.onActivityResult uses.
   */
  interface IResultCallback {
    void onResult(int requestCode, int resultCode, Intent data);
  }
}
