/*
 * Shows a bottom-anchored dialog describing one consultation service of the doctor on
 * DoctorNewDetailActivity, filling name, intro, tag, price and icon from a DocServiceDetailRes.
 * The price, and for non-OLT types whether the action is enabled, come only from the first entry
 * of the service's item list. Tapping the action text calls the activity's startConsult with the
 * service and consultation type and then dismisses; the close icon only dismisses. All views are
 * looked up and filled in onCreate, so nothing is bound until the dialog is first shown.
 */
package com.wellebex.doctor.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.ListUtils;
import com.wellebex.doctor.R;
import com.wellebex.doctor.activity.DoctorNewDetailActivity;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.response.inquiry.DocServiceDetailRes;

/**
 * 医生服务Dialog
 */
public class DocServiceDialog extends Dialog {
    /** 上下文 */
	private DoctorNewDetailActivity activity;
	/**
	 * Compared with ChatMessageConsType.OLT's name to choose the icon and whether item status can
	 * disable the action; also passed unchanged to startConsult.
	 */
	private String consType;
	private ImageView closeBtn;
	private TextView buttonText;
	// 业务内容
	private DocServiceDetailRes serviceDetail;

	
	/**
	 * Arguments are only stored here and read in onCreate, so serviceDetail must be non-null by
	 * the time the dialog is shown.
	 */
	public DocServiceDialog(DoctorNewDetailActivity activity,String consType,DocServiceDetailRes serviceDetail) {
		super(activity, R.style.WellebexStyleAlertDialog);
		this.activity = activity;
		this.consType=consType;
		this.serviceDetail=serviceDetail;
	}

    /** 根布局 */
	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutInflater().inflate(
				R.layout.hs_doc_dialog_docservice, null));
		// Back press and touches outside the content both close the dialog without starting a
		// consultation.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		// Removing the decor view's padding lets the content reach the window edges.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		// 设置背景色
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Bottom gravity makes the dialog rise from the bottom of the screen, together with the
		// animation style set below.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

		// 设置窗口模式
		dialogWindow
				.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = PixValue.m.widthPixels;
		ImageView bizIconView = (ImageView) this
				.findViewById(R.id.bizIconTV);
		TextView bizNameView = (TextView) this
				.findViewById(R.id.bizNameTV);
		TextView introView = (TextView) this
				.findViewById(R.id.introTV);
		TextView buttonTextView = (TextView) this
				.findViewById(R.id.buttonTextTV);
		TextView firstTimeFreeView = (TextView) this
				.findViewById(R.id.firstTimeFreeTV);
		TextView subTitleView = (TextView) this
				.findViewById(R.id.subTitleTV);
		closeBtn = this.findViewById(R.id.closeBtn);

		bizNameView.setText(serviceDetail.getBizName());
		introView.setText(serviceDetail.getBizIntro());
		subTitleView.setText(serviceDetail.getBizTag());

		// Price stays null when the item list is empty; otherwise it is the first item's price
		// string, and later items are ignored.
		String price=null;
		if(!ListUtils.isEmpty(serviceDetail.getBizItems())){
			price=serviceDetail.getBizItems().get(0).getBizItemPrice();
		}
		// Three cases: null leaves the text blank; exactly "0.00" or "0.0" shows the no-price
		// hint; anything else, e.g. "25.00", is formatted into the money-unit string. The match is
		// by exact string, so "0" or "0.000" fall into the formatted branch.
		if(price==null){
			firstTimeFreeView.setText("");
		}else if(price.equals("0.00")||price.equals("0.0")){
			firstTimeFreeView.setText(R.string.wellebex_common_no_price_hint);
		}else{
			firstTimeFreeView.setText(activity.getString(R.string.wellebex_common_money_unit_val,
					price));
		}

		// The service and type are handed to the activity before dismissing, so the activity
		// drives whatever comes next.
		buttonTextView.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				activity.startConsult(serviceDetail,consType);
				DocServiceDialog.this.dismiss();
			}
		});

		// For the OLT type the action is never disabled here; for any other type it is disabled
		// when there are no items or the first item's status is not Normal.
		if (ChatMessageConsType.OLT.getName().equals(consType)) {
			bizIconView
					.setImageResource(R.drawable.wellebex_doctor_onlineinquiry);
		} else {
			bizIconView.setImageResource(R.drawable.wellebex_doctor_exprectcons);
			if (ListUtils.isEmpty(serviceDetail.getBizItems())
					|| !OnlineChatEnums.OnlineChatConsBizStatus.Normal.status.equals(
					serviceDetail.getBizItems().get(0).getBizItemStatus())) {
				// This must follow setOnClickListener above, because setting a click listener
				// makes a view clickable again.
				buttonTextView.setClickable(false);
				buttonTextView
						.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
			}
		}
		// Closing only dismisses; no consultation is started.
		closeBtn.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				DocServiceDialog.this.dismiss();
			}
		});
	}

}
