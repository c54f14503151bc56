/*
 * A ThreadLocal whose toString returns the name passed to its constructor.
 */
package app.thread;

public class NamedThreadLocal<T> extends ThreadLocal<T> {

    private final String name;

    public NamedThreadLocal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
