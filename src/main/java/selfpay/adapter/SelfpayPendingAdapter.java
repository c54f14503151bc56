/*
 * Fills one list row from a SelfpayPendingRes: createView inflates the row and keeps its four text
 * views, then bindData writes fee type, department, creation date and doctor, hiding the fee type
 * and time when they end up empty.
 */
package selfpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.config.SelfpayFeeTypeConfig;
import com.wellebex.selfpay.netbiz.response.SelfpayPendingRes;

/**
 * 待处理项目界面
 */
public class SelfpayPendingAdapter extends ViewHolder<SelfpayPendingRes> {

	/**
	 * These references are filled in by createView and reused on every bindData call, so bindData
	 * must run after createView.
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
	public void bindData(int position, SelfpayPendingRes info, View view) {
		String feeType = info.getUnpaidFeeTypeName();
		// When the response has no fee type name, the name is looked up from the unpaid fee type
		// code instead.
		if(StringUtils2.isEmpty(feeType)){
			feeType=SelfpayFeeTypeConfig.getFeeTypeName(info.getUnpaidFeeType());
		}
		feeTypeText.setText(feeType);
		feeTypeText.setVisibility(StringUtils2.isEmpty(feeTypeText.getText().toString())?View.GONE:View.VISIBLE);
		depNameText.setText(info.getDeptName());

		// Any exception from parsing or formatting the date leaves the time blank, and the
		// visibility check below then hides it.
		try {
			timeText.setText(DateFields.parse(info.getCreatDate()).dateText());
		}catch (Exception e){
			timeText.setText("");
		}
		timeText.setVisibility(StringUtils2.isEmpty(timeText.getText().toString())?View.GONE:View.VISIBLE);

		docText.setText(info.getDocName());
	}
}
