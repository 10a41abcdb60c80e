/*
 * Receives the pay-success report result, or null when reporting fails.
 */
package com.meltadex.ucar.presenter.club2;

public interface PayListener {

    void onPayResult(Object object);
}
