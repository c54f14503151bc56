/*
 * An InheritableThreadLocal, so a new thread starts with its parent's value, whose toString
 * returns its given name.
 */
package app.thread;

public class NamedInheritableThreadLocal<T> extends InheritableThreadLocal<T> {

    private final String name;

    public NamedInheritableThreadLocal(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
