/*
 * Carries a list of QupuBean results; the list is null until setData is called.
 */
package com.norbenor.net.bean;

import java.util.List;

public class SearchPuBean {

    private List<QupuBean> data;

    public List<QupuBean> getData() {
        return data;
    }

    public void setData(List<QupuBean> data) {
        this.data = data;
    }
}
