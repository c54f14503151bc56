/*
 * A set of seventeen classes: String, the eight primitive types and the eight wrapper classes. All
 * of them are added once, when the set is built.
 */
package com.android.pc.util;

import java.util.HashSet;

class Handler_Json$1 extends HashSet<Class> {
    Handler_Json$1() {
        add(String.class);
        // Character.TYPE is char.class, the primitive type, so both char and Character fields
        // match.
        add(Character.TYPE);
        add(Character.class);
        add(Byte.TYPE);
        add(Byte.class);
        add(Boolean.TYPE);
        add(Boolean.class);
        add(Double.TYPE);
        add(Double.class);
        add(Integer.TYPE);
        add(Integer.class);
        add(Long.TYPE);
        add(Long.class);
        add(Short.TYPE);
        add(Short.class);
        add(Float.TYPE);
        add(Float.class);
    }
}
