package com.game.usdk.model;

import java.util.Map;

/**
 * Read-only view over config pairs; getString answers null for a missing key or a null map.
 */
public class GameUParams {
    private final Map<String, String> params;

    public GameUParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params == null ? null : params.get(key);
    }
}
