package com.jalnorex.main.contract;

import com.jalnorex.common.base.MessageView;
import com.jalnorex.main.bean.MedalBean;

/**
 * View of the user's own medal page.
 */
public interface MedalView extends MessageView {
    void showMedalInfo(MedalBean medal);
}
