/*
 * Fills a list row from a SelfpayTopayListRes using the same item layout as SelfpayPendingAdapter:
 * createView caches the four text views, and bindData, which must run after it, writes department,
 * creation date and doctor.
 */
package selfpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayTopayListRes;

/**
 * 待缴费界面适配器
 */
public class SelfpayTopayAdapter extends ViewHolder<SelfpayTopayListRes> {

	/**
	 * Set by createView; bindData dereferences them directly.
	 */
	private TextView feeTypeText;
	private TextView depNameText;
	private TextView timeText;
	private TextView docText;

	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.wellebex_item_selfpay_pending, null);
		feeTypeText = view.findViewById(R.id.itemTvFeeType);
		depNameText= view.findViewById(R.id.itemTvDepName);
		timeText= view.findViewById(R.id.itemTvTime);
		docText= view.findViewById(R.id.itemTvDoc);
		return view;
	}

	@Override
	public void bindData(int position, SelfpayTopayListRes info, View view) {
		feeTypeText.setVisibility(StringUtils2.isEmpty(feeTypeText.getText().toString())?View.GONE:View.VISIBLE);
		depNameText.setText(info.getDeptName());
		// Any exception while parsing or formatting the creation date blanks the time text, and
		// the next line then hides it.
		try {
			timeText.setText(DateFields.parse(info.getCreatDate()).dateText());
		}catch (Exception e){
			timeText.setText("");
		}
		timeText.setVisibility(StringUtils2.isEmpty(timeText.getText().toString())?View.GONE:View.VISIBLE);
		docText.setText(info.getDocName());
	}
}
