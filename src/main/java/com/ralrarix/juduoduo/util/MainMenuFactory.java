/*
 * Turns server tab configs into bottom-menu entries, each with a selected icon, an unselected icon
 * and a name; the first entry starts selected. A null or empty config list yields a single local
 * home entry, already selected.
 */
package com.ralrarix.juduoduo.util;

import com.ralrarix.juduoduo.R;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.entry.MainMenuBean;

import java.util.ArrayList;
import java.util.List;

public class MainMenuFactory {

    public static List<MainMenuBean> buildMainMenus(List<FeatureListBean.LaunchConfig.TabConfig> tabConfigs) {
        List<MainMenuBean> menus = new ArrayList<>();
        if (ListUtils.isNullOrEmpty(tabConfigs)) {
            menus.add(new MainMenuBean(R.drawable.iecff_ic_home_select, R.drawable.iecff_ic_home_unselect, R.string.iecff_main_home, true));
            return menus;
        }
        for (FeatureListBean.LaunchConfig.TabConfig tabConfig : tabConfigs) {
            MainMenuBean menuBean = new MainMenuBean(tabConfig.getIconClick(), tabConfig.getIconDefault(), tabConfig.getName(), false);
            menus.add(menuBean);
        }
        // The empty case returned earlier, so index 0 exists here.
        menus.get(0).setSelect(true);
        return menus;
    }
}
