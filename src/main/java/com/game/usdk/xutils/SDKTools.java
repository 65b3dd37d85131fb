/*
 * Loads a properties file from the app's assets into a new HashMap, or gives null on any read
 * failure.
 */
package com.game.usdk.xutils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * Reads a properties file from assets; null when it can't be read.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        // try-with-resources closes the asset stream whether loading succeeds or throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // A key written twice in the file keeps its last value, as Properties.load overwrites
            // earlier entries.
            properties.load(in);
            Map<String, String> map = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        } catch (IOException e) {
            // A missing file lands here too, which leaves GameUSDK's params null.
            return null;
        }
    }
}
