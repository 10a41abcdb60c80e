/*
 * Groups the member user ids of a club group into owner, admin and member lists.
 */
package com.meltadex.ucar.model.club;

import java.util.List;

/**
 * 描述 : (车友会)群成员分类
 *
 */

public class Admins {
    public List<String> Owner;
    public List<String> Admin;
    public List<String> Member;

}
