/*
 * Shows one doctor in a list row. createView inflates the row layout and keeps the avatar, name
 * and title views in fields. bindData then fills those views from a MyDortorRes. Each createView
 * call overwrites the fields, so an instance stays tied to the row it inflated last.
 */
package app.doctor2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.garlaza.R;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 医生Item View
 * 
 */
public class DoctorItemView extends ViewHolder<MyDortorRes> {
		
		private TextView nameView;
		private TextView titleView;
		private ImageView avatarView;
	
	    @Override
	    public View createView(LayoutInflater inflater) {
	        // The layout is inflated with a null parent, so the root's layout attributes are not
	        // applied against a parent at this point.
	        View itemView = inflater.inflate(R.layout.wellebex_item_garlaza_sectdoc, null);
			// Child views are kept in fields. bindData relies on createView having run on this
			// instance.
			avatarView = (ImageView) itemView.findViewById(R.id.docIconImg);
			nameView = itemView.findViewById(R.id.docNameTV);
			titleView = itemView.findViewById(R.id.docTitleTV);
	        return itemView;
	    }

	    @Override
	    public void bindData(int position, MyDortorRes res, View itemView) {
	    	// The options are built from the default doctor avatar drawable on every bind, before
	    	// the photo is requested.
	    	DisplayImageOptions options = ImageOptionsUtil.createDisplayOptions(com.wellebex.doctor.R.drawable.wellebex_app_default_doc_avatar);

			nameView.setText(res.getName());
			titleView.setText(res.getTitleShown());
			// The head photo from the response is loaded into the cached avatar view using those
			// options.
			ImageHelper.displayImage(res.getHeadPhoto(), avatarView, options);
	    }

}
