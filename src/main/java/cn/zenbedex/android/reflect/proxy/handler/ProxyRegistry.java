/*
 * Keeps at most one Proxy2 reflector per string key in a static map that is filled when the class
 * loads. The static block loads three classes by name and passes each one, with its reflector
 * type, to register. register picks a key and a handler from that type, and getOrCreate builds the
 * reflector only if the key has none yet. get and getAll then read the map. The map is a plain
 * HashMap with no locking.
 */
package cn.zenbedex.android.reflect.proxy.handler;

import android.text.TextUtils;

import cn.zenbedex.android.reflect.proxy.DynamicReflector;
import cn.zenbedex.android.core.Proxy2;
import cn.zenbedex.android.core.reflect.SystemInfoReflector;
import cn.zenbedex.android.core.reflect.TelephonyReflector;
import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProxyRegistry {

    private static final String tag = decodeString("", 68);
    /**
     * Each key maps to the single reflector created for it. getOrCreate writes it, and get and
     * getAll read it.
     */
    private static final Map registry = new HashMap();

    static {
        // Runs once at class load, so get and getAll only see reflectors whose classes could be
        // loaded here or were registered later.
        initRegistry();
    }

    /**
     * 注册reflector解析类和实际DLClass
     */
    public static Proxy2 register(Class paramClass, Class class1) {
        String id = "";
        InvokeHandler handler = null;
        // Only these three reflector types are accepted. Any other type returns null and leaves
        // the map unchanged.
        if (SystemInfoReflector.class.equals(paramClass)) {
            id = decodeString("", 8);
            handler = new MethodHandler(class1);
        } else {
            if (DynamicReflector.class.equals(paramClass)) {
                id = decodeString("", 4);
                handler = new FieldHandler(class1);
            } else if (TelephonyReflector.class.equals(paramClass)) {
                id = decodeString("", 79);
                handler = new ClassHandler(class1);
            } else {
                return null;
            }
        }
        return getOrCreate(id, handler);
    }

    public static Proxy2 get(String id) {
        // A null or empty id returns null without querying the map.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return (Proxy2) registry.get(id);
    }

    private static Proxy2 getOrCreate(String key, InvokeHandler handler) {
        Proxy2 refiector = null;
        // A reflector already stored under the key is returned as is, so the handler passed for a
        // repeated key is never invoked.
        if ((refiector = (Proxy2) registry.get(key)) == null) {
            refiector = (Proxy2) handler.invoke();
            // A null result is not stored, so a later call with the same key runs the handler
            // again.
            if (refiector != null) {
                registry.put(key, refiector);
            }
        }
        return refiector;
    }

    // Decodes an obfuscated string: hex-like pairs into bytes, then a chained XOR with a key derived from ii
    private static String decodeString(String str, int ii) {
        try {
            int n = str.length() / 2;
            char[] bytes = str.toCharArray();
            byte[] bb = new byte[n];
            // Each output byte takes two input chars, so a trailing odd char is ignored.
            for (int i = 0; i < n; i++) {
                int j = i * 2;
                int h = 16 * "".indexOf(bytes[j++]);
                bb[i] = (byte) (h | "".indexOf(bytes[j]));
            }
            byte key = (byte) (ii ^ 0x2b);
            bb[0] = (byte) (bb[0] ^ 0x60);
            byte pre = bb[0];
            // Each byte after the first is XORed with the previous decoded byte and with a key
            // derived from ii, so the bytes must be decoded strictly in order.
            for (int i = 1; i < n; i++) {
                bb[i] = (byte) (pre ^ bb[i] ^ key);
                pre = bb[i];
            }
            return new String(bb, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static List getAll() {
        Set<Map.Entry> entrySet = registry.entrySet();
        // Stays null while the map is empty, so callers get null instead of an empty list.
        List list = null;
        for (Map.Entry entry : entrySet) {
            Proxy2 proxy2 = (Proxy2) entry.getValue();
            if (list == null) {
                list = new ArrayList();
            }
            list.add(proxy2);
        }
        return list;
    }

    private static void initRegistry() {
        // A capacity of 3 / 0.75 + 1 = 5 holds three entries without resizing. LinkedHashMap keeps
        // the listed order for registration.
        LinkedHashMap result = new LinkedHashMap((int) (3 / 0.75F + 1.0F));
        result.put(decodeString("", 11),
                SystemInfoReflector.class);
        result.put(decodeString("", 33),
                DynamicReflector.class);
        result.put(decodeString("", 122),
                TelephonyReflector.class);
        Set<Map.Entry> entrySet = result.entrySet();
        for (Map.Entry entry : entrySet) {
            try {
                Class class1 = Class.forName((String) entry.getKey());
                // register keys the reflector by a value chosen from its type, not by this class
                // name.
                register((Class) entry.getValue(), class1);
            } catch (Exception e) {
                // classes that cannot be loaded are skipped
            }
        }
    }
}
