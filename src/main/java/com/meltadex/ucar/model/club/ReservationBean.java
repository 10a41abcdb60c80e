/*
 * Reservation summary with contact, time, address, price and discount strings, a status, and a
 * Discount list initialized empty.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReservationBean implements Serializable {
    public String name;
    public String phone;
    public String time;
    public String address;
    public String price;
    public String discount;

    public int status;
    public List<Discount> mingxilist = new ArrayList<>();
}
