/*
 * Answer to the protocol call; its text comes back in content.
 */
package com.library.net.bean;

public class ProtocolBack {
    public String content;
}
