package com.lorvolia.m.app.model.menu;

import io.realm.RealmObject;

/**
 * One entry of the server's menu tree. menuType 3 is a top row, 4 a group below a top row
 * (parentId is that row's menuId), 5 an entry of the group before it. url is a web path
 * ("/app/..."), an outside page ("https://...") or an app action ("app://setting"); a group has
 * none. hiddenYn "Y" keeps an entry out of the menu.
 */
public class MenuItem extends RealmObject {

    private int menuId;
    private int parentId;
    private int menuType;
    private String title;
    private String url;
    private String hiddenYn = "N";

    public int getMenuId() {
        return menuId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHiddenYn() {
        return hiddenYn;
    }

    @Override
    public String toString() {
        return "MenuItem{" + menuId + "/" + parentId + " type " + menuType + " " + title + " " + url + "}";
    }
}
