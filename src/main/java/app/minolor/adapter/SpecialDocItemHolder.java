/*
 * Builds and fills one list row for a doctor, showing a rounded avatar, a name and a title taken
 * from a MinolorDocRes.
 */
package app.minolor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorDocRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SpecialDocItemHolder extends ViewHolder<MinolorDocRes> {
	private RoundedImageView logoView;
	private TextView nameView;
	private TextView titleView;
	
	@Override
	public View createView(LayoutInflater inflater) {
		// The views are cached in fields, so bindData must only run after createView on the same
		// holder. Inflating with a null parent means no parent layout params are applied.
		View view = inflater.inflate(R.layout.wellebex_item_minolor_doctor_layout, null);
		logoView = (RoundedImageView) view.findViewById(R.id.myDocLogoView);
		nameView = view.findViewById(R.id.myDocNameView);
		titleView = view.findViewById(R.id.myDocOffView);
		return view;
	}

	@Override
	public void bindData(int position, MinolorDocRes model, View view) {
		// Display options are rebuilt on every bind, around the default avatar drawable from the
		// doctor module's resources.
		DisplayImageOptions options = ImageOptionsUtil.getDisplayOptions(com.wellebex.doctor.R.drawable.wellebex_app_default_doc_avatar);
		ImageHelper.displayImage(model.getHeadPhoto(), logoView,options);

		nameView.setText(model.getName());
		titleView.setText(model.getTitleShown());
	}

}
