/*
 * Callback that receives a loaded list, or a notice that nothing loaded.
 */
package app.callbacks;

import java.util.List;

public interface DataCallback {
    void onDataLoaded(List<Object> cardInfoList);
    void onEmpty();
}
