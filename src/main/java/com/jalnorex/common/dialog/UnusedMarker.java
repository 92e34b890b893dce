package com.jalnorex.common.dialog;

/**
 * Has no members; implementing it adds no methods to a class.
 */
public interface UnusedMarker {

}
