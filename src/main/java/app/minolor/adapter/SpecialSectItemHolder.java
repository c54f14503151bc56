/*
 * Builds and fills one list row that shows the section name of a MinolorSectRes.
 */
package app.minolor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorSectRes;

public class SpecialSectItemHolder extends ViewHolder<MinolorSectRes> {
	private TextView sectNameView;

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wellebex_minolor_item_spesect_layout, null);
		// The view is cached so that bindData, which must follow createView, can set its text
		// without another lookup.
		sectNameView = view.findViewById(R.id.sectNameTv);
		return view;
	}

	@Override
	public void bindData(int position, MinolorSectRes model, View view) {
		sectNameView.setText(model.getSectName());
	}

}
