/*
 * Answer to the version check call, read from JSON into these four fields.
 */
package com.library.net.bean;

public class VersionBack {
    public int veriosnNum;
    public int isForce;
    public String loadUrl;
    public String versionDesc;
}
