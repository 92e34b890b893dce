/*
 * Declares an empty utility class with no members.
 */
package com.jalnorex.live.game.base.library.util;

public class UIUtil{

}
