package com.wellebex.menu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.menu.R;
import com.wellebex.menu.netbiz.response.MenuAboutMsgRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import app.menu.net.MenuRequests;

/**
 * 关于我们界面
 */
public class AboutusActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ImageView aboutLogoIv;
    @InjectView
    private TextView aboutNameTv;
    @InjectView
    private View aboutRlHosIntro;
    @InjectView
    private View aboutRlStatement;
    @InjectView
    private TextView aboutCopyRightTv;

    /**
     * The listener is attached to each row only after that row's field is set, so a click on
     * either row finds its field filled.
     */
    private String introContent = null; //简介内容
    private String statementUrl = null; //用户声明的url

    /**
     * 点击事件
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Both branches open the same article action. The intro passes its text plus a
            // fragment name, while the statement passes a URL under the key "articlelUrl" as
            // spelled.
            if (v.getId() == R.id.aboutRlHosIntro) { //简介
                ParamMap bundle = new ParamMap();
                bundle.put("articleContent", introContent);
                bundle.put("articleTitle", getString(R.string.wellebex_menu_intro_name));
                bundle.put("articleFragment", getString(R.string.wellebex_article_script_fragment));
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), bundle);
            } else if (v.getId() == R.id.aboutRlStatement) { //用户声明
                ParamMap bundle = new ParamMap();
                bundle.put("articlelUrl", statementUrl);
                bundle.put("articleTitle", getString(R.string.wellebex_menu_statement_name));
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), bundle);
            }
        }
    };

    /**
     * 利用接口返回结果渲染界面
     * @param aboutMsg
     */
    private void renderAboutInfo(MenuAboutMsgRes aboutMsg) {
        //获取医院logo
        if (!StringUtils2.isEmpty(aboutMsg.getFb1())) {
            // The app logo shows while loading, for an empty URI and on failure. RGB_565 uses half
            // the memory per pixel of ARGB_8888, and the image is cached in memory and on disk.
            ImageLoader.getInstance().displayImage(aboutMsg.getFb1(), aboutLogoIv, new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.wellebex_app_logo)
                    .showImageForEmptyUri(R.drawable.wellebex_app_logo)
                    .showImageOnFail(R.drawable.wellebex_app_logo)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build());
        }
        //获取医院名称
        if (!StringUtils2.isEmpty(aboutMsg.getName())) {
            aboutNameTv.setText(aboutMsg.getName());
        }
        //获取医院简介
        if (!StringUtils2.isEmpty(aboutMsg.getCateValue())) {
            this.introContent = aboutMsg.getCateValue();
            // The row is made visible and clickable only when an intro exists.
            aboutRlHosIntro.setVisibility(View.VISIBLE);
            aboutRlHosIntro.setOnClickListener(clickListener);
        }
        //获取用户声明
        if (!StringUtils2.isEmpty(aboutMsg.getMeno())) {
            this.statementUrl = aboutMsg.getMeno();
            aboutRlStatement.setVisibility(View.VISIBLE);
            aboutRlStatement.setOnClickListener(clickListener);
        }
        //获取版权信息
        StringBuilder copyRightStrB = new StringBuilder();
        if (aboutMsg.getCopyright() != null) {
            copyRightStrB.append(aboutMsg.getCopyright());
            copyRightStrB.append("\n");
        }
        if (aboutMsg.getCopyrightEng() != null) {
            copyRightStrB.append(aboutMsg.getCopyrightEng());
        }
        aboutCopyRightTv.setText(copyRightStrB.toString());
    }

    /**
     * 获取界面呈现数据
     */
    private void loadAboutInfo() {
        // The progress indicator is dismissed on both success and failure; a null success body
        // leaves the screen as it was laid out.
        showProgress(this);
        MenuRequests.fetchAboutMsg(this, new IHttpRequestListener<MenuAboutMsgRes>() {
            @Override
            public void onSuccess(MenuAboutMsgRes menuAboutMsgRes, List<MenuAboutMsgRes> list, String content) {
                dismissProgress();
                if (menuAboutMsgRes != null) {
                    renderAboutInfo(menuAboutMsgRes);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_about;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        /**
         * 设置logo固定长宽
         */
        ViewGroup.LayoutParams para = aboutLogoIv.getLayoutParams();
        if (para != null) {
            // The logo becomes a square of width() / 4.5, e.g. a width of 1080 gives 240; this is
            // skipped when there are no layout params yet.
            para.height = para.width = (int) (PixValue.width() / 4.5);
        }

        //埋点上报后加载界面数据
        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("MINE-ABOUTUS"));
        loadAboutInfo();
    }
}
