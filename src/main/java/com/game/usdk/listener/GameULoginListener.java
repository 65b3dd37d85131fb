/*
 * Receives the platform user once login succeeds, for server-side verification.
 */
package com.game.usdk.listener;

import com.game.usdk.model.GameUPlatformUser;

public interface GameULoginListener {
    void loginSuccess(GameUPlatformUser user);
}
