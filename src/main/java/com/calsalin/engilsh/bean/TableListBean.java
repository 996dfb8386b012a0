package com.calsalin.engilsh.bean;

import java.util.List;

/**
 * A reply holding its rows under the key table.
 */
public class TableListBean<T> {

    private List<T> table;

    public List<T> getTable() {
        return table;
    }
}
