/*
 * Lists health articles for one category and opens an article's detail screen when it is tapped.
 * fillData reads the category name and sets up the global ImageLoader. It then calls requestList,
 * which maps the name to a request constant, builds the URL through UrlConfig and sends a GET. The
 * success callback parses the response into MediaArticleListData items. A non-empty list is shown
 * through loadGridView; an empty one hides the list and shows the no-data image. Both callbacks
 * rely on the two views that initView looks up, and every callback path closes the wait window
 * opened before the request.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.MediaArticleListData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeNewListActivity extends	BaseActivity2
 {
	/**
	 * Both views are assigned in initView and toggled against each other: at most one is shown
	 * after a successful response.
	 */
	public ListView datalist;
    private ImageView patient_img_no_data;
	
	private Bitmap mFaceBitmap;
	/**
	 * The "name" field of the incoming data selects the category to request.
	 */
	@Override
	protected void fillData(JSONObject data) {
		String name = JsonUtils.getStr(data, "name");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
		ImageLoader.getInstance().init(config);
		requestList(name);
	}
	/**
	 * Each call installs a new adapter over the given list and resets the click listener, so a
	 * later response replaces the rows rather than appending to them.
	 */
	private void loadGridView(List<MediaArticleListData> dataList){
		datalist.setAdapter(new MyAdapter(this, dataList));
		datalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Taps that ToolUtils.isFastDoubleClick flags are skipped, so one burst of
					// taps opens one detail screen.
					if (!ToolUtils.isFastDoubleClick()) {
						// The item is looked up by position through the adapter, because getItemId
						// gives no usable id.
						MyAdapter adapter =(MyAdapter) parent.getAdapter();
						MediaArticleListData item = (MediaArticleListData) adapter.getItem(position);
						JSONObject param = new JSONObject();
						try {
							// The detail screen reads news_id from this JSON to request the
							// article. The title is also used as that screen's heading through
							// makeStyle.
							param.put("news_id",item.getID());
							param.put("title",item.getTitle());
							openActivity(makeStyle(MediaArticleDetail.class, 
									mModuleType, item.getTitle(), "back", "返回", null, null), param.toString());
						} catch (JSONException e) {
							// If building the parameters fails, the stack trace is printed and no
							// detail screen opens.
							e.printStackTrace();
						}
					}
				}
		});
	}
	
	/**
	 * 资讯列表适配器
	 */
	public class MyAdapter extends BaseAdapter {

		Context mContext;
		List<MediaArticleListData> dataList;
		LayoutInflater inflater;

		/**
		 * The adapter keeps the list it is given; getCount and getItem index straight into it.
		 */
		public MyAdapter(Context context,List<MediaArticleListData> dataList) {
			mContext = context;
			this.dataList = dataList;
			inflater = LayoutInflater.from(mContext);
		}
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Always reports id 0, so callers must go by position.
			return 0;
		}

		@Override
		public View getView(int position, View contentView,ViewGroup parent) {
			// A recycled row is reused as is, and only a new row is inflated from item_list.
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.item_list, null);	
			}
			
			// tv and iconImage are rebound on every call, so they only hold the views of the row
			// currently being built.
			tv = (TextView) contentView.findViewById(R.id.item_name);
			iconImage=(ImageView) contentView.findViewById(R.id.icon);
			MediaArticleListData item = (MediaArticleListData)getItem(position);
			tv.setText(item.getTitle());
			// Fills the row icon from the item's image URL.
			ImageUtils.loadImage(mThis, item.getImageUrl(), 5, iconImage);		
			
			return contentView;
		}
		private TextView tv;
		private ImageView iconImage;
	}
	
	@Override
	protected void initView() {
		// Adds the list layout to the base screen, then finds the list and the no-data image
		// inside it.
		addMainView(R.layout.activity_media_service);
		datalist = (ListView) findViewById(R.id.service_list);	
		patient_img_no_data = (ImageView) findViewById(R.id.patient_img_no_data);	
	}
	
	
	
	/*************************************************
	 * 功能描述：查询资讯列表
	 ************************************************/
	private void requestList(String name) {
		// The wait window stays open until one of the request callbacks closes it.
		WaitWindow.open(mThis,"数据正在加载中...");
		try {
			String url = null;			
			// Each of the 23 category names maps to its own request constant, all with empty
			// parameters. For example, the first name yields REQUEST_MEDIA_KNOW_one. A name that
			// matches none of them, or a null name, leaves url null.
			if("糖尿病".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_one,new  JSONObject());
			}else if("心脑血管".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_two,new  JSONObject());
			}else if("运动".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_three,new  JSONObject());
			}else if("呼吸系统".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_four,new  JSONObject());
			}else if("骨科".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_five,new  JSONObject());
			}else if("泌尿系统".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_six,new  JSONObject());
			}else if("消化系统".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_seven,new  JSONObject());
			}else if("肿瘤".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_eight,new  JSONObject());
			}else if("感染".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_nine,new  JSONObject());
			}else if("妇儿".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_ten,new  JSONObject());
			}else if("高血压".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_eleven,new  JSONObject());
			}else if("急救".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_twelve,new  JSONObject());
			}else if("内分泌".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_thirteen,new  JSONObject());
			}else if("五官".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_fourteen,new  JSONObject());
			}else if("风湿免疫".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_fifteen,new  JSONObject());
			}else if("整形与美容".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_sixteen,new  JSONObject());
			}else if("口腔".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_seventeen,new  JSONObject());
			}else if("过敏".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_eighteen,new  JSONObject());
			}else if("康复".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_nineteen,new  JSONObject());
			}else if("营养".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_twenty,new  JSONObject());
			}else if("药知库".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_twenty_one,new  JSONObject());
			}else if("神经系统".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_twenty_two,new  JSONObject());
			}else if("皮肤性病".equalsIgnoreCase(name)){
				url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_KNOW_twenty_three,new  JSONObject());
			}
			
	
			
			// The false argument and the handler go to CloudUtils. The methods annotated
			// InjectHttpOk and InjectHttpErr receive the response or the failure.
			CloudUtils.sendGetRequest(url, false,mThis,new  JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity response) {
					System.out.println(response);
					// A response that arrives but is not a success result shows the server's
					// message and leaves the list and the no-data image unchanged.
					if (response.isSuccessResult()) {
						JSONObject data = response.getResponse();
						List<MediaArticleListData> ds = MediaArticleListData.parseMediaArticleListData(data);
						// A null or empty parse result takes the no-data branch: the image is
						// shown and the list is hidden.
						if (null != ds && ds.size() > 0) {
							patient_img_no_data.setVisibility(View.GONE);
							datalist.setVisibility(View.VISIBLE);
							loadGridView(ds);
							WaitWindow.close();
						}else {
							patient_img_no_data.setVisibility(View.VISIBLE);
							datalist.setVisibility(View.GONE);
							WaitWindow.close();
						}
					}else {
						MessageUtils.showMessage(mThis, response.getMessage());
						WaitWindow.close();
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity response) {
					// A transport failure shows the generic request_fail text rather than a server
					// message.
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					WaitWindow.close();
				}
			});
		} catch (Exception e) {
			// An exception while building the request is only printed.
			e.printStackTrace();
		}
	}
}
