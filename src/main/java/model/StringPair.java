/*
 * Holds a pair of strings that is set in the constructor and never changed afterwards, read
 * through two getters, and declares itself Comparable.
 */
package model;

public class StringPair implements Comparable<StringPair> {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    @Override
    public int compareTo(StringPair o) {
        return 0;
    }
}
