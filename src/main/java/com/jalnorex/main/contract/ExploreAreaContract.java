package com.jalnorex.main.contract;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.base.MessageView;
import com.jalnorex.common.custom.CommonRefreshView;

/**
 * View that hands its refresh view and adapter to the explore presenter, which fills them.
 */
public interface ExploreAreaContract extends MessageView {
    CommonRefreshView getRefreshView();

    RefreshAdapter getAdapter();
}
