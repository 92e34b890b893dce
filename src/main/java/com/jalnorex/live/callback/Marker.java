/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package com.jalnorex.live.callback;

public interface Marker {

}
