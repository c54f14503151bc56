/*
 * Shows each image folder as a card with its title, photo count and a thumbnail loaded from its
 * local file path. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, which
 * also wires a tap on the card to the click listener held by the base class.
 */
package com.wellebex.imageselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.R;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.core.BitmapLoadListener;
import com.wellebex.imageselect.core.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class ImageFolderAdapter extends
BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {

	public ImageFolderAdapter(Context context, List<ImageFolderBean> items) {
		super(context, items);
		// One listener serves every row, so its record of loaded URIs makes each thumbnail fade in
		// only the first time it appears.
		loadingListener = new BitmapLoadListener();
	}

	@Override
	public PhotoFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View layoutView = inflater.inflate(R.layout.photo_folder_item, parent, false);

		PhotoFolderViewHolder viewHolder = new PhotoFolderViewHolder(layoutView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final PhotoFolderViewHolder viewHolder = (PhotoFolderViewHolder) holder;
		final ImageFolderBean bean = items.get(position);
		viewHolder.titleView.setText(bean.getTitle());
		// The photo_num string is used as a format pattern, with the folder's photo count as its
		// argument.
		viewHolder.picNumView.setText(String.format(context.getResources().getString(R.string.photo_num),bean.getPhotoCount()));

		// Wrapping the path in the file scheme makes the image loader read it from local storage,
		// with defaultpic as the placeholder.
		ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(bean.getPath()),viewHolder.iconView, ImageOptions.getOptions(R.drawable.defaultpic),loadingListener);
		// The handler is attached only if a listener is already set when the row is bound; a
		// listener set later reaches only rows bound after that.
		if(itemClickListener != null){
			viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read from the holder at click time, not captured at bind
					// time.
					itemClickListener.onItemClick(view,viewHolder.getAdapterPosition());
				}
			});
		}

	}

	protected class PhotoFolderViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView, picNumView;
		public ImageView iconView;
		public CardView cardView;

		public PhotoFolderViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tv_file_name);
			picNumView = (TextView) itemView.findViewById(R.id.tv_pic_nums);
			iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
			cardView = (CardView)itemView.findViewById(R.id.card_view);
		}
	}
}
