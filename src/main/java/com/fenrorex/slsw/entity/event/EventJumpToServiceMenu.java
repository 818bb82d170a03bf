/*
 * Immutable event carrying the id of the service category whose menu should open.
 */
package com.fenrorex.slsw.entity.event;

// 跳转到该服务类别的菜单
public class EventJumpToServiceMenu {
    private final String id;

    public EventJumpToServiceMenu(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
