/*
 * Called when init succeeds; there is no failure callback here.
 */
package com.game.usdk.listener;

public interface GameUInitListener {
    void initSuccess();
}
