package com.jalnorex.live.bean;

/**
 * One page of a gift tab: which tab and which page.
 */
public class GiftPageBean {

    private int tab;
    private int page;

    public GiftPageBean(int tab, int page) {
        this.tab = tab;
        this.page = page;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
