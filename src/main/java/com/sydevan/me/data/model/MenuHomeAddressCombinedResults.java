/*
 * Pairs the menu sync result with the home UI data result, each wrapped in a ResultWrapper, so the
 * two can travel as one value. The holder only stores and returns the two references, and either
 * can be replaced through its setter.
 */
package com.sydevan.me.data.model;

import app.shared.common.core.support.util.ResultWrapper;
import app.core.common.support.internal.misc.MenuSyncInfo;

public class MenuHomeAddressCombinedResults {

    private ResultWrapper<MenuSyncInfo> menuData;
    private ResultWrapper<HomeUIDataModel> homeData;

    public MenuHomeAddressCombinedResults(ResultWrapper<MenuSyncInfo> menuData,
                                          ResultWrapper<HomeUIDataModel> homeData) {
        this.menuData = menuData;
        this.homeData = homeData;
    }

    public ResultWrapper<HomeUIDataModel> getHomeData() {
        return homeData;
    }

    public ResultWrapper<MenuSyncInfo> getMenuData() {
        return menuData;
    }

    public void setHomeData(ResultWrapper<HomeUIDataModel> homeData) {
        this.homeData = homeData;
    }

    public void setMenuData(ResultWrapper<MenuSyncInfo> menuData) {
        this.menuData = menuData;
    }
}
