package com.fenrorex.slsw.ui.widget.list;

import java.util.List;

/**
 * Implemented by adapters reused by render, which calls it only with a non-empty list.
 */
public interface Refreshable<T> {

    /**
     * 用于分页刷新时，更新数据用的
     * @param list 元素列表
     */
    void refresh(List<T> list);
}
