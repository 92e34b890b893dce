package com.jalnorex.common.callback2;

/**
 * Placeholder argument of ResponseCallback; never carries data.
 */
public class NoOp {
}
