package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class QuotesDetail implements Serializable {
    /**
     * bustype : 0
     * carid : CTC411c6b50b68ae2675613bde77684e34a
     * carname : 斯巴鲁（进口）朗悦2.5i HP CVT
     * desc : 斯巴鲁（进口）朗悦2.5i HP CVT
     * name : 裸车价
     * price : 215200.00
     * val : 155200
     */

    public String advdate;
    /**
     * bacdate and advdate are Strings here, though the sample carries them as numbers like
     * 1491782400.
     */
    public String bacdate;
    public List<QuotesBean> details;
}
