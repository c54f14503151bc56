/*
 * Feeds a grid of square photo cells, optionally led by a camera cell at position 0, which is a
 * Photo flagged as camera. In select mode 1, each cell shows a check mark that adds or removes its
 * photo from a selection list shared with the PhotoSelection singleton, up to maxCount, and then
 * tells the listener. setSelectMode(1) must run before cells are bound so that the shared list is
 * loaded. reloadSelected refreshes that list and redraws after the selection is changed elsewhere.
 */
package com.wellebex.photopicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.photo.PhotoSelection;
import app.photo.loader.DisplayUtil;

import com.wellebex.photopicker.R;
import com.wellebex.photopicker.beans.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

    private ArrayList<Photo> photos;
    private Context context;
    private boolean showCamera = false;
    /**
     * A value of 1 turns on check-mark selection; any other value hides the check marks.
     */
    private int selectMode = 0;
    private OnSelectionChangedListener listener;
    private int maxCount = 9;
    /**
     * Obtained from PhotoSelection by setSelectMode(1) or reloadSelected, and null until one of
     * them runs.
     */
    private ArrayList<Photo> selectedPhotos;
    private int itemSize;

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    public PhotoAdapter(Context context, ArrayList<Photo> photos) {
        this.photos = photos;
        this.context = context;
        // Cell edge equals one third of the screen width minus 4 dp; for example, 1080 px at
        // density 3 gives (1080 - 12) / 3 = 356 px.
        this.itemSize = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 4f)) / 3;
    }

    /**
     * Matches by path, not by object, so a different Photo instance with the same path counts as
     * selected; a null or empty selection always gives false.
     */
    private boolean containsPath(Photo photo) {
        if (selectedPhotos == null || selectedPhotos.size() == 0)
            return false;

        for (int i = 0; i < selectedPhotos.size(); i++) {
            String path = selectedPhotos.get(i).getPath();
            if (path != null && path.equals(photo.getPath()))
                return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Photo getItem(int i) {
        return getCount() == 0 ? null : photos.get(i);
    }

    public boolean isCameraShown() {
        return showCamera;
    }

    @Override
    public long getItemId(int i) {
        // Uses the photo's own id, or 0 when the list is empty.
        return getItem(i) != null ? getItem(i).getId() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the grid reuse camera cells and photo cells separately, so a camera
        // view is never passed in for a photo position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing item is treated as a photo cell.
        if (getItem(position) == null || !getItem(position).isCamera()) {
            return TYPE_PHOTO;
        }

        return TYPE_CAMERA;

    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        PhotoViewHolder photoViewHolder;

        if (getItemViewType(i) == TYPE_CAMERA) {
            // The camera cell is inflated fresh on every bind, and its tag is null because it has
            // no holder.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_camera_layout, null);
            view.setTag(null);
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        } else {
            if (view == null) {
                photoViewHolder = new PhotoViewHolder();
                view = LayoutInflater.from(this.context).inflate(R.layout.item_photo_layout, null);
                photoViewHolder.photoView = (ImageView) view.findViewById(R.id.imageview_photo);
                photoViewHolder.checkView = (ImageView) view.findViewById(R.id.checkmark);
                photoViewHolder.maskView = view.findViewById(R.id.mask);
                photoViewHolder.wrapLayout = (FrameLayout) view.findViewById(R.id.wrap_layout);
                view.setTag(photoViewHolder);
            } else {
                photoViewHolder = (PhotoViewHolder) view.getTag();
            }

            // Show the placeholder first so a reused cell does not show the previous photo while
            // the new one loads.
            photoViewHolder.photoView.setImageResource(R.drawable.ic_photo_loading);
            final Photo photo = getItem(i);

            // mode 1: multiple selection with check marks
            if (selectMode == 1) {
                photoViewHolder.checkView.setVisibility(View.VISIBLE);
                // The check state is derived from a path match against the shared selection, not
                // from the photo's own selected flag.
                photoViewHolder.checkView.setSelected(containsPath(photo));
                photoViewHolder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removal finds the first entry with the same path and breaks right after
                        // removing it; continuing the for-each after a removal would throw
                        // ConcurrentModificationException.
                        if (containsPath(photo)) {
                            photoViewHolder.checkView.setSelected(false);
                            photo.setSelected(false);
                            for (Photo photo1 : selectedPhotos) {
                                if (photo.getPath().equals(photo1.getPath())) {
                                    selectedPhotos.remove(photo1);
                                    break;
                                }
                            }
                        } else {
                            // At the cap the tap only shows a message: state is unchanged and the
                            // listener is not called; with maxCount 9 and nine selected, a tenth
                            // tap is refused.
                            if (selectedPhotos.size() >= maxCount) {
                                Toast.makeText(context, R.string.msg_maxi_capacity, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            photoViewHolder.checkView.setSelected(true);
                            photo.setSelected(true);
                            selectedPhotos.add(photo);
                        }
                        // The updated list is written back to the singleton so that other screens
                        // read the same selection.
                        PhotoSelection.getInstance().setSelectedPhotos(selectedPhotos);
                        if(listener != null){
                            listener.onSelectionChanged();
                        }
                    }
                });
            } else {
                photoViewHolder.checkView.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage("file://" + photo.getPath(), photoViewHolder.photoView);

        }
        return view;
    }

    public void reloadSelected() {
        selectedPhotos = PhotoSelection.getInstance().getSelectedPhotos();
        // Redraws every visible cell so check marks match the reloaded selection.
        notifyDataSetChanged();
    }

    public void setPhotos(ArrayList<Photo> photos) {
        // Replaces the list without redrawing; the caller must call notifyDataSetChanged for the
        // grid to update.
        this.photos = photos;
    }

    public void setCameraShown(boolean showCamera) {
        this.showCamera = showCamera;
        if (showCamera) {
            // The camera entry is a Photo with a null path marked as camera and inserted at index
            // 0, so the photos list must already be non-null.
            Photo cameraPhoto = new Photo(null);
            cameraPhoto.setIsCamera(true);
            this.photos.add(0, cameraPhoto);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        if(selectMode == 1){
            selectedPhotos = PhotoSelection.getInstance().getSelectedPhotos();
        }
    }

    private class PhotoViewHolder {
        private ImageView photoView;
        private ImageView checkView;
        private View maskView;
        private FrameLayout wrapLayout;
    }

    /**
     * Called after each check-mark tap that changes the selection.
     */
    public interface OnSelectionChangedListener {
        public void onSelectionChanged();
    }

}
