/*
 * Holds a view holder whose public fields are annotated for injection by the ioc framework. The
 * image also gets a binder that sends its clicks to click, which shows a long toast with the
 * clicked view's tag.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.base.BaseApplication;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

public class HsViewHolder {

	public class ViewHolder {

		@InjectView(binders = {@InjectBinder(method = "click", listeners = { OnClick.class }) })
		public ImageView image;

		@InjectView
		public TextView text1;

		@InjectView
		public TextView text2;

		@InjectView
		public TextView text3;
		
		@InjectView
		public TextView text4;
		
		@InjectView
		public TextView text5;

		private void click(View v) {

			// The tag is joined by string concatenation, so a view with no tag shows "null".
			Toast.makeText(BaseApplication.application, "点击" + v.getTag(), Toast.LENGTH_LONG).show();
		}
	}

}
