/*
 * Wraps a list of PaySilverItem entries held under the key items.
 */
package com.jalnorex.main.bean;

import java.util.List;

public class PaySilver {

    private List<PaySilverItem> items;

    public List<PaySilverItem> getItems() {
        return items;
    }

    public void setItems(List<PaySilverItem> items) {
        this.items = items;
    }
}
