/*
 * Callback for EventManager posts: an integer event id with string data.
 */
package com.game.usdk.listener;

import java.util.Map;

public interface GameUEventListener {
    void onEvent(int eventId, Map<String, String> data);
}
