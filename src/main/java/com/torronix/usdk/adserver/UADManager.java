/*
 * Holds one process-wide instance whose public app context and delegate fields callers assign
 * before use.
 */
package com.torronix.usdk.adserver;

import android.content.Context;

import com.torronix.usdk.adserver.delegate.UADDelegate;

public class UADManager {

    private static final UADManager shared = new UADManager();

    public Context app;
    public UADDelegate delegate;

    public static UADManager Shared() {
        return shared;
    }
}
