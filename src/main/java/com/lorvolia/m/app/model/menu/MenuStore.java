package com.lorvolia.m.app.model.menu;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stored menu tree of the slide menu: the server's last menu list.
 */
public class MenuStore extends RealmObject {

    @PrimaryKey
    private int id;
    private RealmList<MenuItem> menuList;

    public RealmList<MenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(RealmList<MenuItem> menuList) {
        this.menuList = menuList;
    }
}
