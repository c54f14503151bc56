/*
 * Lists the patients it is given and reuses row views through a ViewHolder stored in each row's
 * tag. Each row shows the name with a masked card number, and the patient ID in one of two labels
 * chosen by the patient's flag. The row's image opens the patient detail screen for a result,
 * using the activity passed to the two-argument constructor.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.medclientengine.object.CardData;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientCardListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;

import java.util.List;

public class ManagerPatientListAdapter extends BaseAdapter
{

	private List<PatientDataNew> patientList;
	private ManagerPatientListActivity mContext;
	private List<CardData> cardDatas;

	private CardData cardData;
	private List<CardData> cardList;

	public ManagerPatientListAdapter(List<PatientDataNew> patientList)
	{
		this.patientList = patientList;
	}

	public ManagerPatientListAdapter(ManagerPatientListActivity pManagerPatientListActivity,
			List<PatientDataNew> patientList)
	{
		this.patientList = patientList;
		this.mContext = pManagerPatientListActivity;
	}

	@Override
	public int getCount()
	{
		return patientList.size();
	}

	@Override
	public PatientDataNew getItem(int position)
	{
		return patientList.get(position);
	}

	@Override
	public long getItemId(int id)
	{
		return id;
	}

	/**
	 * Removes by index from the shared list; the list only redraws after notifyDataSetChanged is
	 * called.
	 */
	public void delItem(int pointer)
	{
		if (patientList != null)
		{
			patientList.remove(pointer);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder mHolder;
		// A null convertView means there is no recycled row, so the layout is inflated, its child
		// views are looked up once, and they are cached in the tag.
		if (convertView == null)
		{
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_manager_patient_list_item, null);
			mHolder.label2 = (TextView) convertView.findViewById(R.id.manager_patient_card);
			mHolder.label3 = (TextView) convertView.findViewById(R.id.manager_patient_card_text);
			mHolder.label4 = (TextView) convertView.findViewById(R.id.manager_patient_card_text2);
			mHolder.image2 = (ImageView) convertView.findViewById(R.id.item_patient_name_list_image);

			mHolder.view = convertView;

			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}
		final PatientDataNew patient = getItem(position);

		if (patient != null)
		{

			// mask the middle of the card number
			String cardNoShow = patient.getCardNo().substring(3, patient.getCardNo().length() - 4);

			// The card number needs at least 7 characters. Everything from index 3 up to the last
			// four characters is replaced, so "1234567890" has the middle "456" and shows as
			// "123*****7890".
			mHolder.label2.setText(patient.getPatientName() + "   "
					+ patient.getCardNo().replace(cardNoShow, "*****"));
			// A psvFlag of "Y" shows the ID in the first label and hides the second. Any other
			// value, including null, does the reverse. Both labels are set every time because the
			// row may be recycled.
			if ("Y".equals(patient.getPsvFlag()))
			{
				mHolder.label3.setVisibility(View.VISIBLE);
				mHolder.label4.setVisibility(View.GONE);
				mHolder.label3.setText(TextUtils.isEmpty(patient.getAccessPatId()) ? ""
						: "患者ID: " + patient.getAccessPatId());
			}
			else
			{
				mHolder.label3.setVisibility(View.GONE);
				mHolder.label4.setVisibility(View.VISIBLE);
				mHolder.label4.setText(TextUtils.isEmpty(patient.getAccessPatId()) ? ""
						: "患者ID: " + patient.getAccessPatId());
			}

			mHolder.image2.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					// Request code 40 lets the activity recognise the returned result. The patient
					// is passed as its JSON string.
					mContext.openActivityForResult(
							40,
							mContext.makeStyle(ManagerPatientCardListActivity.class, -9, "就诊人详情",
									"back", "返回", null, "更新"),
							patient.toJson().toString());

				}
			});

		}
		return convertView;
	}
}
