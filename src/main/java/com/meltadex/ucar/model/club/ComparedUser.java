/*
 * Describes one compared user: identity, car and series names, prices as doubles (price, api_price
 * and saveprice), a creation time, a samecar flag and an insid.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ComparedUser implements Serializable{
        public String carid;
        public String name;
        public String avatar;
        public String detail;
        public double saveprice;
        public double price;
        public double api_price;
        public String carname;
        public String series;
        public long createtime;
        public int samecar;
        public int insid;
        public String userid;
        public int gender;
    }
