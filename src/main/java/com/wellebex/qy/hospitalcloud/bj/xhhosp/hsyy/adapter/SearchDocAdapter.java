/*
 * Shows doctor search results from JSONObject items as cards with name, title, specialty text,
 * department and avatar, reusing rows through ViewHolder tags. Because rows are recycled, getView
 * clears the expert flag and the avatar image before binding the new item. All fields are read
 * inside one try block, so a JSONException at any step stops binding the rest of that row and is
 * only printed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDocAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	Context c;

	List<JSONObject> doclist = new ArrayList<JSONObject>();

	String searchTxt;

	public SearchDocAdapter(Context c, List<JSONObject> doclist, String searchTxt) {
		mInflater = LayoutInflater.from(c);

		this.c = c;

		this.doclist = doclist;

		this.searchTxt = searchTxt;
	}

	@Override
	public int getCount() {
		return doclist.size();
	}

	@Override
	public Object getItem(int position) {
		return doclist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder from their tag instead of repeating the findViewById
		// lookups.
		ViewHolder holder;// 重复调用减少gc
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_searchview, null);
			holder.label5 = (TextView)convertView.findViewById(R.id.cate_doc_sc1);
			holder.label2 = (TextView) convertView.findViewById(R.id.cate_doc_name);
			holder.label3 = (TextView) convertView.findViewById(R.id.cate_doc_skill);
			holder.label4 = (TextView) convertView.findViewById(R.id.cate_doc_sc_content);
			holder.image1 = (FlagImageView) convertView.findViewById(R.id.avatar);
			holder.image1.setBackgroundResource(R.drawable.ic_avatar_default);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		JSONObject json = doclist.get(position);
		try {
			// getString throws when name is missing. That exception is caught on its own, so
			// binding continues.
			Log.d("name__adapter", json.getString("name"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The reset comes first so a recycled row never shows the previous doctor's flag or photo,
		// even if a later step fails.
		holder.image1.setFlag(false);
		holder.image1.setImageDrawable(null);
		JSONObject image;
		try {

			String name = JsonUtils.getStr(json, "name");
			holder.label2.setText(name); // 姓名

			// 擅长
			String good_at = JsonUtils.getStr(json, "good_at");
			if (good_at != null) {
				holder.label4.setText(good_at);
			} else {
				holder.label4.setText("暂无");
			}

			// 姓名后的title
			String title = JsonUtils.getStr(json, "title");
			holder.label3.setText(title);

			// 科室
			String depName1 = JsonUtils.getStr(json, "department");
			// department holds a nested JSON object as a string, which is parsed again to read its
			// name.
			JSONObject depname = new JSONObject(depName1);
			holder.label5.setText(JsonUtils.getStr(depname, "name"));//科室名字

			// 专家标志
			FlagImageView img = holder.image1;
			// Any expert value other than the string "0" marks the avatar. A missing key throws,
			// which also skips the photo load below.
			img.setFlag(!json.getString("expert").equals("0"));

			// 头像
			image = json.getJSONObject("image");
			// The photo URL comes from the url field of the nested image object.
			ImageUtils.loadImage(parent.getContext(), image.getString("url"),5, holder.image1);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return convertView;
	}

	private static class ViewHolder {

		TextView label2, label3, label4, label5;

		FlagImageView image1;
	}

}
