package com.fenrimex.jingle.business.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.base.BaseActivity;
import com.fenrimex.jingle.base.Presenter;
import com.fenrimex.jingle.business.webview.WebViewAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** N1: the news list (no screen of the app shows NewsFragment: a plain activity hosts it). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    public static class Host extends BaseActivity<Presenter> {
        @Override public boolean needsInjection() { return false; }
        @Override public int getLayoutId() { return 0; }
        @Override public void initView() { }
        @Override public void initData() { }
    }

    @Test
    public void newsListOpensLinkedItems() throws Exception {
        TestServer.url();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), page.getComponent().getClassName());
        assertEquals(TestServer.url() + "static/page/news1.html", page.getStringExtra("url"));
        // an item without a link opens nothing
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
