/*
 * Shows the hot-area map for one hospital district and, the first time per district, a full-screen
 * guide that is tapped through page by page. The district id comes from "hosDistId". Hot areas are
 * fetched, each point string is parsed into HosPartData for the map view, and a tapped area is
 * matched back by id to open the detail screen with its name and "depsLayout". Guide images come
 * from a string array chosen by district id 1 or 2 and are resolved to drawable ids. They are
 * shown in an ImageView laid over hosFlContainer. maskResIds and maskIndex keep the guide's
 * progress between taps.
 */
package com.wellebex.evnotec.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.evnotec.R;
import com.wellebex.evnotec.netbiz.response.HospitalDistHotAreaRes;
import com.wellebex.evnotec.view.HosPartData;
import com.wellebex.evnotec.view.IHosHotAreaView;
import com.wellebex.net.listener.IHttpRequestListener;
import app.evnotec.api.EvnotecApi;
import app.map.callback.PointListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 院内导航
 */
public class EvnoTecInnerActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private IHosHotAreaView hosHotAreaView; // 热区视图
    @InjectView
    private FrameLayout hosFlContainer;

    // 院区id
    private int distId;

    // 初始化蒙版图片id
    private List<Integer> maskResIds = null;
    // 当前蒙版页索引
    private int maskIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_hos_navi_inner;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.hosHotAreaView);

        // The request and the guide start together, so the guide covers the screen whether or not
        // the hot areas load.
        if (readDistIdFromIntent()) {
            loadHotAreas();
            showMaskOverlay();
        }
    }

    private boolean readDistIdFromIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            distId = intent.getIntExtra("hosDistId", -1);
            // Unlike the floor screen, a missing extra is not rejected: distId becomes -1 and the
            // request still goes out with it, while no guide array matches -1.
            return true;
        }
        return false;
    }

    private void loadHotAreas() {
        showLoadingState();
        EvnotecApi.getHotAreas(this, (long) distId, new IHttpRequestListener<HospitalDistHotAreaRes>() {
            @Override
            public void onSuccess(HospitalDistHotAreaRes res, final List<HospitalDistHotAreaRes> hotAreas, String msg) {
                showContent();
                if (ListUtils.isEmpty(hotAreas)) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showHotAreas(hotAreas);
                }
            }

            @Override
            public void onFail(String errorCode, String msg) {
                showContent();
                View view = selectStateView(failIndex);
                view.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadHotAreas();
                    }
                });
            }
        });
    }

    private void showHotAreas(final List<HospitalDistHotAreaRes> hotAreas) {
        List<HosPartData> hotAreaViews = new ArrayList<>();
        for (int i = 0; i < hotAreas.size(); i++) {
            HospitalDistHotAreaRes area = hotAreas.get(i);
            // Areas with no point string are skipped, and so are those HosPartData.parse rejects
            // with null, so the map can hold fewer areas than the response.
            if (StringUtils2.isEmpty(area.getAreaPointStr())) continue;

            HosPartData hotArea = HosPartData.parse(area.getAreaPointStr());
            if (hotArea != null) {
                // The id set here is what the map reports back on a tap and what onPoint compares
                // against getHosAreaId.
                hotArea.setId(area.getHosAreaId());
                hotArea.setName(area.getHosHotAreaName());
                hotAreaViews.add(hotArea);
            }
        }
        hosHotAreaView.setData(distId, hotAreaViews);
        hosHotAreaView.setBodyPartClickListener(new PointListener() {
            @Override
            public void onPoint(String id, String title, PointF point) {
                // A tap reported without an id is ignored.
                if (id == null) return;
                for (int i = 0; i < hotAreas.size(); i++) {
                    HospitalDistHotAreaRes area = hotAreas.get(i);
                    // The whole response list is searched, not just the parsed areas, and only the
                    // first area with a matching id opens.
                    if (id.equals(area.getHosAreaId())) {
                        ParamMap map = new ParamMap();
                        map.put("hosHotAreaName", area.getHosHotAreaName());
                        map.put("depsLayout", area.getDepsLayout());
                        // The keys are the two extras EvnoTecInnerDetailActivity reads, title and
                        // plan image URL.
                        startActivityByActionWithParams(EvnoTecActionConstants.ACTION_HOS_NAVI_INNER_DETAIL.val(), map);
                        break;
                    }
                }
            }
        });

    }

    private void showMaskOverlay() {
        // The flag is kept per district, e.g. "evnoTecHasMasked_1", so each campus shows its guide
        // only until it has been closed once.
        if (!PreferenceUtils.getBoolean("evnoTecHasMasked_" + distId)) {
            // 还未显示过蒙版
            try {
                // Only district ids 1 and 2 have guide arrays; any other id leaves pics null and
                // no guide is shown.
                String[] pics = null;
                if (distId == 1) {
                    pics = getResources().getStringArray(R.array.wellebex_hos_navi_east_mask_pics);
                } else if (distId == 2) {
                    pics = getResources().getStringArray(R.array.wellebex_hos_navi_west_mask_pics);
                }
                if (pics != null && pics.length > 0) {
                    maskResIds = new ArrayList<>();
                    for (String pic : pics) {
                        // Each entry is a drawable name resolved by getResourceId; an exception
                        // here is swallowed, which can leave maskResIds null or only partly
                        // filled.
                        maskResIds.add(getResourceId(pic, "drawable"));
                    }
                }
            } catch (Exception e) {
            }

            // With three images, the first shows now, taps one and two show pages two and three,
            // and tap three raises maskIndex to 3 and closes the guide.
            if (maskResIds != null && maskResIds.size() >= 1) {

                final ImageView iv = new ImageView(this);
                iv.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                iv.setImageResource(maskResIds.get(maskIndex));
                // FIT_XY stretches each guide image to fill the container, ignoring its aspect
                // ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maskIndex++;
                        if (maskIndex < maskResIds.size()) {
                            // 切换蒙版页
                            try {
                                ((ImageView) v).setImageResource(maskResIds.get(maskIndex));
                            } catch (Exception e) {
                                AppManager.getInstance().getLogger().error(e);
                            }
                        } else {
                            // 关闭蒙版
                            PreferenceUtils.put("evnoTecHasMasked_" + distId, true);
                            // The seen flag is written before this block, so the guide counts as
                            // seen even if removing the view throws.
                            try {
                                hosFlContainer.removeView(v);
                                maskResIds.clear();
                                maskResIds = null;
                            } catch (Exception e) {
                                AppManager.getInstance().getLogger().error(e);
                            }
                        }
                    }
                });
                // Added last to the container, so it draws over the map and takes taps before it.
                hosFlContainer.addView(iv);
            }

        }
    }

}
