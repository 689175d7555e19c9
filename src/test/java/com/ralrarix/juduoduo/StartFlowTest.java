package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrarix.juduoduo.entry.BaseInfoBean;
import com.ralrarix.juduoduo.util.GsonUtil;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void consentLeadsThroughTheServerToMainWithItsConfig() throws Exception {
        Activity main = host.startToMain();

        List<String> calls = host.calls();
        assertTrue(calls.contains("/user/geo/ipInfo"));
        assertTrue(calls.contains("/iap/app/iaa/user/activateTime"));
        assertTrue(calls.contains("/monitor/app/log/getMonitorLog"));
        assertTrue(calls.contains("/ab/app/var/v2/varList"));
        // The first tab's category tags come from the server's launch config.
        assertTrue(AppHost.visibleTexts(main).containsAll(List.of("都市", "古装", "甜宠")));
        assertTrue(SpUtil.get("FeatureBean", "").contains("tabConfig"));
    }

    @Test
    public void cachedUserIsRefreshedFromTheServerInsteadOfActivateTime() throws Exception {
        // A user that an earlier login cached.
        SpUtil.put("UserInfo", "{\"goldCoinTotal\":\"0\"}");
        ServerState.User user = host.server.state.user(RequestParams.getDeviceId());
        user.coins = 1234;

        host.startToMain();

        List<String> calls = host.calls();
        assertTrue(calls.contains("/iap/app/iaa/user/jdd/userInfo"));
        assertFalse(calls.contains("/iap/app/iaa/user/activateTime"));
        assertEquals("1234", SpUtil.getUserInfo().getGoldCoinTotal());
        assertEquals(user.createTime, SpUtil.get("appInstallTimeServiceString", ""));
    }

    @Test
    public void attributedDeviceTakesItsChannelWithoutTheMonitorLog() throws Exception {
        Map<String, Object> click = new HashMap<>();
        click.put("action_track_url", "https://analytics.oceanengine.com/track?utm_source=feed&utm_medium=cpc&utm_campaign=spring");
        click.put("cid", "ad-7");
        click.put("promotion_id", "promo-3");
        click.put("project_id", "proj-1");
        click.put("callback_url", "cb-9");
        host.server.state.clicks.put(RequestParams.getAndroidId(), click);

        host.startToMain();

        assertFalse(host.calls().contains("/monitor/app/log/getMonitorLog"));
        BaseInfoBean info = GsonUtil.getGson().fromJson(SpUtil.get("device_baseInfo", ""), BaseInfoBean.class);
        assertEquals("feed", info.getUtm_source());
        assertEquals("ad-7", info.getChannel_ad_id());
        assertEquals("promo-3", info.getChannel_campaign_id());
    }
}
