/*
 * Scrolls the search result list smoothly to a stored position once posted.
 */
package com.evvavio.views.component;

/**
 * 列表重绘后滚动到选中行
 */
class ScrollToPositionRunnable implements Runnable {
	final DXSearchResultListView owner;
	private final int position;

	ScrollToPositionRunnable(DXSearchResultListView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		// Runs against the owner's list as it is when this runs.
		owner.listView.smoothScrollToPosition(position);
	}
}
