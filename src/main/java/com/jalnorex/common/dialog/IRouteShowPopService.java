/*
 * ARouter provider contract for a service that shows a popup over a given AbsActivity.
 */
package com.jalnorex.common.dialog;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jalnorex.common.activity.AbsActivity;

public interface IRouteShowPopService extends IProvider {

    void showPopup(AbsActivity activity);
}
