/*
 * Lets the user pick one queue number from a grid. The JSON passed in is parsed into a list of
 * IndexData, which both the adapter and the item-click handler use. The click handler records the
 * chosen entry, highlights it through the adapter's clickTemp and shows its time. OK hands the
 * chosen entry to OnOkClickListener and closes; close and cancel just dismiss.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.IndexData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;

import java.util.List;

import org.json.JSONObject;

public class ScheduleDialog extends Dialog implements android.view.View.OnClickListener{
	private GridView mGrid;
	private Context mContext;
	private ScheduleAdapter adapter;
	private TextView mPreviewTime;
	private ImageView mcloseView;
	private Button mOk,mCancel;
	private List<IndexData> indexs;
	private OnOkClickListener onOkClickListener;
	private IndexData indexData;
	public ScheduleDialog(Context context,OnOkClickListener onOkClickListener) {
		super(context, R.style.custom_dialog);
		this.onOkClickListener = onOkClickListener;
	}
	public ScheduleDialog(Context context,JSONObject data,OnOkClickListener onOkClickListener){
		super(context, R.style.custom_dialog);
		// The layout must be set before the findViewById calls below, which otherwise return null.
		setContentView(R.layout.dialog_schedule);
		this.onOkClickListener = onOkClickListener;
		mContext = context;
		
		mGrid = (GridView) findViewById(R.id.dialog_schedule_grid);
		mcloseView = (ImageView) findViewById(R.id.dialog_close);
		mPreviewTime = (TextView) findViewById(R.id.dialog_schedule_preview_time);
		mOk = (Button) findViewById(R.id.dialog_schedule_ok);
		mCancel = (Button) findViewById(R.id.dialog_schedule_cancel);
		
		mcloseView.setOnClickListener(this);
		mOk.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		
		
		// Grid positions index this list directly, so the adapter and the click handler must use
		// the same list.
		indexs = IndexData.parseToList(data);
		adapter = new ScheduleAdapter(mContext, indexs);
		mGrid.setAdapter(adapter);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Storing the position and then notifying redraws every cell, which clears the old
				// highlight and marks the new one.
				adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
				indexData = indexs.get(position);
				mPreviewTime.setText(indexData.getTime());
			}
		});
	}
	@Override
	public void onClick(View v) {
		if(v==mcloseView){
			this.dismiss();
		}else if(v==mCancel){
			this.dismiss();
		}else if(v==mOk){
			// indexData stays null until a grid item is tapped; until then OK shows a prompt
			// asking the user to choose a queue number and keeps the dialog open.
			if(indexData==null){
				MessageUtils.showMessage(mContext, "请选择排队号码！");
			}else{
				// The callback runs before the dialog is dismissed.
				onOkClickListener.click(indexData);
				this.dismiss();
			}
		}
	}

	public interface OnOkClickListener{
		public void click(IndexData data);
	}

    public class ScheduleAdapter extends CustomListAdapter<IndexData> {

        public void setSeclection(int position) {
            clickTemp = position;
        }

        /**
         * -1 matches no position, so nothing is highlighted until setSeclection is called.
         */
        private int clickTemp = -1;

        public ScheduleAdapter(Context context, List<IndexData> data) {
            super(context, data);
        }

        @SuppressLint("ResourceAsColor")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are recycled through the ViewHolder stored as the view's tag, so a reused cell
            // keeps its earlier look until it is restyled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dialog_schedule_grid_item, null);
                holder.label1 = (TextView) convertView.findViewById(R.id.dialog_schedule_item_no);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set text colour and background, because recycled cells would otherwise
            // keep a previous selection's style; the colours are resolved through the dialog's
            // mContext.
            if (clickTemp == position) {
                holder.label1.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                holder.label1.setBackgroundResource(R.drawable.image_circle_blue);
            } else {
                holder.label1.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
                holder.label1.setBackgroundResource(R.drawable.selector_nosource);
            }
            IndexData data = (IndexData) getItem(position);
            if(data!=null){
            	// The label is the index followed by 号, so index 5 shows 5号.
            	holder.label1.setText(new StringBuilder().append(data.getIndex()).append("号").toString());
            }
            return convertView;
        }
    }

}
