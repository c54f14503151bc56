/*
 * Binds a list of media folders to rows built in code. Each row has a square cover loaded through
 * the picker config's image loader from the folder's first item, plus the folder name with its
 * item count in parentheses. The marked row gets a light grey background and the others white. The
 * marked position lives only in this adapter. A tap moves the mark, redraws the old and new rows,
 * then passes the new position to the listener if one is set.
 */
package com.wellebex.garsario.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.garsario.imagepicker.data.ImageFolder;

import java.util.List;

import config.PickerConfig;

/**
 * The folder list of the picker: cover, name and count of each folder; the chosen one is marked.
 */
public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.Holder> {

    public interface OnFolderClickListener {
        void onFolderClick(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        Holder(LinearLayout row, ImageView cover, TextView name) {
            super(row);
            this.cover = cover;
            this.name = name;
        }
    }

    private final Context context;
    private final List<ImageFolder> folders;
    /**
     * Adapter position of the marked folder. It is not checked against the list size, so an
     * out-of-range value simply marks no row.
     */
    private int selected;
    private OnFolderClickListener listener;

    /** selectedIndex: the folder marked at first. */
    public ImageFoldersAdapter(Context context, List<ImageFolder> folders, int selectedIndex) {
        this.context = context;
        this.folders = folders;
        this.selected = selectedIndex;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels, used as the cover side and to derive paddings. For example, density 3
        // gives 192 px, so the sides get 48 px and the top and bottom get 24 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(size / 4, size / 8, size / 4, size / 8);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setPadding(size / 4, 0, 0, 0);
        name.setTextColor(Color.BLACK);
        row.addView(name);
        return new Holder(row, cover, name);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageFolder folder = folders.get(position);
        holder.name.setText(folder.getFolderName() + " (" + folder.getImageList().size() + ")");
        // An empty folder has no first item, so no cover load is requested for it.
        if (!folder.getImageList().isEmpty()) {
            PickerConfig.getInstance().getImageLoader().loadImage(holder.cover, folder.getImageList().get(0).getPath());
        }
        holder.itemView.setBackgroundColor(position == selected ? 0xFFEEEEEE : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selected;
                // The position is read from the holder at tap time rather than captured at bind
                // time, because rows can move after binding.
                selected = holder.getAdapterPosition();
                // Both rows are refreshed so the old one loses the grey background and the new one
                // gains it. Tapping the already marked row just refreshes it twice.
                notifyItemChanged(previous);
                notifyItemChanged(selected);
                if (listener != null) {
                    listener.onFolderClick(v, selected);
                }
            }
        });
    }
}
