package com.fenrorex.slsw.ui.widget.list;

import java.util.List;

/**
 * Implemented by adapters used with renderMore; it receives each loaded page, which may be null or
 * empty.
 */
public interface MoreLoadable<T> {

    /**
     * 用于分页加载时，添加数据用的
     * @param list 元素列表
     */
    void addMore(List<T> list);
}
