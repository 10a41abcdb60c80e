package com.meltadex.ucar.util;

/**
 * Values of the "tag" extra that tell GoodsAddressActivity why it was opened: to add or edit the
 * user's shipping address, or to fill one of two custom address fields of a form.
 */
public class AddressConstants {
    public static final String ADD = "add";
    public static final String EDIT = "edit";
    public static final String CUSTOM_ADDRESS_1 = "custom_address_1";
    public static final String CUSTOM_ADDRESS_2 = "custom_address_2";
}
