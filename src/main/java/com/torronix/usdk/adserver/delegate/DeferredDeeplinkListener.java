/*
 * Handles AppsFlyer deep-link results. It stops unless a link was found, then reads the link's
 * parameters. When deep_link_sub1 is "1" and the link value is an https URL, it tells the
 * UADManager delegate and loads that URL in a UADView shown inside a dialog on the UI thread;
 * other values are only logged. It relies on UADManager.Shared().app being an Activity, since it
 * casts it for runOnUiThread and uses it as the dialog's context.
 */
package com.torronix.usdk.adserver.delegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.webkit.URLUtil;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.torronix.usdk.adserver.UADManager;
import com.torronix.usdk.adserver.controller.UADView;

/**
 this class handle the deep-link from AppsFlyer, verify the startup modal and route to WebView or MainActivity
 */
public class DeferredDeeplinkListener implements DeepLinkListener {

    private static final String LOG_TAG = "uSDK";

    @Override
    public void onDeepLinking(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            Log.d(LOG_TAG, "Deep link found");
        } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
            Log.d(LOG_TAG, "Deep link not found");
            return;
        } else {
            Log.d(LOG_TAG, "There was an error getting Deep Link data: " + deepLinkResult.getError().toString());
            return;
        }

        //get deeplink
        final DeepLink deepLinkObj = deepLinkResult.getDeepLink();
        // Calling toString on a null deep link throws, so this catch also acts as the null check
        // that guards every later use of deepLinkObj.
        try {
            Log.d(LOG_TAG, "The DeepLink data is: " + deepLinkObj.toString());
        } catch (Exception e) {
            Log.d(LOG_TAG,"DeepLink data came back null");
            return;
        }

        if (deepLinkObj.isDeferred()) {
            Log.d(LOG_TAG, "This is a deferred deep link.");
        } else {
            Log.d(LOG_TAG, "This is a direct deep link.");
        }

        //dl received
        try {
            // opt returns null for a missing key, so toString then throws and the outer catch only
            // logs it, ending the handling.
            String deep_link_sub1 = deepLinkObj.valueOf.opt("deep_link_sub1").toString();
            Log.d(LOG_TAG, "Startup modal: " + deep_link_sub1);

            // For example, sub1 "1" with an https value routes to the WebView; sub1 "1" with an
            // http value falls through to the MainActivity log.
            if (deep_link_sub1.equals("1") && URLUtil.isHttpsUrl(deepLinkObj.getDeepLinkValue())) {
                Log.d(LOG_TAG, "The DeepLink will route to WebView.");
                final String URL = deepLinkObj.valueOf.opt("deep_link_value").toString();
                // The delegate is optional and is told before the view is posted to the UI thread.
                if (UADManager.Shared().delegate != null) {
                    UADManager.Shared().delegate.DeepLinkOfferwallIsReady(URL);
                }
                ((Activity) UADManager.Shared().app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view and dialog are built inside the runnable because they must be
                        // created on the UI thread.
                        UADView uadView = new UADView(UADManager.Shared().app,null);
                        uadView.loadUrl(URL);
                        AlertDialog alertDialog = new AlertDialog.Builder(UADManager.Shared().app).create();
                        alertDialog.setView(uadView);
                        // Back presses and outside taps will not dismiss the dialog.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                });
            } else if (!deep_link_sub1.equals("unlock_content")) {
                Log.d(LOG_TAG, "The DeepLink will route to MainActivity.");
            }
        } catch (Exception e) {
            // Failures from reading parameters or from the Activity cast are logged here and never
            // rethrown.
            Log.d(LOG_TAG,e.toString());
        }
    }

}
