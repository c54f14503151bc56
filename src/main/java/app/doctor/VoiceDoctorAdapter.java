/*
 * Row holder for a list of MyDortorRes items that shows a doctor's photo, name and department.
 * createView inflates the row and keeps its three child views in fields, and bindData fills those
 * fields on each call, so createView must run first.
 */
package app.doctor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.search.R;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VoiceDoctorAdapter extends ViewHolder<MyDortorRes> {

    private DisplayImageOptions imageOptions;
    private RoundedImageView headImage;
    private TextView nameView;
    private TextView sectView;

    public VoiceDoctorAdapter(DisplayImageOptions options) {
        imageOptions = options;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.wellebex_item_voicesearch_doctorlist, null);
        headImage = contentView.findViewById(R.id.voiceDocheadView);
        nameView = contentView.findViewById(R.id.voiceDocnameView);
        sectView = contentView.findViewById(R.id.voiceDocsectView);
        return contentView;
    }

    @Override
    public void bindData(int position, MyDortorRes data, View contentView) {
        // data is dereferenced without a null check, so items must be non-null. The photo is
        // loaded through ImageLoader's shared instance with the options passed to the constructor.
        ImageLoader.getInstance().displayImage(data.getHeadPhoto(), headImage, imageOptions);
        nameView.setText(data.getName());
        sectView.setText(data.getSectName());

    }
}
