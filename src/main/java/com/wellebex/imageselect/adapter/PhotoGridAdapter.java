/*
 * Fills a grid of image thumbnails for a picker and records the user's choices in the
 * selected-image list owned by ImageSelectManager. getView reuses each cell's holder, loads the
 * thumbnail, refreshes the selection look and rebinds two click handlers: one on the select mark
 * that toggles membership and renumbers, one on the card that forwards the tapped position. Both
 * report to an AdapterView.OnItemClickListener with a null parent view; a selection change is
 * reported with position -1. The selected list is shared, so any change made here is seen by every
 * other holder of that list.
 */
package com.wellebex.imageselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wellebex.R;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.core.BitmapLoadListener;
import com.wellebex.imageselect.core.ImageOptions;
import com.wellebex.imageselect.core.ImageSelectManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private boolean multiSelect;
    private int maxSelect;
    private List<ImageFolderBean> folders;
    private List<ImageFolderBean> selectedFolders;
    private AdapterView.OnItemClickListener itemClickListener;
    private final BitmapLoadListener loadingListener;

    public PhotoGridAdapter(Context context, List<ImageFolderBean> folders,
                            boolean multiSelect,int maxSelect, BitmapLoadListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.multiSelect = multiSelect;
        this.maxSelect = maxSelect;
        this.folders = folders;
        // This is the manager's own list object, so adding or removing here changes what
        // getSelectedImages returns everywhere.
        selectedFolders = ImageSelectManager.getInstance().getSelectedImages();
        this.loadingListener = listener;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.photo_grid_item, null);
            holder = new GridItemHolder(convertView);
            // The holder is stored as the select mark's tag so its click handler can find the bean
            // the recycled cell currently shows.
            holder.selectMarkView.setTag(holder);
            holder.cardView.setTag(holder);
            convertView.setTag(holder);

        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        ImageFolderBean bean = folders.get(position);
        // Each bean records its grid position every time it is bound.
        bean.setPosition(position);
        holder.bean = bean;
        loadThumbnail(holder.picView, bean);
        updateSelectState(holder, bean);
        // Handlers are set again on every bind because a recycled view may now show another bean
        // and position.
        bindSelectClick(holder.selectMarkView);
        bindItemClick(holder.cardView, position);
        return convertView;
    }

    private void updateSelectState(GridItemHolder holder, ImageFolderBean bean) {
        // In multi-select mode the selection text is hidden; otherwise its enabled state and the
        // foreground overlay follow whether the bean is in the selected list.
        if (multiSelect) {
            holder.selectText.setVisibility(View.INVISIBLE);
        } else {
            if (selectedFolders.contains(bean)) {
                holder.selectText.setEnabled(true);
                holder.foregroundView.setVisibility(View.VISIBLE);
            } else {
                holder.selectText.setEnabled(false);
                holder.foregroundView.setVisibility(View.GONE);
            }
        }
    }

    private void loadThumbnail(ImageView view, ImageFolderBean bean) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(bean.getPath()), view,ImageOptions.getOptions(R.drawable.defaultpic),loadingListener);
    }

    public List<ImageFolderBean> getSelectedFolders(){
        return selectedFolders;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        itemClickListener = listener;
    }

    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    // In multi-select mode a tap on the card also adds the item if it is not yet
                    // selected and fewer than maxSelect are chosen; with maxSelect 9 and 9 chosen,
                    // the tap still reaches the listener but adds nothing.
                    if(multiSelect && !selectedFolders.contains(folders.get(position))
                            && selectedFolders.size() < maxSelect) {
                        selectedFolders.add(folders.get(position));
                    }
                    itemClickListener.onItemClick(null, view, position, 0);
                }
            }
        });
    }

    private void bindSelectClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridItemHolder holder = (GridItemHolder) view.getTag();
                ImageFolderBean bean = holder.bean;
                // Removing renumbers the remaining items from 1: with A, B and C at 1, 2 and 3,
                // removing B leaves A at 1 and C at 2.
                if (selectedFolders.contains(bean)) {
                    selectedFolders.remove(bean);
                    for (int i = 0; i < selectedFolders.size(); i++) {
                        selectedFolders.get(i).setSelectedIndex(i + 1);
                    }
                } else if(selectedFolders.size() < maxSelect) {
                    selectedFolders.add(bean);
                    bean.setSelectedIndex(selectedFolders.size());
                } else {
                    // At the limit a toast shows maxSelect, and the handler returns before the
                    // view or the listener is updated.
                    ToastHelper.showToast(context,context.getResources()
                            .getString(R.string.publish_select_photo_max,maxSelect));
                    return;
                }
                updateSelectState(holder,bean);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, view, -1, 0);
                }
            }
        });
    }

    /**
     * Caches one grid cell's child views plus the bean it last showed, so click handlers can reach
     * that bean through the view tag.
     */
    private class GridItemHolder {
        public CardView cardView;
        public ImageView foregroundView;
        public ImageFolderBean bean;
        public ImageView picView;
        public View frameLayout;
        public TextView selectText;
        public TextView selectMarkView;

        public GridItemHolder(View itemView) {
            frameLayout = itemView.findViewById(R.id.main_frame_layout);
            picView = (ImageView) itemView.findViewById(R.id.iv_pic);
            selectText = (TextView) itemView
                    .findViewById(R.id.tv_select);
            foregroundView = (ImageView) itemView
                    .findViewById(R.id.iv_forgound);

            cardView = (CardView)itemView.findViewById(R.id.card_view);
            selectMarkView = (TextView)itemView.findViewById(R.id.tv_select_v);
        }
    }
}
