package com.meltadex.ucar.event;

/**
 * Wallet change for MyWalletActivity: type 1 an Alipay account was bound (account), type 2 a
 * withdrawal of deduct was requested; bindali is the bound account the wallet shows.
 */
public class BindAliEvent {
    public int type;
    public String account;
    public String bindali;
    public double deduct;
}
