/*
 * Checks one string against a list of candidate strings and answers yes or no.
 */
package app.storage;

import java.util.List;

public interface KeyChecker {
    boolean contains(String str, List<String> attempts);
}
