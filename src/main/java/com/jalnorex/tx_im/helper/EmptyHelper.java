/*
 * Declares an empty class that has no fields or methods.
 */
package com.jalnorex.tx_im.helper;

public class EmptyHelper {
}
