/*
 * Holds a suggested user together with a selection flag.
 */
package com.jalnorex.main.bean;

import com.jalnorex.common.bean.UserBean;

/**
 * 注册后推荐关注的主播. checked marks the ones to follow.
 **/
public class RecommendBean extends UserBean {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the flag, so two taps return a row to its first state.
     */
    public void toggleChecked() {
        checked = !checked;
    }
}
