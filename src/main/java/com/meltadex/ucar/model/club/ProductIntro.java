/*
 * A title with its list of ProductDetail entries.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class ProductIntro implements Serializable {
    public String title;
    public List<ProductDetail> detail;
}
