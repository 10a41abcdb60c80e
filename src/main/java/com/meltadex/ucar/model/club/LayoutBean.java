/*
 * Serializable holder for two separate lists of LayoutModel entries, items and items2.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.LayoutModel;

import java.io.Serializable;
import java.util.List;

public class LayoutBean implements Serializable {
    public List<LayoutModel> items;
    public List<LayoutModel> items2;
}
