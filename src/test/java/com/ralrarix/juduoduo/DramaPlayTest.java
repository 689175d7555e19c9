package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.activity.DramaIntroductionActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.entry.ChoiceDramaContentBean;
import com.ralrarix.juduoduo.fragment.HistoryFragment;
import com.ralrarix.juduoduo.fragment.MyFavoriteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.DramaApi;
import stubserver.ServerState;

/** Issue 6: play a drama, unlock by ad, choose an episode, follow, box, pause, introduction, history, favourites. */
@RunWith(RobolectricTestRunner.class)
public class DramaPlayTest {

    private AppHost host;
    private ServerState.User user;
    private DramaApi.Viewer viewer;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        user = host.loggedInUser();
        viewer = host.server.drama.viewer(user.deviceId);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : host.started) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError(activity);
    }

    /** Taps the first drama of the main screen's recommended list (逆袭总裁的秘密, 60 episodes, 2
     * free); the page it opens covers the main screen, which stops as the system stops it. */
    private Activity openFirstDrama(Activity main) throws Exception {
        RecyclerView list = Screens.shown(main, R.id.rv_drama);
        Screens.row(list, 0).findViewById(R.id.btn_start_more).performClick();
        Activity top = host.settle(1000, 10000);
        controller(main).pause().stop();
        return top;
    }

    /** Back from the player: it closes and the main screen comes back, as the system does. */
    private void leave(Activity player, Activity main) throws Exception {
        player.findViewById(R.id.iv_back).performClick();
        controller(player).pause().stop().destroy();
        controller(main).restart().resume();
        host.settle(500, 5000);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends Fragment> T fragment(List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f)) return type.cast(f);
            T found = fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    private void launchConfig(String key, String json) {
        host.server.state.configValue("launchConfig").add(key, JsonParser.parseString(json));
    }

    /** The operator's config gets a favourites tab (追剧); main opens on it after the login. */
    private MainActivity mainWithFavouritesTab() throws Exception {
        JsonObject tab = new JsonObject();
        tab.addProperty("tag", "favorite");
        tab.addProperty("name", "追剧");
        host.server.state.configValue("launchConfig").getAsJsonArray("tabConfig").add(tab);
        return host.startToMain();
    }

    private View openFavouritesTab(MainActivity main) throws Exception {
        Screens.tapRow(Screens.text(main.findViewById(R.id.rvbottom), "追剧"));
        host.settle(500, 5000);
        Screens.frames(main);
        return fragment(main.getSupportFragmentManager().getFragments(), MyFavoriteFragment.class).getView();
    }

    @Test
    public void aDramaPlaysItsFirstEpisodeAndLeavingRecordsTheLastWatched() throws Exception {
        Activity main = host.startToMain();
        Activity player = openFirstDrama(main);

        assertTrue(player instanceof DramaDetailActivity);
        assertTrue(AppHost.visibleTexts(player).containsAll(List.of("逆袭总裁的秘密", "第1集", "已完结", "选集·全60集")));
        assertEquals(View.GONE, player.findViewById(R.id.mIvCover).getVisibility());

        leave(player, main);

        assertEquals(1, viewer.watch("1001").lastWatchNum);
    }

    @Test
    public void anEpisodeBeyondTheFreeOnesIsUnlockedByTheAdAndPlays() throws Exception {
        Activity main = host.startToMain();
        Activity player = openFirstDrama(main);

        player.findViewById(R.id.fl_episode).performClick();
        Screens.row(popup().getContentView().findViewById(R.id.rv_content), 2).performClick();
        host.settle(500, 5000);

        // Episode 3 is locked: the cover stands in for the player and the unlock popup asks for an ad.
        assertEquals(View.VISIBLE, player.findViewById(R.id.mIvCover).getVisibility());
        View lock = popup().getContentView();
        assertEquals("解锁2集", ((TextView) lock.findViewById(R.id.tv_unlock)).getText().toString());
        lock.findViewById(R.id.iv_confirm).performClick();
        host.settle(1000, 10000);

        assertEquals(2, (int) viewer.unlocked.get("1001"));
        assertEquals(33, user.coins);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+33", ((TextView) reward.findViewById(R.id.tv_reward_gold_num)).getText().toString());
        reward.findViewById(R.id.lay_iv_close).performClick();
        host.settle(1000, 10000);

        assertFalse(popup().isShowing());
        assertEquals(View.GONE, player.findViewById(R.id.mIvCover).getVisibility());
        assertTrue(AppHost.visibleTexts(player).containsAll(List.of("第3集", "33")));
    }

    @Test
    public void anEpisodeIsChosenInThePanelWhoseLocksFollowTheUnlockedCount() throws Exception {
        viewer.unlocked.put("1001", 2);
        Activity main = host.startToMain();
        Activity player = openFirstDrama(main);

        player.findViewById(R.id.fl_episode).performClick();
        View panel = popup().getContentView();
        RecyclerView episodes = panel.findViewById(R.id.rv_content);
        assertEquals(30, episodes.getAdapter().getItemCount());
        // 2 free and 2 unlocked: the fifth is the first locked one.
        assertEquals(View.GONE, Screens.row(episodes, 3).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(episodes, 4).findViewById(R.id.iv_lock).getVisibility());
        RecyclerView ranges = panel.findViewById(R.id.rv_title);
        assertEquals("31-60", ((TextView) Screens.row(ranges, 1).findViewById(R.id.tv_title)).getText().toString());
        Screens.row(ranges, 1).performClick();
        assertEquals(31, ((ChoiceDramaContentBean) ((BaseQuickAdapter<?, ?>) episodes.getAdapter()).getData().get(0)).getIndex());
        Screens.row(ranges, 0).performClick();

        Screens.row(episodes, 3).performClick();
        host.settle(500, 5000);

        assertFalse(popup().isShowing());
        assertTrue(AppHost.visibleTexts(player).contains("第4集"));
        assertEquals(View.GONE, player.findViewById(R.id.mIvCover).getVisibility());
    }

    @Test
    public void aDramaFollowedInThePlayerShowsInFavouritesAndIsDeletedThere() throws Exception {
        viewer.follows.add("1004");
        MainActivity main = mainWithFavouritesTab();
        Activity player = openFirstDrama(main);

        View follow = player.findViewById(R.id.mLlFavorite);
        follow.performClick();
        host.settle(300, 3000);
        assertEquals(List.of("1001", "1004"), viewer.follows);
        follow.performClick();
        host.settle(300, 3000);
        assertEquals(List.of("1004"), viewer.follows);
        follow.performClick();
        host.settle(300, 3000);
        leave(player, main);

        View favourites = openFavouritesTab(main);
        assertTrue(AppHost.visibleTexts(main).containsAll(List.of("共2个", "逆袭总裁的秘密", "看到第1集", "长安夜行录")));

        favourites.findViewById(R.id.tv_favorite_edit).performClick();
        host.settle(300, 3000);
        Screens.tapRow(Screens.text(favourites, "逆袭总裁的秘密"));
        host.settle(300, 3000);
        assertTrue(AppHost.visibleTexts(main).contains("已选择1个"));
        favourites.findViewById(R.id.cl_del).performClick();
        host.settle(500, 5000);

        assertEquals(List.of("1004"), viewer.follows);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<String> shown = AppHost.visibleTexts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("共1个", "长安夜行录")));
        assertFalse(shown.contains("逆袭总裁的秘密"));
    }

    @Test
    public void theWatchedDramaShowsInHistoryUnderTodayAndIsFollowedFromItsRow() throws Exception {
        DramaApi.Watch earlier = new DramaApi.Watch();
        earlier.playletId = "1004";
        earlier.lastWatchNum = 5;
        earlier.watchTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        viewer.watched.add(earlier);
        MainActivity main = mainWithFavouritesTab();
        leave(openFirstDrama(main), main);

        openFavouritesTab(main);
        Screens.shown(main, R.id.tv_history).performClick();
        host.settle(500, 5000);
        Screens.frames(main);

        View history = fragment(main.getSupportFragmentManager().getFragments(), HistoryFragment.class).getView();
        List<String> shown = AppHost.visibleTexts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("今天", "逆袭总裁的秘密", "观看到第1集", "60集全", "更早", "长安夜行录", "观看到第5集")));
        assertTrue(shown.indexOf("今天") < shown.indexOf("逆袭总裁的秘密") && shown.indexOf("逆袭总裁的秘密") < shown.indexOf("更早"));

        Screens.text(history, "追剧").performClick();
        host.settle(300, 3000);

        assertEquals(List.of("1001"), viewer.follows);
        assertEquals("追剧成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.visibleTexts(main).contains("已追剧"));
    }

    @Test
    public void theIntroductionFollowsAndUnfollowsWithItsFavouriteButton() throws Exception {
        launchConfig("videoIntroduction", "true");
        Activity main = host.startToMain();
        Activity intro = openFirstDrama(main);

        assertTrue(intro instanceof DramaIntroductionActivity);
        assertTrue(AppHost.visibleTexts(intro).containsAll(List.of("逆袭总裁的秘密", "都市", "已完结", "共60集",
                "落魄青年意外得知自己的身世，一步步夺回属于自己的公司。")));

        intro.findViewById(R.id.cl_favorite).performClick();
        host.settle(300, 3000);
        assertEquals(List.of("1001"), viewer.follows);
        assertEquals("追剧成功", ShadowToast.getTextOfLatestToast());

        intro.findViewById(R.id.cl_favorite).performClick();
        host.settle(300, 3000);
        assertTrue(viewer.follows.isEmpty());
        assertEquals("取消追剧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTreasureBoxPaysOnceItsRoundsAreFull() throws Exception {
        launchConfig("boxRewardConfig", "{\"rewardSwitch\":true,\"time\":60,\"number\":1,\"popSwitch\":true,\"autoClick\":30,\"popCash\":\"100-200\"}");
        launchConfig("rewardUsers", "[{\"userName\":\"小林\",\"userAvatar\":\"\"}]");
        Activity main = host.startToMain();
        Activity player = openFirstDrama(main);

        player.findViewById(R.id.mClCircle).performClick();
        assertEquals("转满1圈,领取大额金币", ShadowToast.getTextOfLatestToast());

        // A round of 60 s played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, player.findViewById(R.id.mIvFinish).getVisibility());
        player.findViewById(R.id.mClCircle).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertEquals("小林", ((TextView) box.findViewById(R.id.tv_nick_name)).getText().toString());
        box.findViewById(R.id.iv_receive).performClick();
        host.settle(1000, 10000);

        assertEquals(200, user.coins);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+200", ((TextView) reward.findViewById(R.id.tv_reward_gold_num)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.mIvFinish).getVisibility());
    }

    @Test
    public void aTapOnThePlayerPausesItUntilContinue() throws Exception {
        Activity main = host.startToMain();
        FragmentActivity player = (FragmentActivity) openFirstDrama(main);
        Fragment playing = player.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        View screen = player.findViewById(R.id.fl_container);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));

        View pause = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals(View.VISIBLE, pause.findViewById(R.id.iv_pause).getVisibility());
        assertFalse(playing.getUserVisibleHint());

        pause.findViewById(R.id.tv_continue).performClick();

        assertFalse(popup().isShowing());
        assertTrue(playing.getUserVisibleHint());
    }
}
