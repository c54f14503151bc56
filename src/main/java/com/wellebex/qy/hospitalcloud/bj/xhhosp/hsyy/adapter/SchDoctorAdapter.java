/*
 * Fills each row of a doctor list from a DocInfo: the name, the mediLevel and subjectName texts,
 * and three session cells (amView, pmView, evenView) for sessions whose dayType is "1", "2" and
 * "4". getView reuses recycled rows through a HolderView kept in the view tag, blanks all three
 * cells, then picks a branch by how many DocSchInfo entries the doctor has and paints each matched
 * cell by its schState. Tapping a row's docinfoLayout passes the doctor's docId as JSON to the
 * hosting DeptmentNewScheListActivity, which is asked to open DoctorNewScheListActivity. The
 * adapter reads the list it was given directly, so later changes to that list show up on the next
 * getCount or getView.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.object.DepartSchNewData.DocInfo;
import com.wellebex.medclientengine.object.DepartSchNewData.DocInfo.DocSchInfo;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DeptmentNewScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorNewScheListActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @ClassName:   SchDoctorAdapter 
 * @Description: 专家预约适配器
 */
@SuppressLint("NewApi") 
public class SchDoctorAdapter extends BaseAdapter{
	
	/**
	 * Host activity, used both as the Context for inflating rows and for its makeStyle and
	 * openActivity calls when a row is tapped, so the adapter only works inside that activity
	 * type.
	 */
	private DeptmentNewScheListActivity mContext;
	/**
	 * Held by reference, not copied; getCount, getItem and getView all index into it, so row
	 * positions follow this list's current order.
	 */
	private List<DocInfo> schDatas; //排班记录

	/**
	 * Neither argument is checked; a null list throws NullPointerException at the first getCount
	 * call.
	 */
	public SchDoctorAdapter(DeptmentNewScheListActivity context,List<DocInfo> docInfos){
		this.mContext = context;   
		this.schDatas=docInfos;
	}
	
	@Override
	public int getCount() {
		// One row per doctor, so the row count is the number of DocInfo entries.
		return schDatas.size();
	}

