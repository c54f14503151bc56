/*
 * Wraps a boxed Long with no setter. The empty constructor leaves it null.
 */
package app.holder;

public class LongHolder {
    private Long value;

    public LongHolder() {

    }

    public Long getValue() {
        return this.value;
    }

    public LongHolder(Long value) {
        this.value = value;
    }
}
