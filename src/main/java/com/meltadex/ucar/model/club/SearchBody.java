/*
 * Search request body with a keyword and a title.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class SearchBody implements Serializable {
    public String keyword;
    public String title;
}
