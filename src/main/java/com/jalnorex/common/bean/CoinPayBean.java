/*
 * Plain holder for one payment channel in the coin purchase list: id, name, thumbnail and link
 * strings plus a selection flag.
 */
package com.jalnorex.common.bean;

/**
 * A payment channel offered for buying coins.
 */
public class CoinPayBean {
    private String id;
    private String name;
    private String thumb;
    private String href;
    /**
     * Selection state in the list, false by default; nothing in this class keeps only one channel
     * checked at a time.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
