/*
 * Checks that tapping a news item opens WebViewAct on its page. NewsFragment is added by hand to
 * MainAct's fl_container, then the test waits for the two items the server returns and lays the
 * list out so rows can be clicked. The first item carries a link and opens WebViewAct with a url
 * extra; the second has none and starts nothing.
 */
package com.fenrimex.jingle.business.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.webview.WebViewAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The news list (MainAct declares NewsFragment but no tab shows it: added to MainAct's container here). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsListOpensLinkedItems() throws Exception {
        TestServer.url();
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        MainAct host = main.get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, news).commitNow();
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        // The list fills asynchronously, so the test polls until both server items are in the
        // adapter.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass, no view holders are bound and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), page.getComponent().getClassName());
        // The expected url is the server base from TestServer.url() plus the item's page path.
        assertEquals(TestServer.url() + "static/page/news1.html", page.getStringExtra("url"));
        // an item without a link opens nothing
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Null means no activity was queued by the second tap.
        assertNull(shadowOf(host).getNextStartedActivity());
        // Takes the activity through the rest of its lifecycle.
        main.pause().stop().destroy();
    }
}
