/*
 * Serializable element of CarModelBean.details, holding three string fields.
 */
package com.meltadex.ucar.model.entertain;

import java.io.Serializable;

public class CarModelItem implements Serializable {
    public String content;
    public String resid;
    public String info;
}
