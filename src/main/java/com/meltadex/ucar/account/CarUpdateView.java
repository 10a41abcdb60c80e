/*
 * Receives the car update outcome, or null on failure.
 */
package com.meltadex.ucar.account;

public interface CarUpdateView {
    void showCarUpdate(Object rst);
}
