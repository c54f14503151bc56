/*
 * Fills each row of a single-choice list of case history types with its text, and shows a check
 * icon at the end of the row only when that row is selected.
 */
package history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.archive.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.adapter.SingleChoiceAdapter;

/**
 * 病历类型列表的适配器，选中项显示勾选图标
 */
public class CaseHistoryTypeAdapter extends SingleChoiceAdapter<CaseHistoryEnum>{
		
	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.wellebex_item_patient_type, null);
	}

	@Override
	public void bindData(int position, CaseHistoryEnum data, View view) {
		if(view instanceof TextView){
			TextView textView = (TextView)view;
			textView.setText(data.getTxt());
			// The inherited viewType is compared with the row position; the else branch removes
			// the icon so that a view bound earlier as the selected row does not keep its check.
			if(viewType ==position){
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
			}else{
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
	}
	
	

}
