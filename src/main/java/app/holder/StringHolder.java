/*
 * Wraps one String, set by the constructor, with no setter.
 */
package app.holder;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
