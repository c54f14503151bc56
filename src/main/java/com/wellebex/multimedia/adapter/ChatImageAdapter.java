/*
 * Binds a list of image strings to RecyclerView items, each an ImageView filled through Universal
 * Image Loader, and reports a tap to the ImMessageHandler with the whole list and the tapped
 * index. setImages only stores the list reference and does not notify the RecyclerView, so the
 * caller must trigger the refresh. Each bound view carries its position as a tag, and onClick
 * reads that tag back. ImageDecoration adds spacing after each item.
 */
package com.wellebex.multimedia.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chatui.ImMessageHandler;

import com.wellebex.multimedia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<String> images;
    private ImMessageHandler listener;

    public ChatImageAdapter(ImMessageHandler listener) {
        this.listener = listener;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setImages is called.
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String image = images.get(position);
        ImageView itemView = (ImageView) holder.itemView;
        // Stores the position for onClick to read; the adapter itself is the one click listener
        // shared by every item.
        itemView.setTag(position);
        ImageLoader.getInstance().displayImage(image, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        listener.onImageList(images, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_item_pat_info_image, (ViewGroup) parent, false));
        }
    }

    public static class ImageDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 0;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The dimension is read on first use and then kept, with 0 marking it as not yet
            // loaded.
            if (spacing == 0) spacing = parent.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
            // Gives every item except the last a right offset of spacing pixels; with 3 items,
            // positions 0 and 1 get the spacing and position 2 gets 0.
            outRect.set(0, 0, (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) ? 0 : spacing, 0);
        }
    }
}
