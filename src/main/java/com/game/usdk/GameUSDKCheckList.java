/*
 * Holds one mutable process-wide debug flag, false until some code sets it.
 */
package com.game.usdk;

public class GameUSDKCheckList {
    public static boolean isDebug = false;
}
