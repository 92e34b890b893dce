package com.jalnorex.main.contract;

import com.jalnorex.common.base.MessageView;
import com.jalnorex.main.bean.BaseMedalBean;

import java.util.List;

/**
 * View of one medal category: receives the medals of that category.
 */
public interface BaseMedalContract extends MessageView {
    void showMedals(List<BaseMedalBean> medals);
}
