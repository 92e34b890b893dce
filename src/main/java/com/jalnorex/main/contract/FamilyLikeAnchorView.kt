/*
 * MVP view for a paged anchor list: gets a whole list or a single anchor, plus page-loaded and
 * empty signals.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyLikeAnchorBean

interface FamilyLikeAnchorView : MvpView {
    fun showLikeAnchors(anchors: List<FamilyLikeAnchorBean>?)
    fun showLikeAnchor(anchor: FamilyLikeAnchorBean)

    fun onLikeAnchorPage(page: Int)
    fun onLikeAnchorEmpty()
}
