/*
 * Binds one online-inquiry doctor record into the same doctor row layout. createView inflates the
 * layout and caches the avatar, name and department views. bindData, called after it for each row,
 * shows getDocName and getSectName and starts an asynchronous avatar load. The boundRes field
 * links the two steps: bindData writes it and the load callback reads it, so only the newest
 * record bound to this holder can set the image.
 */
package com.wellebex.doctor.viewholder;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.doctor.R;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDortorListRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class OnlineMyDoctorViewHolder extends ViewHolder<OnlineMyDortorListRes> {

    private RoundedImageView logoView;
    private TextView nameView;
    private TextView departmentView;
    /**
     * Holds the record most recently passed to bindData. It is compared by reference, not equals,
     * so two equal records bound in turn still count as different.
     */
    private OnlineMyDortorListRes boundRes;

    @Override
    public View createView(LayoutInflater layoutInflater) {

        View rootView = layoutInflater.inflate(R.layout.wellebex_item_my_doctor_layout, null);

        logoView = rootView.findViewById(R.id.myDocLogoView);
        nameView = rootView.findViewById(R.id.myDocNameView);
        departmentView = rootView.findViewById(R.id.myDocOffView);

        return rootView;
    }

    @Override
    public void bindData(int i, final OnlineMyDortorListRes ormRes, View view) {

        nameView.setText(ormRes.getDocName());
        departmentView.setText(ormRes.getSectName());
        boundRes = ormRes;
        // Set before the load starts, so a recycled row shows the default avatar rather than the
        // prior doctor's photo until the new bitmap arrives.
        logoView.setImageResource(R.drawable.wellebex_app_default_doc_avatar);

        // Only onLoadingComplete touches the avatar. A failed or cancelled load leaves the default
        // avatar set above, and a load for a previously bound row is ignored.
        ImageLoader.getInstance().loadImage(ormRes.getHeadPhoto(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                if (boundRes != ormRes) {
                    return;
                }

                // A download that decodes to a bitmap but for which toRoundBitmap returns null
                // ends on the default avatar, the same as a null download.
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
