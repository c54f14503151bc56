/*
 * Fills one doctor row of a list with a name, a title line and a rounded avatar. createView
 * inflates the row layout and caches its three views, and bindData, which must run after it,
 * writes the text and starts an asynchronous avatar load. A holder can be rebound before a load
 * finishes, so bindData keeps the last bound record in a field and the load callback compares
 * against it, which stops a late image from landing on another doctor's row.
 */
package com.wellebex.doctor.viewholder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.doctor.R;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyDoctorViewHolder extends ViewHolder<MyDortorRes> {

    private RoundedImageView logoView;
    private TextView nameView;
    private TextView departmentView;
    /**
     * Written on every bindData and read by the load callback. It holds the record the row shows
     * now, so a callback can tell whether its own load is stale.
     */
    private MyDortorRes boundDoctor;

    @Override
    public View createView(LayoutInflater layoutInflater) {

        View rootView = layoutInflater.inflate(R.layout.wellebex_item_my_doctor_layout, null);

        logoView = rootView.findViewById(R.id.myDocLogoView);
        nameView = rootView.findViewById(R.id.myDocNameView);
        departmentView = rootView.findViewById(R.id.myDocOffView);

        return rootView;
    }

    @Override
    public void bindData(int i, final MyDortorRes myDortorRes, View view) {

        nameView.setText(myDortorRes.getName());
        departmentView.setText(myDortorRes.getTitleShown());

        boundDoctor = myDortorRes;
        // Reset before loading so a reused row does not keep the previous doctor's picture while
        // the new one downloads.
        logoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);

        // The loader is given no target view. Only onLoadingComplete sets the avatar, so a failed
        // or cancelled load leaves the default doctor avatar.
        ImageLoader.getInstance().loadImage(myDortorRes.getHeadPhoto(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                // This is a reference comparison. Suppose the row is rebound from doctor A to
                // doctor B before A's image arrives: A's callback then sees boundDoctor == B and
                // drops its bitmap.
                if (boundDoctor != myDortorRes) {
                    return;
                }

                // The raw download is never shown, only the result of DataMaskUtil.toRoundBitmap. A
                // null at either step shows the default doctor avatar.
                if (bitmap != null){
                    Bitmap dataMaskBitmap = DataMaskUtil.toRoundBitmap(bitmap);
                    if (dataMaskBitmap != null){
                        logoView.setImageBitmap(dataMaskBitmap);
                    } else {
                        logoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                    }
                } else {
                    logoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }
}
