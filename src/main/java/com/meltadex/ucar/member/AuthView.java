/*
 * Receives the untyped auth result, or null when the request fails.
 */
package com.meltadex.ucar.member;

public interface AuthView {
    void showAuthResult(Object rst);
}
