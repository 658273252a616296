package com.rentadex.app;

/**
 * Written by hand: the build flags the code reads.
 */
public final class BuildConfig {
    public static final boolean mock_response = false;
}
