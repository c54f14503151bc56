/*
 * Adapts a PagedList to a view-holder list adapter. Count and items are read straight from the
 * paged list given to setPagedList, and when none is set the adapter shows as empty.
 */
package com.wellebex.core.adapter;

public class PagedListAdapter<ItemDataType> extends ViewHolderAdapter<ItemDataType> {

    protected PagedList<ItemDataType> pagedList;

    public PagedListAdapter() {
    }

    public PagedListAdapter(ViewHolderFactory<ItemDataType> viewHolderFactory) {
        super(viewHolderFactory);
    }

    public long getItemId(int position) {
        return position;
    }

    public void clearItems() {
        // Empties the PagedList's own item storage but leaves its page counters unchanged; only
        // reset also notifies.
        if (pagedList != null && pagedList.getItems() != null) {
            pagedList.getItems().clear();
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        clearItems();
        notifyDataSetChanged();
    }

    public PagedList<ItemDataType> getPagedList() {
        return this.pagedList;
    }

    @Override
    public int getCount() {
        return pagedList == null ? 0 : pagedList.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemDataType getItem(int position) {
        return pagedList == null ? null : pagedList.getItem(position);
    }

    /**
     * Set paged list for this adapter
     *
     * @param pagedList
     */
    public void setPagedList(PagedList<ItemDataType> pagedList) {
        this.pagedList = pagedList;
    }
}
