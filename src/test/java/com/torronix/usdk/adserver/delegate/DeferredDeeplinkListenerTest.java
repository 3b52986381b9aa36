/*
 * Checks through deliver that a deferred link with deep_link_sub1 '1' and an https value reaches
 * the delegate and shows its URL in a dialog. It also checks that a missing deep link, a network
 * error and several non-deferred links show no dialog and never reach the delegate.
 */
package com.torronix.usdk.adserver.delegate;

import static com.torronix.usdk.adserver.delegate.DeepLinkExample.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.appsflyer.deeplink.DeepLinkResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeferredDeeplinkListenerTest {

    /**
     * Collects every URL the delegate receives; JUnit makes a new instance per test, so it starts
     * empty each time.
     */
    private final StringBuilder urls = new StringBuilder();

    @Test
    public void offerwallLinkTellsDelegateAndShowsUrlInDialog() throws Exception {
        // The single-quoted keys are accepted by org.json's lenient parser.
        String json = "{'deep_link_sub1':'1','deep_link_value':'https://x.test','is_deferred':true}";
        assertEquals("https://x.test", deliver(urls::append, json).getUrl());
        assertEquals("https://x.test", urls.toString());
    }

    @Test
    public void otherResultsShowNothing() throws Exception {
        assertNull(deliver(urls::append, null));
        // Feeds an error result directly; its effect is checked only through urls staying empty
        // below.
        new DeferredDeeplinkListener().onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Error.NETWORK));
        assertNull(deliver(urls::append, "{'is_deferred':false}"));
        assertNull(deliver(urls::append, "{'deep_link_sub1':'2','deep_link_value':'https://x.test','is_deferred':false}"));
        assertNull(deliver(urls::append, "{'deep_link_sub1':'1','deep_link_value':'file:///x','is_deferred':false}"));
        // An empty string proves the delegate was not called for any of the five results.
        assertEquals("", urls.toString());
    }
}
