/*
 * Shows a list of doctors, each row with a round head photo and text for name, title and
 * department. getView inflates a row once and caches its views in a DoctorViewHolder kept as the
 * tag. It fills the texts with empty strings for missing values and hands the photo URL to the
 * shared ImageLoader with a default head icon.
 */
package com.wellebex.register.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.SpecilDeptDoctorRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class SpecilDoctorAdapter extends BaseAdapter {

	private List<SpecilDeptDoctorRes> doctors;
	private Context context;

	public SpecilDoctorAdapter(Context context,
			List<SpecilDeptDoctorRes> doctors) {
		this.context = context;
		this.doctors = doctors;
	}
	@Override
	public SpecilDeptDoctorRes getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder docViewHolder;
		// First use of a row inflates and caches its views; recycled rows reuse the cached holder.
		if(convertView==null){
			docViewHolder=new DoctorViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(
					R.layout.wellebex_item_specildept_doctorlist, null);
			docViewHolder.headView=(RoundedImageView) convertView.findViewById(R.id.specilDocheadView);
			docViewHolder.nameView=(TextView) convertView.findViewById(R.id.specilDocnameView);
			docViewHolder.dutyView=(TextView) convertView.findViewById(R.id.specilDocdutyView);
			docViewHolder.sectView=(TextView) convertView.findViewById(R.id.specilDocsectView);
			convertView.setTag(docViewHolder);
		}else{
			docViewHolder=(DoctorViewHolder) convertView.getTag();
		}
		SpecilDeptDoctorRes specilRes =doctors.get(position);
		String docName = specilRes.getName();
		// Each missing or empty text value falls back to an empty string.
		if(StringUtils2.isEmpty(docName)){
			docName="";
		}
		docViewHolder.nameView.setText(docName);
		String docDuty=specilRes.getTitleShown();
		if(StringUtils2.isEmpty(docDuty)){
			docDuty="";
		}
		docViewHolder.dutyView.setText(docDuty);
		String deptName=specilRes.getDeptName();
		if(StringUtils2.isEmpty(deptName)){
			deptName="";
		}
		docViewHolder.sectView.setText(deptName);
		
		// 显示医生头像
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Photos decode as RGB_565, scaled exactly, and are cached in memory and on disk. The
		// default head icon shows while loading, for an empty URL and on failure; these options
		// are rebuilt on every call.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.wellebex_register_specildoctor_headicon)
				.showImageForEmptyUri(
						R.drawable.wellebex_register_specildoctor_headicon)
				.showImageOnFail(R.drawable.wellebex_register_specildoctor_headicon)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Runs on every bind, so a recycled row's image view is pointed at this doctor's photo.
		imageLoader.displayImage(specilRes.getHeadPhoto(), docViewHolder.headView, options);
		return convertView;
	}
	
	public class DoctorViewHolder{
		private RoundedImageView headView;
		private TextView nameView;
		private TextView dutyView;
		private TextView sectView;
	}

}
