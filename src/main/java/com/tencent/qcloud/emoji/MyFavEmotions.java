/*
 * Serializable holder for a list of FavEmotion entries, initially an empty list.
 */
package com.tencent.qcloud.emoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFavEmotions implements Serializable {

    public List<FavEmotion> emotions = new ArrayList<FavEmotion>();

}
