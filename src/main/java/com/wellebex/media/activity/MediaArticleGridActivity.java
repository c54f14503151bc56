/*
 * Shows a grid of media entries in one of two modes, picked by the intent's mediaModule. For
 * "healthWiki" it fetches wiki categories into the plain GridView, and tapping one opens the wiki
 * list for that category. For any other non-empty module it shows the scrollable health screen and
 * picks a header image and a notice text from moduleType. It then fetches the module's items, pads
 * an odd count with a placeholder and binds them into the custom grid, where taps on link items
 * open the article screen. Each mode hides the other's container, and each fetch failure shows a
 * fail view whose click repeats that fetch.
 */
package com.wellebex.media.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.media.api.MediaApi;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.bridge.view.CusGridview;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.media.R;
import com.wellebex.media.adapter.MediaGridAdapter;
import com.wellebex.media.netbiz.response.HealthMedicalRes;
import com.wellebex.media.netbiz.response.MediaWikiGridRes;
import com.wellebex.media.viewholder.MediaWikiGridHolder;
import com.wellebex.net.listener.IHttpRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MediaArticleGridActivity extends WellebexBaseActivity {
    /**
     * moduleType is compared as a string code: "5" and "15" pick header images, and "4" and "5"
     * pick notice texts.
     */
    private String moduleType;
    private String mediaModule;
    private String titleName;
    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private GridView mediaGvContainer;
    @InjectView
    private ImageView topBgIV;
    @InjectView
    private CusGridview mediaCustomGvContainer;
    @InjectView
    private ScrollView healthScrollView;
    @InjectView
    private CustomNoticeView customNoticeView;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_media_healthmedcenter;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Nothing is set up or loaded when the intent has no mediaModule, leaving only the toolbar
        // back action.
        if (parseIntent()) {
            //wiki
            if ("healthWiki".equals(mediaModule)) {
                setTitleText(getString(R.string.wellebex_media_wiki_name));
                // Only one container is visible per mode: the wiki mode uses mediaGvContainer, the
                // other mode uses the scroll view that holds the custom grid.
                healthScrollView.setVisibility(View.GONE);
                mediaGvContainer.setVisibility(View.VISIBLE);
                loadMediaWikiGrid();
            } else {
                setTitleText(titleName);
                //加载西医检查背景图
                if ("5".equals(moduleType)) {
                    topBgIV.setVisibility(View.VISIBLE);
                    topBgIV.setBackgroundResource(R.drawable.hs_media_health_medcenter_west_top_bg);
                } else if ("15".equals(moduleType)) {
                    topBgIV.setVisibility(View.VISIBLE);
                    topBgIV.setBackgroundResource(R.drawable.hs_media_health_medcenter_east_top_bg);
                } else {
                    topBgIV.setVisibility(View.GONE);
                }
                // These settings make a long module title scroll as a marquee on one line; a
                // TextView only runs its marquee while selected or focused, which is why both
                // selection and focusability are set.
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                titleView.setSingleLine(true);
                titleView.setSelected(true);
                titleView.setFocusable(true);
                titleView.setFocusableInTouchMode(true);
                healthScrollView.setVisibility(View.VISIBLE);
                mediaGvContainer.setVisibility(View.GONE);
                loadHealthMedical();
            }
        }
    }

    /**
     * 显示wiki
     */
    private void showGrid(List<MediaWikiGridRes> dataList) {
        // The adapter is raw-typed, so replaceItems and setAdapter are not type-checked against
        // MediaWikiGridRes.
        SimpleListAdapter simpleListAdapter = new SimpleListAdapter<MediaWikiGridRes>();
        simpleListAdapter.setHolderFactory(new ViewHolderFactory<MediaWikiGridRes>() {
            @Override
            public ViewHolder<MediaWikiGridRes> createHolder(int i) {
                // Every position gets a new MediaWikiGridHolder; the argument passed to
                // createHolder is ignored.
                return new MediaWikiGridHolder(MediaArticleGridActivity.this);
            }
        });
        simpleListAdapter.replaceItems(dataList);
        mediaGvContainer.setAdapter(simpleListAdapter);
        mediaGvContainer.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check also rejects null, so the item is only used when it is a
                // wiki grid entry.
                if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof MediaWikiGridRes) {
                    MediaWikiGridRes mediaWikiGridRes = (MediaWikiGridRes) parent.getItemAtPosition(position);
                    ParamMap paramMap = new ParamMap();
                    // The entry's media name becomes the next screen's mediaModule and its title
                    // becomes the articleTitle.
                    paramMap.put("mediaModule", mediaWikiGridRes.getMediaName());
                    paramMap.put("articleTitle", mediaWikiGridRes.getTitle());
                    startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_WIKI_LIST.val(), paramMap);
                }
            }
        });
    }

    /**
     * 获取参数
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            moduleType = intent.getStringExtra("moduleType");
            mediaModule = intent.getStringExtra("mediaModule");
            titleName = intent.getStringExtra("titleName");
        }
        // Success depends only on mediaModule being non-empty; moduleType and titleName may still
        // be null, which then selects the default header and notice branches.
        return !TextUtils.isEmpty(mediaModule);
    }

    /**
     * 加载健康宣教
     */
    private void loadHealthMedical() {
        //设置提示
        if ("4".equals(moduleType)) {
            customNoticeView.setContent(DynamicConfigEnum.REMINDER_PHYSICAL_EXAM_HINT);
        } else if ("5".equals(moduleType)) {
            customNoticeView.setContent(DynamicConfigEnum.REMINDER_PHYSICAL_WESTEXAM_HINT);
        } else {
            customNoticeView.setContent(DynamicConfigEnum.REMINDER_PHYSICAL_INTEXAM_HINT);
        }
        //请求数据
        MediaApi.getModule(this, moduleType, new IHttpRequestListener<HealthMedicalRes>() {
            @Override
            public void onSuccess(HealthMedicalRes healthMedicalRes, List<HealthMedicalRes> list, String content) {
                if (!ListUtils.isEmpty(list)) {
                    selectStateView(contentIndex);
                    //如果是奇数个,模拟一个文章
                    if (list.size() % 2 == 1) {
                        HealthMedicalRes personMedicalRes = new HealthMedicalRes();
                        personMedicalRes.setAppCode("0");
                        list.add(personMedicalRes);
                    }
                    mediaCustomGvContainer.setAdapter(new MediaGridAdapter(mediaCustomGvContainer, list, false) {
                        @Override
                        protected void bindView(ViewGroup parent, View view, int position, int viewType) {
                            if (view != null && view instanceof View) {
                                TextView gridContentTxt = view.findViewById(R.id.gridContentTxt);
                                ImageView gridContentLogo = view.findViewById(R.id.gridContentLogo);
                                if (getItem(position) != null && getItem(position) instanceof HealthMedicalRes) {
                                    HealthMedicalRes healthMedicalRes = (HealthMedicalRes) getItem(position);
                                    gridContentTxt.setText(healthMedicalRes.getTitle());
                                    // The logo is only loaded when an image URL is present;
                                    // otherwise the image view is left untouched.
                                    if (!StringUtils2.isEmpty(healthMedicalRes.getImg())) {
                                        ImageLoader.getInstance().displayImage(healthMedicalRes.getImg(), gridContentLogo);
                                    }
                                }
                            }
                        }
                    });
                    //点击事件
                    mediaCustomGvContainer.setOnItemClickListener(new DebouncedItemClickListener() {
                        @Override
                        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof HealthMedicalRes) {
                                HealthMedicalRes healthMedicalRes = (HealthMedicalRes) parent.getItemAtPosition(position);
                                //跳转链接
                                if (healthMedicalRes != null && "2".equals(healthMedicalRes.getLinkType()) && !StringUtils2.isEmpty(healthMedicalRes.getLink()) && !"0".equals(healthMedicalRes.getAppCode())) {
                                    ParamMap paramMap = new ParamMap();
                                    paramMap.put("articlelId", healthMedicalRes.getAppCode());
                                    paramMap.put("articlelUrl", healthMedicalRes.getLink());
                                    paramMap.put("articleTitle", healthMedicalRes.getTitle());
                                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                                }
                            }
                        }
                    });
                } else {
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // This method shows no loading display, so failure only switches to the fail view.
                // Its debounced click reruns the whole method, which sets the notice text again
                // before refetching.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadHealthMedical();
                    }
                });
            }
        });
    }

    /**
     * 加载wiki数据
     */
    private void loadMediaWikiGrid() {
        // The wiki mode uses a progress indicator instead of the state view's loading display, so
        // both callbacks dismiss it first.
        showProgress(this);
        MediaApi.getWikiGrid(this, new IHttpRequestListener<MediaWikiGridRes>() {
            @Override
            public void onSuccess(MediaWikiGridRes mediaWikiListRes, List<MediaWikiGridRes> mediaWikiListReses, String content) {
                dismissProgress();
                // An empty list shows the empty state; otherwise the grid gets a new adapter and
                // click listener on each successful load.
                if (ListUtils.isEmpty(mediaWikiListReses)) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showGrid(mediaWikiListReses);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadMediaWikiGrid();
                    }
                });
            }
        });
    }
}
