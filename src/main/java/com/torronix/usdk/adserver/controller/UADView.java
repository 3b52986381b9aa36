/*
 * A WebView subclass adding no behaviour, with only the (Context, AttributeSet) constructor that
 * layout inflation calls.
 */
package com.torronix.usdk.adserver.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class UADView extends WebView {

    public UADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
