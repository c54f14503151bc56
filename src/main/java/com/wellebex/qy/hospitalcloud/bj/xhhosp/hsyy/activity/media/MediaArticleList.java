/*
 * Shows a list of media articles for one category and opens an article's detail screen when a row
 * is tapped. renderContentView reads the category number from the "data" string inside the
 * incoming JSON, opens a wait window and passes the number to requestList. requestList maps the
 * number to a request command and sends a GET request. Its success callback stores the server's
 * list_style field in a shared field, parses the article list and installs a
 * MediaArticleListAdapter, whose getView reads list_style to choose each row's layout.
 * Hospital-news results are also reversed, and one item's created time is saved through AppConfig.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.MediaArticleListData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.CommonUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The injected layout is placed inside the base layout's layout_main container.
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mediaarticle_list)
public class MediaArticleList extends HsBaseActivity {

    /**
     * JSON key, inside the incoming "data" object, that holds one of the category numbers below.
     */
    public static final String KEY_MEDIA_NAME = "media_name";

    /**
     * Category numbers accepted by requestList; any other number maps to no request command.
     */
    public static final int MEDIA_NAME_HOSPITAL_NEWS = 16;//医院动态
    public static final int MEDIA_NAME_POSTPARTUM_RECOVERY = 17;//产后修复
    public static final int MEDIA_NAME_MILK_REPLACER = 18;//宝宝代乳
    public static final int MEDIA_NAME_NUTRITIOUS_RECIPE = 19;//孕期营养
    public static final int MEDIA_NAME_CANCER_SCREENING = 20;
    public static final int MEDIA_NAME_SPECIAL_DOCTOR = 21;//特色专科
    public static final int MEDIA_NAME_OBSTETRICS_EDUCATION = 22;//产科教育
    public static final int MEDIA_DIABETES_LIST = 23;//糖尿病教育
    public static final int MEDIA_NAME_PROJECT = 35; //我院项目

    /**
     * Parses createdTime strings from the server, which carry seconds; mDateFormat prints them
     * again without the seconds.
     */
    private static final SimpleDateFormat mDateFormatJSON = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Row layout flag from the last successful response: 0 selects item_hospitalnewslist2 rows
     * with alternating backgrounds, any other value selects item_hospitalnewslist, and only 1
     * fills in the time field.
     */
    private int list_style;

    class Views {
        public ListView mediaarticle_list_listview;
        public ProgressBar mediaarticle_list_progressbar;
    }

    @InjectAll
    Views vs;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {

        // A failure while reading the category, such as a missing or malformed "data" string, is
        // caught here, so no request is sent; the click listener below is still attached.
        try {
            // 动态展示
            WaitWindow.open(mThis, "数据正在加载中...");
            // The category arrives as a JSON string inside the "data" field, so it is parsed a
            // second time into its own object.
            String strData = JsonUtils.getStr(json, "data");
            JSONObject object = new JSONObject(strData);
            int nMediaName = JsonUtils.getInt(object, KEY_MEDIA_NAME);
            requestList(nMediaName);
        } catch (Exception e) {

        }

        // Tapping a row opens MediaArticleDetail, passing the article id as news_id and reusing
        // this screen's module type and title.
        vs.mediaarticle_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter installed by a success callback in requestList.
                MediaArticleListAdapter patient = (MediaArticleListAdapter) parent.getAdapter();
                MediaArticleListData data = (MediaArticleListData) patient.getItem(position);

                JSONObject json = new JSONObject();
                try {
                    json.put("news_id", data.getID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                openActivity(makeStyle(MediaArticleDetail.class, mModuleType, mTitle, "back", "返回", null, null), json.toString());
            }
        });
    }

    /**
     * Maps a category number to a request command and sends one GET request. Hospital news takes
     * its own branch, which reverses the list and records a date. Every other known category shows
     * the list in server order, and an unknown category sends nothing.
     */
    private void requestList(final int nMediaName) {

        // 0 marks "no command"; it stays 0 for any category missing from the switch.
        int nExeCmd = 0;

        switch (nMediaName) {
            case MEDIA_NAME_HOSPITAL_NEWS:
                nExeCmd = RequestConstants.REQUEST_MEDIA_HOSPITALNEWS_LIST;
                break;
            case MEDIA_NAME_POSTPARTUM_RECOVERY:
                nExeCmd = RequestConstants.REQUEST_MEDIA_POSTPARTUM_RECOVERY_LIST;
                break;
            case MEDIA_NAME_MILK_REPLACER:
                nExeCmd = RequestConstants.REQUEST_MEDIA_MILK_REPLACER_LIST;
                break;
            case MEDIA_NAME_NUTRITIOUS_RECIPE:
                nExeCmd = RequestConstants.REQUEST_MEDIA_NUTRITIOUS_RECIPE_LIST;
                break;
            case MEDIA_NAME_CANCER_SCREENING:
                nExeCmd = RequestConstants.REQUEST_MEDIA_CANCER_SCREENING_LIST;
                break;
            case MEDIA_NAME_SPECIAL_DOCTOR:
                nExeCmd = RequestConstants.REQUEST_MEDIA_SPECIAL_DOCTOR_LIST;
                break;
            case MEDIA_NAME_OBSTETRICS_EDUCATION:
                nExeCmd = RequestConstants.REQUEST_MEDIA_OBSTETRICS_EDUCATION_LIST;
                break;
            case MEDIA_NAME_PROJECT:
                nExeCmd = RequestConstants.REQUEST_MEDIA_PROJECT;
                break;
            case MEDIA_DIABETES_LIST:
                nExeCmd = RequestConstants.REQUEST_MEDIA_DIABETES_LIST;
                break;
            default:
                break;
        }

        // 医院动态 (3074) 列表需倒序展示并记录最新日期
        if (0 != nExeCmd && RequestConstants.REQUEST_MEDIA_HOSPITALNEWS_LIST != nExeCmd) {
            // The request URL is built from the command with empty parameters; it is final so the
            // error callbacks can report it.
            final String url = UrlConfig.getRequestUrl(mThis, nExeCmd , new JSONObject());

            try {
                // The callbacks are found by their @InjectHttpOk and @InjectHttpErr annotations;
                // both close the wait window opened in renderContentView.
                CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
                    @InjectHttpOk
                    private void success(ResponseEntity r) {
                        WaitWindow.close();
                        System.out.println(r);
                        if (r.isSuccessResult()) {

                            JSONObject json = r.getResponse();
                            // Must be stored before the adapter is set, because getView chooses
                            // its row layout from it.
                            list_style = JsonUtils.getInt(json, "list_style");

                            // 获取列表数据
                            List<MediaArticleListData> list = MediaArticleListData.parseMediaArticleListData(json);

                            MediaArticleListAdapter adapter = new MediaArticleListAdapter(MediaArticleList.this, list);
                            vs.mediaarticle_list_listview.setAdapter(adapter);
                            // Scrolls back to the first row after the new adapter is attached.
                            vs.mediaarticle_list_listview.setSelection(0);

                        } else {
                            MessageUtils.showMessage(mThis, r.getMessage());
                        }
                    }

                    @InjectHttpErr
                    private void fail(ResponseEntity r) {
                        WaitWindow.close();
                        // On a transport failure the user sees a generic message, and the URL with
                        // the error text is sent to the server log.
                        MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));

                        //请求失败异常信息日志上传
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while sending also close the wait window and are reported with
                // the same URL.
                WaitWindow.close();
                e.printStackTrace();

                //请求错误信息日志上传
                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getMessage());
            }
        } else if (RequestConstants.REQUEST_MEDIA_HOSPITALNEWS_LIST == nExeCmd) {
            final String url = UrlConfig.getRequestUrl(mThis, nExeCmd , new JSONObject());

            try {
                CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
                    @InjectHttpOk
                    private void success(ResponseEntity r) {
                        WaitWindow.close();
                        System.out.println(r);
                        if (r.isSuccessResult()) {

                            JSONObject json = r.getResponse();

                            list_style = JsonUtils.getInt(json, "list_style");

                            // 获取列表数据
                            List<MediaArticleListData> results = MediaArticleListData.parseMediaArticleListData(json);
                            // The response is parsed twice into two separate lists. results keeps
                            // the server order while list is overwritten in place, so the reversal
                            // reads only from results and never overwrites an entry it still
                            // needs.
                            List<MediaArticleListData> list = MediaArticleListData.parseMediaArticleListData(json);
                            if (results.size() > 0) {
                                // j walks from the end of results while i walks from the start;
                                // for server order A, B, C this writes C, B, A into list.
                                int j = results.size() - 1;
                                for (int i = 0; i < results.size(); i++) {
                                    list.set(i, results.get(j));
                                    j--;
                                }
                                // The last element of the reversed list, which is the first
                                // element in the server's order (A in the example above).
                                MediaArticleListData getNewer = list.get(results.size() - 1);
                                // 保存启动日期
                                AppConfig.setHospitalDynamicNewData(mThis, getNewer.getCreatedTime());
                                // Sets the hospital-news marker in AppConfig to 0 once the created
                                // time has been saved.
                                AppConfig.setHosDynamicIsNew(mThis, 0);
                                MediaArticleListAdapter adapter = new MediaArticleListAdapter(MediaArticleList.this, list);
                                vs.mediaarticle_list_listview.setAdapter(adapter);
                                vs.mediaarticle_list_listview.setSelection(0);
                            } else {
                                // An empty list shows the response's msg text and leaves the list
                                // view without a new adapter.
                                MessageUtils.showMessage(MediaArticleList.this, JsonUtils.getStr(json, "msg"));
                            }

                        } else {
                            MessageUtils.showMessage(mThis, r.getMessage());
                        }
                    }

                    @InjectHttpErr
                    private void fail(ResponseEntity r) {
                        WaitWindow.close();
                        MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));

                        //请求失败异常信息日志上传
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());

                    }
                });
            } catch (Exception e) {
                WaitWindow.close();
                e.printStackTrace();

                //请求错误信息日志上传
                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, e.getMessage());
            }
        }
    }

    /**
     * Row views cached on each inflated row through setTag, so recycled rows skip findViewById;
     * textTime stays null for list_style 0 rows.
     */
    static class MediaArticleListItemHolder {
        TextView textTime;
        TextView textViewTitle;
        TextView textViewSummary;
        ImageView imageView;
    }

    /**
     * Builds each row from MediaArticleListData, using the layout chosen by list_style.
     */
    private class MediaArticleListAdapter extends CustomListAdapter<MediaArticleListData> {

        public MediaArticleListAdapter(Context context, List<MediaArticleListData> data) {
            super(context, data);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            MediaArticleListItemHolder holder;
            MediaArticleListData data = (MediaArticleListData) getItem(i);

            // Only a freshly inflated row gets a new holder; a recycled row keeps the layout it
            // was inflated with.
            if (view == null) {
                holder = new MediaArticleListItemHolder();
                if (list_style == 0) {
                    // For list_style 0 the list view's divider is removed, and the list gets
                    // full-size layout params with zero margins; this runs each time a new row is
                    // inflated.
                    vs.mediaarticle_list_listview.setDividerHeight(0);
                    vs.mediaarticle_list_listview.getLayoutParams();
                    RelativeLayout.LayoutParams rparas = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                    rparas.setMargins(0, 0, 0, 0);
                    vs.mediaarticle_list_listview.setLayoutParams(rparas);
                    view = mInflater.inflate(R.layout.item_hospitalnewslist2, null);
                    holder.textViewTitle = (TextView) view.findViewById(R.id.item_hospitalnewslist_title2);
                    holder.imageView = (ImageView) view.findViewById(R.id.item_hospitalnewslist_image2);
                    holder.textViewSummary = (TextView) view.findViewById(R.id.item_hospitalnewslist_summary2);
                } else {
                    view = mInflater.inflate(R.layout.item_hospitalnewslist, null);
                    holder.textTime = (TextView) view.findViewById(R.id.item_hospitalnewslist_time);
                    holder.textViewTitle = (TextView) view.findViewById(R.id.item_hospitalnewslist_title);
                    holder.imageView = (ImageView) view.findViewById(R.id.item_hospitalnewslist_image);
                    holder.textViewSummary = (TextView) view.findViewById(R.id.item_hospitalnewslist_summary);

                }
                view.setTag(holder);
            } else {
                holder = (MediaArticleListItemHolder) view.getTag();
            }
            // Alternates backgrounds by position: even rows use list_item_bg1 and odd rows
            // list_item_bg2, so positions 0, 1, 2 get bg1, bg2, bg1.
            if (list_style == 0) {
                if (i % 2 == 0) {
                    int color = view.getResources().getColor(R.color.list_item_bg1);
                    view.setBackgroundColor(color);
                } else {
                    int color = view.getResources().getColor(R.color.list_item_bg2);
                    view.setBackgroundColor(color);
                }
            }
            // The time is reformatted without its seconds, and a string that fails to parse is
            // shown raw; it is displayed only for list_style 1, whose layout has the time view.
            if (!CommonUtils.isEmptyString(data.getCreatedTime())) {
                String time;
                try {
                    Date date = mDateFormatJSON.parse(data.getCreatedTime());
                    time = mDateFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    time = data.getCreatedTime();
                }
                if (list_style == 1) {
                    holder.textTime.setVisibility(View.VISIBLE);
                    holder.textTime.setText(time);
                }
            } else {
                if (list_style == 1) {
                    holder.textTime.setVisibility(View.GONE);
                }
            }
            holder.textViewTitle.setText(data.getTitle());
            // Rows without an image URL hide the image view; the explicit VISIBLE is needed
            // because a recycled row may have been hidden for an earlier item.
            if(!CommonUtils.isEmptyString(data.getImageUrl())){
                holder.imageView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(MediaArticleList.this, data.getImageUrl(), 0, holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            holder.textViewSummary.setText(data.getSummary());


            return view;
        }
    }
}
