/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.jalnorex.live.bean;

public abstract class AbsLiveReceiveGiftBean {
}
