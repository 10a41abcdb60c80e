/*
 * Wraps the list of emoji entries under the field facelist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.emoji.EmojiBean;

import java.io.Serializable;
import java.util.List;

public class EmojiResp implements Serializable{
    public List<EmojiBean> facelist;
}
