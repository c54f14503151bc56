/*
 * Feeds the picker grid. When the picker config shows the camera, position 0 is a camera tile and
 * every media item sits one position later; getItem undoes that shift. Each tile is built in code
 * as a square layout holding a center-cropped image, a check mark at the top right that reflects
 * the shared selection by path, and a bottom duration label shown only for paths with a video
 * extension. Taps on the check mark and on the whole tile go to two separate listener methods.
 * Both receive the raw adapter position, which callers map through getItem.
 */
package com.wellebex.garsario.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.garsario.imagepicker.data.ImageItem;
import com.wellebex.garsario.imagepicker.utils.MediaUtils;
import com.wellebex.garsario.imagepicker.utils.MediaUtils2;
import com.wellebex.garsario.imagepicker.view.SquareImageView;
import com.wellebex.garsario.imagepicker.view.SquareRelativeLayout;

import java.util.List;

import config.PickerConfig;
import config.SelectionManager;

/**
 * The picker grid: a camera tile first when the config shows it, then the media, each square with
 * a check box (selects) and, for videos, the duration; tapping the picture asks for the preview.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.Holder> {

    public interface OnImageClickListener {
        void onImageClick(View view, int position);

        void onPreviewClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;
        final TextView duration;

        Holder(SquareRelativeLayout tile, ImageView image, ImageView check, TextView duration) {
            super(tile);
            this.image = image;
            this.check = check;
            this.duration = duration;
        }
    }

    private final Context context;
    private final List<ImageItem> images;
    /**
     * Read once from the config at construction, so the camera tile's presence is fixed for this
     * adapter's life.
     */
    private final boolean showCamera;
    private OnImageClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
        this.showCamera = PickerConfig.getInstance().isShowCamera();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /** The media at this adapter position; null for the camera tile or out of range. */
    public ImageItem getItem(int position) {
        // For example, with the camera shown, position 0 gives index -1 (the camera tile, so null)
        // and position 3 gives images index 2.
        int index = showCamera ? position - 1 : position;
        return index >= 0 && index < images.size() ? images.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera tile when it is shown.
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareRelativeLayout tile = new SquareRelativeLayout(context);
        // The 2 px padding leaves a thin gap between neighbouring tiles.
        tile.setPadding(2, 2, 2, 2);
        SquareImageView image = new SquareImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView check = new ImageView(context);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tile.addView(check, checkParams);
        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setGravity(Gravity.END);
        RelativeLayout.LayoutParams durationParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tile.addView(duration, durationParams);
        return new Holder(tile, image, check, duration);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageItem item = getItem(position);
        // A null item here means the camera tile. It shows a platform camera icon, centered, with
        // no check mark or duration.
        if (item == null) {
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.check.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
        } else {
            // The scale type is set again because a recycled holder may come from the camera tile,
            // which switched it to CENTER.
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PickerConfig.getInstance().getImageLoader().loadImage(holder.image, item.getPath());
            holder.check.setVisibility(View.VISIBLE);
            // The check state comes from the shared selection at bind time, so a selection change
            // only shows once the tile is rebound.
            holder.check.setImageResource(SelectionManager.getInstance().isSelected(item.getPath())
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            boolean video = MediaUtils.isVideo(item.getPath());
            holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
            // The text is also set for non-videos, to null, so a recycled tile does not keep
            // another item's duration.
            holder.duration.setText(video ? MediaUtils2.formatDuration(item.getDuration()) : null);
        }
        // Listeners are attached on every bind, including the camera tile, whose check view is
        // gone; only the tile tap can reach it there.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position still includes the camera offset when the tile is shown.
                    listener.onImageClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
