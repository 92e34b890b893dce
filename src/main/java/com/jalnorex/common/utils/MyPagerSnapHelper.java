package com.jalnorex.common.utils;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a full-screen list one page per fling (the live rooms scrolled vertically).
 */
public class MyPagerSnapHelper extends PagerSnapHelper {
}
