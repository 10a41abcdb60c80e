package com.meltadex.ucar.event;

/**
 * Wallet change for MyWalletActivity: type 1 an Alipay account was bound (account), type 2 a
 * withdrawal of deduct was requested.
 */
public class BindAliEvent {
    public int type;
    public String account;
    public double deduct;
}
