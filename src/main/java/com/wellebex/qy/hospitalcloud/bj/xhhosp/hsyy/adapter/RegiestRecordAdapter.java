/*
 * Shows registration orders in a list and reuses row views through a holder kept in each row's
 * tag. For each order it writes the patient name, a status label chosen from the pair of patStatus
 * and orderStatus, the department and doctor, the cost, and the order time. The department name is
 * cut to the part after the first hyphen, and the order time loses its last two characters.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.object.NewRegisterData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

public class RegiestRecordAdapter extends BaseAdapter
{

	private Context mContext;

	private List<NewRegisterData> mSectDatas;

	public RegiestRecordAdapter(Context pContext, List<NewRegisterData> mHotMsgs)
	{
		this.mContext = pContext;
		this.mSectDatas = mHotMsgs;

	}

	@Override
	public int getCount()
	{
		return mSectDatas.size();
	}

	@Override
	public NewRegisterData getItem(int position)
	{
		return mSectDatas.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	public class HolderView
	{
		TextView patName;
		TextView regiestStateTxt;
		TextView visitDoctorInfo;
		TextView payFeeTxt;
		TextView visitTimeInfoTxt;
		LinearLayout regiestLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		HolderView _HolderView = null;
		// Only a fresh row is inflated and has its views looked up; a recycled row already carries
		// its holder in its tag.
		if (convertView == null)
		{
			_HolderView = new HolderView();
			convertView = View.inflate(mContext, R.layout.regiestrecord_list_item2, null);
			_HolderView.patName = (TextView) convertView.findViewById(R.id.patName);

			_HolderView.regiestStateTxt = (TextView) convertView.findViewById(R.id.regiestStateTxt);
			_HolderView.visitDoctorInfo = (TextView) convertView.findViewById(R.id.visitDoctorInfo);
			_HolderView.payFeeTxt = (TextView) convertView.findViewById(R.id.payFeeTxt);
			_HolderView.visitTimeInfoTxt = (TextView) convertView.findViewById(R.id.visitTimeInfoTxt);
			_HolderView.regiestLayout = (LinearLayout) convertView.findViewById(R.id.regiestLayout);

			convertView.setTag(_HolderView);
		}
		else
		{
			_HolderView = (HolderView) convertView.getTag();
		}
		
		 NewRegisterData regiestData = mSectDatas.get(position);
		if (regiestData != null)
		{
			_HolderView.patName.setText(regiestData.patName);
			
			// An orderStatus of 6 overrides patStatus and shows the grey refund-failed label.
			if (6 == regiestData.orderStatus)
			{
				_HolderView.regiestStateTxt.setText("退款失败");
				_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
			} else
			{
				// Pairs not matched below leave the label empty.
				_HolderView.regiestStateTxt.setText("");
				// patStatus picks the group and orderStatus picks the exact label. Group 1 covers
				// unpaid, paid and awaiting confirmation, and registered. Groups 2 and 3 use
				// orderStatus 0, 4 and 5, while groups 10, 12 and 13 use only 4 and 5. For
				// example, patStatus 3 with orderStatus 5 shows the refunded label.
				switch (regiestData.patStatus)
				{
					case 1:
						if (regiestData.orderStatus == 0)
						{
							_HolderView.regiestStateTxt.setText("未支付");
							// Only the labels in this group use colors other than grey: red for
							// unpaid and for awaiting confirmation, and black for registered.
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.light_red)));
						}
						else if (1 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已付款 待确认");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.light_red)));
						}
						else if (2 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已挂号");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.black)));

						}
						break;
					case 2:
						if (regiestData.orderStatus == 0)
						{
							_HolderView.regiestStateTxt.setText("已超时");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (4 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("确认失败，退款中");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (5 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("无号退款");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						break;
					case 3:
						if (regiestData.orderStatus == 0)
						{
							_HolderView.regiestStateTxt.setText("已取消");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (4 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已退号，待退款");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (5 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已退款");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						break;
					// In groups 10, 12 and 13, orderStatus 4 adds a refund-in-progress suffix to
					// the same label that orderStatus 5 shows on its own.
					case 10:
						if (4 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("超时支付，退款中");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (5 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("超时支付");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						break;
					case 12:
						if (4 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已换号，退费中");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (5 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("已换号");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						break;
					case 13:
						if (4 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("窗口退号，退款中");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						else if (5 == regiestData.orderStatus)
						{
							_HolderView.regiestStateTxt.setText("窗口退号");
							_HolderView.regiestStateTxt.setTextColor((mContext.getResources().getColor(R.color.grey)));
						}
						break;
					default:
						break;
				}
			}

			String deptName = "";
			// indexOf > 0 requires a hyphen after the first character. A name with no hyphen or a
			// leading hyphen is kept whole, and a null name stays null.
			if ( regiestData.deptName != null && regiestData.deptName.indexOf("-") > 0)
			{

				// A limit of -1 keeps empty pieces, so index 1 exists whenever there is a hyphen.
				// "Surgery-Ortho" gives "Ortho", "Surgery-" gives an empty name, and any text
				// after a second hyphen is dropped.
				String[] depName = regiestData.deptName.split("-", -1);
				deptName = depName[1];
				
			} else
			{
				deptName = regiestData.deptName;
			}
			
			// A null department or doctor name is printed as "null" by string concatenation.
			_HolderView.visitDoctorInfo.setText(deptName + "   " + regiestData.docName);
			_HolderView.payFeeTxt.setText("¥ " + regiestData.cost + "");
			// createTime must have at least two characters. Its last two characters are dropped,
			// so a 10-character value shows its first 8.
			_HolderView.visitTimeInfoTxt.setText("下单时间: " + regiestData.createTime.substring(0, regiestData.createTime.length() - 2));
			}

		return convertView;
	}
	
	



}
