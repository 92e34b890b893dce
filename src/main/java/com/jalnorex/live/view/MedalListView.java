/*
 * Receives medal data to display: a BaseMedal list with a count, and one UserMedalBean; it extends
 * MessageView.
 */
package com.jalnorex.live.view;

import com.jalnorex.common.base.MessageView;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.live.bean.UserMedalBean;

import java.util.List;

public interface MedalListView extends MessageView {

    /**
     * 获取勋章列表成功
     */
    void showMedalList(List<BaseMedal> list, int count);

    /**
     * 获取用户勋章信息
     */
    void showUserMedal(UserMedalBean userMedalBean);
}
