/*
 * Set of primitive long keys with add, remove and contains, plus capacity constants 32 and 64.
 */
package app.collection;

public interface LongSet {
    public final static int INITIAL_CAPACITY = 32;
    public final static int MAX_CAPACITY = INITIAL_CAPACITY * 2;

    public boolean contains(long key);

    public void add(long key);

    public void remove(long key);
}
