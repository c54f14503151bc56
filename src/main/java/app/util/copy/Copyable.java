package app.util.copy;

/**
 * Redeclares clone() as public and returning T, so callers need no cast.
 */
public interface Copyable<T> extends Cloneable {

    /**
     * @return a copy of this object
     */
    public T clone();
}
