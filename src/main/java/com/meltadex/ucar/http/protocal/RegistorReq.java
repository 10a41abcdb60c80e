/*
 * Request body for registration steps, with one constructor for phone and type and another for
 * phone, password and name. vtoken and vcode are set directly on the fields, and the no-argument
 * constructor leaves every field null.
 */
package com.meltadex.ucar.http.protocal;

public class RegistorReq {
    public RegistorReq(String phone, String type){
        this.phone = phone;
        this.type = type;
    }

    public RegistorReq(String phone, String password, String name){
        this.phone = phone;
        this.password = password;
        this.name = name;
    }

    public RegistorReq() {

    }

    public String phone;
    public String type;
    public String password;
    public String name;
    public String vtoken;
    public String vcode;
}
