package com.android.pc.ioc.internet;

import com.android.pc.ioc.app.Ioc;

/**
 * Stand-in for the com.android.pc IoC framework (not served): takes over a response whose session has run out. The
 * instance is of the class that config value "sessionManager" names; this base one takes over nothing.
 */
public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstace() {
        if (instance == null) instance = Loader.create(Ioc.getIoc().getConfigValue("sessionManager"), new SessionManager());
        return instance;
    }

    public boolean needOperation(ResponseEntity entity) {
        return false;
    }

    public void operation(ResponseEntity entity, Object object, InternetConfig config) {
    }

    static class Loader {
        @SuppressWarnings("unchecked")
        static <T> T create(String className, T fallback) {
            if (className == null || className.isEmpty()) return fallback;
            try {
                return (T) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Ioc.getIoc().getLogger().e("cannot create " + className + ": " + e);
                return fallback;
            }
        }
    }
}
