/*
 * Supplies list rows for a list of photo folders. Each row shows the folder's name, its photo
 * count, a mark when the folder is selected, and a cover loaded through Universal Image Loader
 * from the folder's first photo. Rows are reused through a holder kept in the view tag. Each bind
 * resets the mark and the image placeholder first, because a reused row still shows whatever
 * folder it last displayed.
 */
package com.wellebex.photopicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.loader.DisplayUtil;

import com.wellebex.photopicker.R;
import com.wellebex.photopicker.beans.Photo;
import com.wellebex.photopicker.beans.PhotoFolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FolderAdapter extends BaseAdapter{

    private List<PhotoFolder> folders;
    private Context context;
    private int imageSize;

    public FolderAdapter(Context context,List<PhotoFolder> folders){
        this.folders = folders;
        this.context = context;
        // Pixel size of 90 dp on this screen's density, computed once when the adapter is built.
        this.imageSize = DisplayUtil.dip2px(context, 90f);
    }

    @Override
    public int getCount() {
        // A null folder list counts as zero rows rather than failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public PhotoFolder getItem(int i) {
        // Null is returned only when the list is null or empty; an out-of-range index on a
        // non-empty list still throws from List.get.
        return getCount() == 0 ? null : folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id follows the row position, not the folder.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        FolderViewHolder folderViewHolder;

        // A null view means no row is available for reuse, so one is inflated and its child views
        // are looked up once and stored in the tag.
        if(view == null){
            folderViewHolder = new FolderViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_folder_layout, null);
            folderViewHolder.folderImage = (ImageView) view.findViewById(R.id.imageview_folder_img);
            folderViewHolder.folderName = (TextView) view.findViewById(R.id.textview_folder_name);
            folderViewHolder.photoCount = (TextView) view.findViewById(R.id.textview_photo_num);
            folderViewHolder.selectedMark = (ImageView) view.findViewById(R.id.imageview_folder_select);
            view.setTag(folderViewHolder);
        }else{
            folderViewHolder = (FolderViewHolder) view.getTag();
        }

        PhotoFolder folder = getItem(i);
        // Reached only when the list is empty, in which case the row is left unbound.
        if(folder == null){
            return view;
        }

        // Reset the mark and placeholder before applying this folder's state, so a reused row
        // never keeps the previous folder's mark or cover.
        folderViewHolder.selectedMark.setVisibility(View.GONE);
        folderViewHolder.folderImage.setImageResource(R.drawable.ic_photo_loading);
        if(folder.isSelected()){
            folderViewHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        folderViewHolder.folderName.setText(folder.getName());

        // Folders with no photos get no cover, because the cover comes from photo 0.
        if(folder.getPhotoList() == null || folder.getPhotoList().size() == 0){
            // Cancelling any load still pending for this ImageView stops a cover requested for an
            // earlier folder from arriving in this row, which keeps the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(folderViewHolder.folderImage);
            folderViewHolder.photoCount.setText(0+"张");
            return view;
        }
        // The count is the size of the photo list followed by a fixed suffix; for example, 12
        // photos shows 12 and the suffix.
        folderViewHolder.photoCount.setText(folder.getPhotoList().size()+"张");

        ImageLoader.getInstance().displayImage("file://"+folder.getPhotoList().get(0).getPath(),folderViewHolder.folderImage);

        return view;
    }

    private class FolderViewHolder{
       private TextView folderName;
       private TextView photoCount;
       private ImageView folderImage;
       private ImageView selectedMark;
    }

}
