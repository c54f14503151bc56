/*
 * Single-method callback that delivers one page of results with its page number and total count.
 */
package app.callback.list;

import java.util.List;

@FunctionalInterface
public interface ListCallback {

    void onItems(int page, int total, List<Object> result);
}
