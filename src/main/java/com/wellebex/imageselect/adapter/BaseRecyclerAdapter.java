/*
 * Holds the state shared by the RecyclerView adapters: a context, an item list, an inflater built
 * from that context, an optional click listener and an image-load listener that subclasses assign.
 * Subclasses override view-holder creation and binding, and the item count comes from the list
 * kept here.
 */
package com.wellebex.imageselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.listener.ItemClickListener;
import com.wellebex.imageselect.core.BitmapLoadListener;

import java.util.List;

public class BaseRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;
	protected ItemClickListener itemClickListener;
	protected BitmapLoadListener loadingListener;

	protected BaseRecyclerAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

}
