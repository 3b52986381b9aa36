/*
 * Runs DeferredDeeplinkListener under Robolectric against a deep link written as JSON, and prints
 * what the host would see: the URL the delegate gets and whether a dialog holding a UADView is
 * showing. deliver is shared with DeferredDeeplinkListenerTest.
 */
package com.torronix.usdk.adserver.delegate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.torronix.usdk.adserver.UADManager;
import com.torronix.usdk.adserver.controller.UADView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 the host's part for the deep link given as -Dlink=JSON
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkExample {

    /**
     * Returns the dialog's UADView, or null when no dialog is showing after the listener runs.
     */
    static UADView deliver(UADDelegate delegate, String link) throws Exception {
        // Each call sets up a fresh Activity and replaces both shared fields, so the latest call's
        // delegate is the one used.
        UADManager.Shared().app = Robolectric.setupActivity(Activity.class);
        UADManager.Shared().delegate = delegate;
        new DeferredDeeplinkListener().onDeepLinking(
                new DeepLinkResult(link == null ? null : DeepLink.values(new JSONObject(link)), null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The cast assumes the dialog's custom view is a UADView; any other view would throw
        // ClassCastException.
        return dialog != null && dialog.isShowing() ? (UADView) shadowOf(dialog).getView() : null;
    }

    @Test
    public void run() throws Exception {
        // With no -Dlink property the link is null, so the run takes the no-deep-link path.
        UADView view = deliver(url -> System.out.println("Delegate got: " + url), System.getProperty("link"));
        System.out.println(view == null ? "Dialog showing: false" : "Dialog showing: true, UADView loaded: " + view.getUrl());
    }
}
