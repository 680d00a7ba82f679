package com.lorvolia.m.app.model;

import com.lorvolia.m.app.model.menu.MenuItem;

import io.realm.RealmList;

/**
 * An answer of the API server as the Java views receive it (imported also as data.PushEvent):
 * {"result": {"menuInfo": {"menuList": [...]}}} for the menu tree.
 */
public class PushEvent {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private MenuInfo menuInfo;

        public MenuInfo getMenuInfo() {
            return menuInfo;
        }
    }

    public static class MenuInfo {
        private RealmList<MenuItem> menuList;

        public RealmList<MenuItem> getMenuList() {
            return menuList;
        }
    }
}
