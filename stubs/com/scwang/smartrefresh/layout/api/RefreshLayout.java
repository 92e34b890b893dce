// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// the pull-to-refresh layout as its listeners receive it (SmartRefreshLayout implements it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
