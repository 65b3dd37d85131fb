/*
 * Static registry that hands every posted event to all registered listeners in registration order;
 * listeners are never removed, so one registered twice gets each event twice.
 */
package com.game.usdk.manager;

import com.game.usdk.listener.GameUEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventManager {
    private static final List<GameUEventListener> listeners = new ArrayList<>();

    public static void register(GameUEventListener listener) {
        listeners.add(listener);
    }

    public static void postEvent(int eventId, Map<String, String> data) {
        for (GameUEventListener listener : listeners) {
            listener.onEvent(eventId, data);
        }
    }
}