	@Override
	public DocInfo getItem(int position) {
		return schDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with a doctor if the list order
		// changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A null convertView means no recycled row is available: the layout is inflated and its
		// child views are looked up once and cached in a HolderView, so later reuse skips
		// findViewById.
		if (convertView == null) {  
			convertView = View.inflate(mContext, R.layout.fragment_constact_child, null);
			holder=new HolderView();
			holder.nameView=(TextView) convertView.findViewById(R.id.title);
			holder.amView = (TextView) convertView.findViewById(R.id.title2);
			holder.pmView = (TextView) convertView.findViewById(R.id.title3);
			holder.dutyView = (TextView) convertView.findViewById(R.id.title111);
			holder.duty2View = (TextView) convertView.findViewById(R.id.title11);
			holder.evenView = (TextView) convertView.findViewById(R.id.title4);
			holder.docinfoLayout = (RelativeLayout) convertView.findViewById(R.id.docinfoLayout);
			// 将holder与convertView绑定
			convertView.setTag(holder);
		}else{
			// Recycled row: the tag set at inflation gives back the cached views, which still show
			// the previous doctor's data until overwritten below.
			holder=(HolderView)convertView.getTag();
		}
		// These finals are captured by the click listener below, so each tap acts on the doctor
		// bound at this position; schInfo must not be null, since its size() picks the branch.
		final DocInfo docInfo = schDatas.get(position);
		final List<DocSchInfo> docSchInfos = docInfo.schInfo;
		// Only a hyphen after the first character triggers splitting, and the second segment is
		// shown: "A-B-C" splits into ["A","B","C"] and shows "B", while "-A" has indexOf 0 and
		// shows in full; limit -1 keeps trailing empties, so "A-" shows an empty name instead of
		// throwing.
		if(docInfo.docName.indexOf("-")>0){
			String[] depName=docInfo.docName.split("-", -1);
			holder.nameView.setText(depName[1]);//获取排版以"-"分割后第二组字符串
		}else{
			holder.nameView.setText(docInfo.docName);
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous doctor's
		// level or subject.
		holder.dutyView.setText(docInfo.mediLevel);	//医生级别
		holder.duty2View.setText(docInfo.subjectName);//科目
		
		// Whatever the branches below do not paint stays blank from this reset: an empty session
		// list or one with more than three entries, a dayType other than "1", "2" or "4", a pair
		// not among the six listed orders (such as two "1" sessions), and any schState other than
		// 1, 3 or 0.
		holder.amView.setBackgroundDrawable(null);
		holder.amView.setText("");
		holder.pmView.setBackgroundDrawable(null);
		holder.pmView.setText("");
		holder.evenView.setBackgroundDrawable(null);
		holder.evenView.setText("");
		//一个时段
		if(1 == docSchInfos.size()  ){		
			//上午
			if("1".equals(docSchInfos.get(0).dayType)){
				//出诊 
				if( 1 == docSchInfos.get(0).schState ){	
					// schState 1 gets cell_she_bg with "出诊", 3 gets registration_bg_full with
					// "已满", and 0 gets registration_bg_stop with "停诊"; the same three-way mapping
					// is repeated for every cell in every branch below. With a single session only
					// the cell matching its dayType is painted.
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){//预约已满
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				
				// The row may be a recycled view that still shows another doctor's sessions. All
				// slots are cleared before the branches, and each branch also clears the slots it
				// does not fill, or old states would appear in them.
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			//下午
			}else if("2".equals(docSchInfos.get(0).dayType)){
				if( 1 == docSchInfos.get(0).schState ){	
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
				
		    //晚上
			}else if("4".equals(docSchInfos.get(0).dayType)){
				// dayType "4" paints evenView; a single session with any other unlisted dayType
				// leaves all three cells blank.
				if( 1 == docSchInfos.get(0).schState ){	
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}
		//两个时段
		}else if(2 == docSchInfos.size()){
			// With two sessions the branch is chosen by the exact ordered pair of dayTypes, entry
			// 0 first; all six orders of two distinct values among "1", "2" and "4" are matched,
			// so the pair ("2","1") paints pmView from entry 0 and amView from entry 1, and the
			// cell not named by the pair is blanked.
			if("1".equals(docSchInfos.get(0).dayType) 
					&& "2".equals(docSchInfos.get(1).dayType)){//上午出诊,下午出诊
				if( 1 == docSchInfos.get(0).schState ){	
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				//下午
				if( 1 == docSchInfos.get(1).schState ){	
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}
			else if("1".equals(docSchInfos.get(0).dayType) 
					&& "4".equals(docSchInfos.get(1).dayType)){//上午出诊,晚上出诊
				if( 1 == docSchInfos.get(0).schState ){	
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				//晚上
				if( 1 == docSchInfos.get(1).schState ){	
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}
			else if("2".equals(docSchInfos.get(0).dayType) 
					&& "1".equals(docSchInfos.get(1).dayType)){//下午出诊,上午出诊
				//下午
				if( 1 == docSchInfos.get(0).schState ){	
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				//上午
				if( 1 == docSchInfos.get(1).schState ){	
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}
			else if("2".equals(docSchInfos.get(0).dayType) 
					&& "4".equals(docSchInfos.get(1).dayType)){//下午出诊,晚上出诊
				if( 1 == docSchInfos.get(0).schState ){	
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				//晚上
				if( 1 == docSchInfos.get(1).schState ){	
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			}
			else if("4".equals(docSchInfos.get(0).dayType) 
					&& "1".equals(docSchInfos.get(1).dayType)){//晚上出诊,上午出诊
				//晚上
				if( 1 == docSchInfos.get(0).schState ){	
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				//上午
				if( 1 == docSchInfos.get(1).schState ){	
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}
			else if("4".equals(docSchInfos.get(0).dayType) 
					&& "2".equals(docSchInfos.get(1).dayType)){//晚上出诊,下午出诊
				//晚上
				if( 1 == docSchInfos.get(0).schState ){	
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if( 3 == docSchInfos.get(0).schState ){  //预约已满
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				//下午
				if( 1 == docSchInfos.get(1).schState ){	
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if( 3 == docSchInfos.get(1).schState ){  //预约已满
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			}
		}else if( 3 == docSchInfos.size() ){				//当天出诊			
			// Three sessions are matched by dayType rather than by position, falling back to index
			// 0, 1 or 2 when a dayType is absent. For ("2","1","4"), amInfo is entry 1, pmInfo
			// entry 0 and evenInfo entry 2; for ("1","1","4"), pmInfo falls back to entry 1, so
			// the second "1" session fills pmView.
			DocSchInfo amInfo = findByDayType(docSchInfos, "1", 0);
			DocSchInfo pmInfo = findByDayType(docSchInfos, "2", 1);
			DocSchInfo evenInfo = findByDayType(docSchInfos, "4", 2);
			//上午
			if( 1 == amInfo.schState ){	
				holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.amView.setText("出诊");
			}else if( 3 == amInfo.schState ){  //预约已满
				holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.amView.setText("已满");
			}else if(amInfo.schState == 0){
				holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.amView.setText("停诊");
			}
			//下午
			if( 1 == pmInfo.schState ){	
				holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.pmView.setText("出诊");
			}else if( 3 == pmInfo.schState ){  //预约已满
				holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.pmView.setText("已满");
			}else if(pmInfo.schState == 0){
				holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.pmView.setText("停诊");
			}
			
			//晚上
			if( 1 == evenInfo.schState ){	
				holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.evenView.setText("出诊");
			}else if( 3 == evenInfo.schState ){  //预约已满
				holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.evenView.setText("已满");
			}else if(evenInfo.schState == 0){
				holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.evenView.setText("停诊");
			}
		}
		
		// A new listener is set on every bind, replacing the one a recycled row carried, so a tap
		// always uses the docInfo of the current position.
		holder.docinfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String doctorName;
				// Same name rule as the row title above, so the name handed to makeStyle matches
				// the name shown in the list.
				if(docInfo.docName.indexOf("-")>0){
					doctorName = docInfo.docName.split("-", -1)[1];
				}else{
					doctorName = docInfo.docName;
				}
				
				// The object carries only docId and is passed on as a string; if put throws the
				// checked JSONException, the stack trace is printed and the object is sent without
				// docId.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("docId", docInfo.docId);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The target class, doctor name and fixed arguments go to the host's makeStyle;
				// its result and the JSON string go to openActivity, both defined on
				// DeptmentNewScheListActivity.
				mContext.openActivity(mContext.makeStyle(DoctorNewScheListActivity.class,
						88, doctorName,"back", "返回",
						null, null), jsonObject.toString());
			}
		});
		return convertView;
	}

	/**
	 * Returns the first session, in list order, whose dayType equals the given one; if none
	 * matches it returns infos.get(fallback) whatever its dayType. equals is called on the
	 * argument, so a null info.dayType just fails to match. The only caller passes fallbacks 0 to
	 * 2 with a three-entry list, so the index is always in range.
	 */
	private static DocSchInfo findByDayType(List<DocSchInfo> infos, String dayType, int fallback){
		for(DocSchInfo info : infos){
			if(dayType.equals(info.dayType)){
				return info;
			}
		}
		return infos.get(fallback);
	}
	 /**
	  * Per-row cache of the views found at inflation, stored as the row's tag and read back on
	  * reuse; docinfoLayout is the tap target that triggers opening DoctorNewScheListActivity.
	  */
	 public class HolderView {
         TextView nameView;
         TextView amView;
         TextView pmView;
         TextView dutyView;
         TextView duty2View;
         TextView evenView;
         
         RelativeLayout docinfoLayout;
	}
}
