/*
 * Groups a list of ImpressBean labels under one title, with plain getters and setters and no key
 * renaming, so the JSON keys are label_title and label_list.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.ImpressBean;

import java.util.List;

public class LabelBean {
    private String label_title;
    private List<ImpressBean> label_list;

    public List<ImpressBean> getLabel_list() {
        return label_list;
    }

    public String getLabel_title() {
        return label_title;
    }

    public void setLabel_list(List<ImpressBean> label_list) {
        this.label_list = label_list;
    }

    public void setLabel_title(String label_title) {
        this.label_title = label_title;
    }
}
