package app.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.configuration.db.MessageDiagResDB;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.message.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 我的会诊视图持有者
 */
public class DiagConsultViewHolder extends ViewHolder<MessageDiagResDB> {
	private Context context;
	private DisplayImageOptions imageOptions;

	/**
	 * 医生照片视图
	 */
	private com.wellebex.ui.roundImageView.RoundedImageView docPhotoView;
	/**
	 * 医生名称视图
	 */
	private TextView nameView;
	/**
	 * 科室名称视图
	 */
	private TextView deptView;
	/**
	 * 日期视图
	 */
	private TextView dateView;
	/**
	 * 摘要视图
	 */
	private TextView summaryView;
	/**
	 * 数量视图
	 */
	private TextView countView;
	/**
	 * 患者名称视图
	 */
	private TextView patientNameView;
	/**
	 * 类型视图
	 */
	private TextView typeView;

	/**
	 * 构造一个我的会诊视图持有者
	 * @param context 上下文
	 * @param imageOptions 图片参数
	 */
	public DiagConsultViewHolder(Context context, DisplayImageOptions imageOptions) {
		this.context = context;
		this.imageOptions = imageOptions;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// The layout is inflated with no parent view.
		View view = inflater.inflate(R.layout.wellebex_message_item_diag_cons_list, null);

		docPhotoView = (com.wellebex.ui.roundImageView.RoundedImageView) view.findViewById(R.id.msgItemDocPic);
		nameView = view.findViewById(R.id.msgItemDocName);
		deptView = view.findViewById(R.id.msgItemTvDept);
		dateView = view.findViewById(R.id.msgItemTvDate);
		summaryView = view.findViewById(R.id.msgItemTvSummary);
		countView = view.findViewById(R.id.msgNumTV);
		patientNameView = view.findViewById(R.id.msgItemTvPatName);
		typeView = view.findViewById(R.id.msgItemTvType);

		return view;
	}

	@Override
	public void bindData(int position, MessageDiagResDB data, View view) {
		if (data != null) {
			// An exception stops binding partway through. The views not yet reached keep whatever
			// text they held before.
			try {
				// 图标
				ImageHelper.displayImage(data.getClg(), docPhotoView, imageOptions);
				// 解析MessageRes 的content值
				ParamMap paramMap = new ParamMap(data.getContent());
				// 医生名称
				String docName = paramMap.getString("docname");
				nameView.setText(docName);

				// 科室名称
				String deptName = paramMap.getString("deptname");
				deptView.setText(deptName);

				// 日期
				dateView.setText(DataMaskUtil.formatDateTime(data.getDate()));

				// 消息摘要
				summaryView.setText(data.getSummary());

				//患者名称
				String patientName=paramMap.getString("pn");
				patientNameView.setText(patientName);

				//类型

				String classType = paramMap.getString("classType");
				String consTypeName=paramMap.getString("consTypeName");

				// A consTypeName in the content always wins. A missing classType, or exactly OLT,
				// shows the OLT label. The OLT check is case-sensitive, but the checks below
				// ignore case.
				if(!TextUtils.isEmpty(consTypeName)) {
					typeView.setText(consTypeName);
				}else if(!TextUtils.isEmpty(classType) && !MessageClassType.OLT.getClassType().equals(classType)) {
					//我的会诊通知
					if (MessageClassType.NML.getClassType().equalsIgnoreCase(classType)) {
						typeView.setText(context.getString(R.string.wellebex_message_type_photo_text));
					} else if (MessageClassType.TRIAGE.getClassType().equalsIgnoreCase(classType)
							|| MessageClassType.GREAT.getClassType().equalsIgnoreCase(classType)) {
						typeView.setText(context.getString(R.string.wellebex_message_type_triage_greatpat));
					} else if (MessageClassType.NML.getClassType().equalsIgnoreCase(classType) && !TextUtils.isEmpty(data.getDcbId())) {
						typeView.setText(context.getString(R.string.wellebex_message_type_personalized_service));
					}else if(MessageClassType.INTERNET.getClassType().equalsIgnoreCase(classType)){
						typeView.setText(context.getString(R.string.wellebex_message_type_internet));
					}else {
						typeView.setText("");
					}
				}else{
					typeView.setText(context.getString(R.string.wellebex_message_type_olt));
				}

				// 未读消息数
				int count = BridgeSettings.countUnreadDocMessagesByOrderId(data.getOrderId());
				// 1–99 shows the number, 100 or more shows the "99 more" text, and 0 or less hides
				// the badge. For example, 150 unread shows the "99 more" text.
				if(count > 0 && count < 100) {
					countView.setText(count + "");
					countView.setVisibility(View.VISIBLE);
				}else if(count > 99) {
					countView.setText(context.getString(R.string.wellebex_message_num_99_more));
					countView.setVisibility(View.VISIBLE);
				}else {
					// The text is cleared as well as hidden, so the view holds no old count.
					countView.setText("");
					countView.setVisibility(View.GONE);
				}
			}
			catch (Exception e) {
			}

		}
	}
}
