/*
 * Shows one department row. The constructor stores a row height and a Context. createView applies
 * that height to the name view. bindData colours the row by its position and sets the department
 * name.
 */
package app.doctor2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.garlaza.R;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;

/**
 * 科室Item View
 *
 */
public class SectionItemView extends ViewHolder<HospitalSectionListRes> {

		/**
		 * The value is in pixels, since TextView.setHeight takes pixels; createView applies it
		 * once to each inflated row.
		 */
		private int height;
		/**
		 * Resolves the two alternating background colours in bindData.
		 */
		private Context context;
		private TextView sectionNameView;


		public SectionItemView(int itemHeight, Context context) {

			this.height = itemHeight;
			this.context = context;
		}

	    @Override
	    public View createView(LayoutInflater inflater) {
	        View itemView = inflater.inflate(R.layout.wellebex_item_garlaza_sectionlist, null);
			sectionNameView = itemView.findViewById(R.id.sectionNameTV);
			sectionNameView.setHeight(height);
	        return itemView;
	    }

	    @Override
	    public void bindData(int position, HospitalSectionListRes res, View itemView) {
			// Odd positions get the click-normal colour and even positions get white. For example,
			// position 3 gives 3 % 2 = 1 and takes the first branch.
			if(position%2 != 0) {
				sectionNameView.setBackgroundColor(context.getResources().getColor(R.color.wellebex_app_color_click_normal));
			} else {
				sectionNameView.setBackgroundColor(context.getResources().getColor(R.color.wellebex_app_color_100_white));
			}

			// A null item clears the text instead of throwing, so a reused row does not keep a
			// previous name.
			if (res != null) {
				sectionNameView.setText(res.getSectName());
			} else {
				sectionNameView.setText("");

			}
	    }

}
