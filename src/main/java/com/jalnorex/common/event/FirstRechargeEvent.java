package com.jalnorex.common.event;

/**
 * Posted when the first-recharge offer changed (bought or shown); carries no data.
 */
public class FirstRechargeEvent {
}
