package com.jalnorex.main.contract;

import com.jalnorex.common.base.MessageView;
import com.jalnorex.main.bean.BaseMedalBean;

/**
 * View of one medal's details.
 */
public interface MedalDetailsContract extends MessageView {
    void showMedal(BaseMedalBean medal);
}
