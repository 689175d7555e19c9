package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarix.juduoduo.activity.DramaDetailActivity;
import com.ralrarix.juduoduo.activity.SearchActivity;
import com.ralrarix.juduoduo.activity.SearchResultActivity;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.util.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.DramaApi;

/** Issue 5: the recommended list, a category, search with history and hot lists, search results. */
@RunWith(RobolectricTestRunner.class)
public class DramaListTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.loggedInUser();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The dramas a category's grid holds. */
    private static List<String> titles(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            out.add(((SelectedDramaBean) item).getTitle());
        }
        return out;
    }

    private DramaDetailActivity opened() throws Exception {
        Activity top = host.settle(1000, 10000);
        assertTrue(String.valueOf(top), top instanceof DramaDetailActivity);
        return (DramaDetailActivity) top;
    }

    @Test
    public void recommendedListShowsTheCatalogueAndOpensTheTappedDrama() throws Exception {
        Activity main = host.startToMain();

        RecyclerView list = Screens.shown(main, R.id.rv_drama);
        assertEquals(host.server.drama.catalogue.size(), list.getAdapter().getItemCount());
        // The first drama fills a row with its description, the next ones take a column each.
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("逆袭总裁的秘密", "可领60元", "立即观看")));
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(2, list.getAdapter().getItemViewType(1));

        Screens.row(list, 1).findViewById(R.id.btn_start).performClick();

        DramaDetailActivity detail = opened();
        assertEquals("1002", ((SelectedDramaBean) detail.getIntent().getSerializableExtra("dramaData")).getPlayletId());
        assertEquals("首页", detail.getIntent().getStringExtra("scene"));
        assertTrue(AppHost.visibleTexts(detail).contains("都市神医归来"));
    }

    @Test
    public void recommendedListLoadsPagesUpToTheTotalAndRefreshStartsAgain() throws Exception {
        // 20 dramas: a page of 18, then one of 2.
        for (int i = 0; i < 12; i++) {
            DramaApi.Drama d = host.server.drama.catalogue.get(i % 8);
            DramaApi.Drama extra = new DramaApi.Drama();
            extra.playletId = "2" + d.playletId.substring(1);
            extra.title = d.title + "2";
            extra.categoryId = d.categoryId;
            extra.total = d.total;
            host.server.drama.catalogue.add(extra);
        }
        Activity main = host.startToMain();
        RecyclerView list = Screens.shown(main, R.id.rv_drama);
        assertEquals(18, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        host.settle(500, 5000);

        assertEquals(20, list.getAdapter().getItemCount());
        // Every tenth drama fills a row, across pages.
        assertEquals(1, list.getAdapter().getItemViewType(10));
        assertEquals(2, list.getAdapter().getItemViewType(19));
        // All shown: the end of the list asks for no more.
        long asked = host.calls().stream().filter(c -> c.endsWith("/queryPlaylet")).count();
        list.scrollBy(0, 100000);
        host.settle(500, 5000);
        assertEquals(asked, host.calls().stream().filter(c -> c.endsWith("/queryPlaylet")).count());

        ((SmartRefreshLayout) Screens.shown(main, R.id.refresh)).autoRefresh();
        host.settle(500, 5000);

        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
    }

    @Test
    public void categoryTagShowsThatCategoryAndOpensItsDrama() throws Exception {
        Activity main = host.startToMain();

        Screens.tapRow(Screens.text(main.getWindow().getDecorView(), "古装"));
        host.settle(500, 5000);
        Screens.frames(main);

        RecyclerView list = Screens.shown(main, R.id.rv_drama);
        assertEquals(List.of("长安夜行录", "凤栖梧桐", "锦衣夜归人"), titles(list));
        assertTrue(AppHost.visibleTexts(main).containsAll(List.of("长安夜行录", "最多赚80元")));

        Screens.row(list, 0).findViewById(2131231857).performClick();

        DramaDetailActivity detail = opened();
        assertEquals("古装", detail.getIntent().getStringExtra("categoryName"));
        assertTrue(AppHost.visibleTexts(detail).contains("长安夜行录"));
    }

    @Test
    public void searchShowsRankedListsAndKeepsHistoryUntilCleared() throws Exception {
        Activity main = host.startToMain();
        Screens.shown(main, R.id.ll_search).performClick();
        SearchActivity search = (SearchActivity) host.settle(500, 5000);

        // Best rated first; the ranks are drawn by position.
        RecyclerView best = Screens.shown(search, R.id.rv_recommend1);
        assertEquals(5, best.getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(search);
        assertTrue(texts.containsAll(List.of("长安夜行录", "9.4推荐值")));
        assertEquals(View.GONE, search.findViewById(R.id.cl_search_history).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("总裁");
        search.findViewById(R.id.tv_search).performClick();
        SearchResultActivity result = (SearchResultActivity) host.settle(500, 5000);
        assertTrue(AppHost.visibleTexts(result).containsAll(List.of("逆袭总裁的秘密", "总裁的契约新娘")));
        assertEquals(List.of("总裁"), SpUtil.getSearchHistory(search));

        // Back to the main screen, and to the search page again: the keyword is offered.
        result.findViewById(R.id.iv_back).performClick();
        search.findViewById(R.id.iv_back).performClick();
        host.settle(300, 3000);
        Screens.shown(main, R.id.ll_search).performClick();
        search = (SearchActivity) host.settle(500, 5000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cl_search_history).getVisibility());
        assertTrue(AppHost.visibleTexts(search).contains("总裁"));

        search.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dating_choice_u).performClick();
        host.settle(300, 3000);

        assertTrue(SpUtil.getSearchHistory(search).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.cl_search_history).getVisibility());
    }

    @Test
    public void keywordWithoutMatchShowsTheEmptyViewUntilASearchFindsOne() throws Exception {
        Activity main = host.startToMain();
        Screens.shown(main, R.id.ll_search).performClick();
        SearchActivity search = (SearchActivity) host.settle(500, 5000);

        ((EditText) search.findViewById(R.id.et_search)).setText("穿越");
        search.findViewById(R.id.tv_search).performClick();
        SearchResultActivity result = (SearchResultActivity) host.settle(500, 5000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_empty).getVisibility());

        ((EditText) result.findViewById(R.id.et_search)).setText("长安");
        result.findViewById(R.id.tv_search).performClick();
        host.settle(500, 5000);
        assertEquals(View.GONE, result.findViewById(R.id.rl_empty).getVisibility());
        assertTrue(AppHost.visibleTexts(result).containsAll(List.of("长安夜行录", "可领80元")));
        assertEquals(List.of("长安", "穿越"), SpUtil.getSearchHistory(result));

        Screens.tapRow(Screens.text(result.getWindow().getDecorView(), "长安夜行录"));

        DramaDetailActivity detail = opened();
        assertEquals("7", detail.getIntent().getStringExtra("scene"));
    }
}
