/*
 * Response body holding the left menu entries; the setter stores the given list reference as is.
 */
package com.lorvolia.m.app.common.model;

import java.util.List;

public class LeftMeniListResponse extends BaseResponse {

    private List<LeftMenuList> menuList;

    public List<LeftMenuList> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<LeftMenuList> menuList) {
        this.menuList = menuList;
    }
}
