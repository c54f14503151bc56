/*
 * A Runnable that, when run, reads the current keyword once and passes it to
 * MapNavigator.searchPois; the keyword starts empty.
 */
package com.evvavio.views;

class SearchTask implements Runnable {
    SearchTask(DetailFragment owner) {
        this.owner = owner;
        keyword = "";
    }


    public String keyword;
    final DetailFragment owner;

    @Override
    public void run() {
        final String searchWord = keyword;
        com.evvavio.api.MapNavigator.getInstance().searchPois(searchWord);
    }

}
