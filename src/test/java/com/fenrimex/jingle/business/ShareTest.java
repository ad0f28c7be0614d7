/*
 * Checks both ends of a WeChat share: how SharePopup reacts when the share cannot go through
 * WeChat, and how WXEntryActivity handles the answer intent. answer builds that intent from an SDK
 * response object plus the extras the SDK reads. The second test feeds it two error codes while an
 * RxBus listener collects share_success events.
 */
package com.fenrimex.jingle.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.dialog2.SharePopup;
import com.fenrimex.jingle.model.bean.GoodsBean;
import com.fenrimex.jingle.wxapi.WXEntryActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing through the WeChat SDK, WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    @Test
    public void withoutWeChatTheAppSaysSo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The item is parsed from JSON with its image URL on the test server, so the share picture
        // is loaded from that server too.
        GoodsBean.Item item = new Gson().fromJson("{\"id\":501,\"name\":\"Hot: ABC Song\",\"description\":\"Hot video\",\"image\":\""
                + TestServer.url() + "static/img/g501.png\"}", GoodsBean.Item.class);
        SharePopup pop = new SharePopup(host).setGoodsItem(item);
        pop.show();
        assertTrue(pop.isShowing());
        // Choosing moments dismisses the popup first. The error toast comes later, so the test
        // waits for any toast and then checks its text against share_weChat_error.
        pop.getContentView().findViewById(R.id.tv_share_moments).performClick();
        assertFalse(pop.isShowing());
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.share_weChat_error), ShadowToast.getTextOfLatestToast());
    }

    /** WeChat starts the entry screen with the SDK's answer extras, signed as the SDK checks them. */
    public static Intent answer(int errCode) {
        // toBundle writes the response, errCode included, into the extras, so the entry screen
        // reads back the same code.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // The checksum is computed over the same content, version and package put into the
        // neighbouring extras. Changing one of them needs the same change in the checksum call.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
    }

    @Test
    public void weChatAnswerPostsSuccessAndCloses() {
        List<Object> shared = new ArrayList<>();
        // The subscriber takes a String under the share_success tag. Unregistering in finally
        // keeps it from receiving events in later tests.
        Object listener = new Object() {
            @Subscribe(tags = {@Tag("share_success")})
            public void shared(String o) { shared.add(o); }
        };
        RxBus.get().register(listener);
        try {
            // A cancelled share finishes the entry screen without posting. ERR_OK finishes it and
            // posts exactly one event.
            WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
            TestServer.idle();
            assertTrue(cancelled.isFinishing());
            assertTrue(shared.isEmpty());
            WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK)).setup().get();
            TestServer.idle();
            assertTrue(ok.isFinishing());
            assertEquals(1, shared.size());
        } finally {
            RxBus.get().unregister(listener);
        }
    }
}
