/*
 * Tests that the openWebView call opens CustomWebViewActivity with the page, the title and the bar
 * built from its parameters. Each test goes through open, which makes the call on a new module and
 * steps the Engine once to build the screen that the call started.
 */
package com.example.modulecustomwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.seltanix.manzhujicto.Engine;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIModuleCustomWebViewTest {

    private final Engine engine = new Engine();

    private Activity open(boolean navigation, boolean backItem) throws Exception {
        engine.call(engine.module(APIModuleCustomWebView.class.getName()), "openWebView", new JSONObject()
                .put("title", "News").put("url", "https://example.com/news")
                .put("isShowNavigation", navigation).put("isShowBackItem", backItem));
        // A zero step only runs what is already queued; step returns the screen the call started,
        // or null if none.
        return engine.step(Duration.ZERO);
    }

    @Test
    public void openWebViewShowsThePageUnderItsTitleAndBackCloses() throws Exception {
        Activity screen = open(true, true);

        assertTrue(screen instanceof CustomWebViewActivity);
        // The shadow records the URL given to loadUrl, so this checks that the "url" parameter
        // reached the WebView.
        assertEquals("https://example.com/news", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(screen.getActionBar().isShowing());
        View bar = screen.getActionBar().getCustomView();
        assertEquals("News", ((TextView) bar.findViewById(R.id.bar_text)).getText().toString());
        View back = bar.findViewById(R.id.bar_btn);
        assertEquals(View.VISIBLE, back.getVisibility());
        // The click calls finish; no step follows, so the screen is left finishing but not
        // destroyed.
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void barAndBackItemShowOnlyWhenAsked() throws Exception {
        // Without navigation the bar stays hidden even though the back item was asked for.
        assertFalse(open(false, true).getActionBar().isShowing());

        Activity screen = open(true, false);
        assertTrue(screen.getActionBar().isShowing());
        assertEquals(View.GONE, screen.getActionBar().getCustomView().findViewById(R.id.bar_btn).getVisibility());
    }
}
