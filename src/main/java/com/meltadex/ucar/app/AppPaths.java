package com.meltadex.ucar.app;

import android.os.Environment;

/**
 * Description: 存放应用路径相关的常量
 */

public class AppPaths {

    /**
     * Empty until CTApplication.onCreate sets it to the internal files directory with a trailing
     * "/".
     */
    public static String rootPath = "";

    /**
     * Resolved once at class load. Every directory constant except customMapDir ends with "/", so
     * file names can be appended directly.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();   //外部根目录
    public static final String ucarDir = externalRoot + "/UCar/";

    public static final String customMapDir = ucarDir + "CustomMap";
    public static final String resCacheDir = ucarDir + "resCache/";
    public static final String imageDir = resCacheDir + "Image/";
    public static final String videoDir = resCacheDir + "video/";
    public static final String tempDir = ucarDir + "temp/";
    public static final String tripImgDir = ucarDir + "tripImg/";
    public static final String logsDir = ucarDir + "logs/";

}
