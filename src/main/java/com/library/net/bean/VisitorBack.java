/*
 * Answer to the visitor call, holding the token; toString includes it.
 */
package com.library.net.bean;

public class VisitorBack {
    public String token;

    @Override
    public String toString() {
        return "VisitorBack{token='" + token + "'}";
    }
}
