/*
 * A process-wide singleton holding two public string maps. getInstance creates it lazily under a
 * class lock. getString reads only fallbackMap and returns an empty string for a key that is
 * missing.
 */
package com.quarotec.easyloan.utils.common;

import java.util.HashMap;

public class ConfigStore {

    private static ConfigStore instance;
    public HashMap<String, String> stringMap = new HashMap<>();
    public HashMap<String, String> fallbackMap = new HashMap<>();

    public static ConfigStore getInstance() {

        synchronized (ConfigStore.class) {
            if (instance == null) {
                instance = new ConfigStore();
            }
        }
        return instance;
    }

    public String getString(String key) {
        if (fallbackMap != null && fallbackMap.containsKey(key)) {
            return fallbackMap.get(key);
        }
        return "";
    }


}
