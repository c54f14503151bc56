/*
 * Keeps a lazily created shared registry mapping names to FragmentFactory objects, filled by
 * register and read by get, which returns null for unknown names.
 */
package com.velsanix.map.factory;

import java.util.HashMap;

public class FactoryRegistry {
    public static FactoryRegistry instance;
    public HashMap<String, FragmentFactory> providers = new HashMap<>();

    public static FactoryRegistry getInstance() {
        if (instance == null) {
            instance = new FactoryRegistry();
        }
        return instance;
    }

    public FactoryRegistry() {

    }

    public FragmentFactory get(String name) {
        if (providers.containsKey(name)) {
            return providers.get(name);
        }
        return null;
    }

    /**
     * Refuses a second factory under an existing name and returns false, so the first registration
     * wins until unregister removes it.
     */
    public boolean register(String name, FragmentFactory fact) {
        if (providers.containsKey(name)) {
            return false;
        }
        providers.put(name, fact);
        return true;
    }

    public boolean unregister(String name) {
        if (providers.containsKey(name)) {
            providers.remove(name);
            return true;
        }
        return false;
    }
}
