/*
 * Callback that receives the URL a qualifying deep link carries.
 */
package com.torronix.usdk.adserver.delegate;

public interface UADDelegate {

    void DeepLinkOfferwallIsReady(String url);
}
