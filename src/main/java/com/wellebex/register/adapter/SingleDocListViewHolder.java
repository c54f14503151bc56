/*
 * Binds one ScheduleRes from a single-day doctor schedule list into a recycled row: day-type
 * label, doctor name, avatar, title, a specialty line, then a registration button and a waitlist
 * button whose look depends on the resNo count. For resNo 0 or -3, the WAIT_REG_TIAOZHUAN_TYPE
 * config value and the section type code decide whether the waitlist button shows and which link
 * string it carries. Clicking it either confirms in a dialog and opens the article module with
 * that link, or posts the row position on the default EventBus. The constructor inflates the
 * layout, loads the hint strings and looks up the views before any bindData call.
 */
package com.wellebex.register.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.refreshloadview.RecyclerViewHolderBase;
import com.wellebex.register.R;
import com.wellebex.register.enums.IntegerHolder;
import com.wellebex.systemset.netbiz.response.register.ScheduleRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.callback2.ConfirmCallback;
import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

/**
 * 单日排班医生列表的ViewHolder
 */
public class SingleDocListViewHolder extends RecyclerViewHolderBase<ScheduleRes> {

    /**
     * waitRegType is a field because the click listener reads it later, at click time; it holds
     * the config value from the latest bindData call on this holder that reached the
     * resNo-below-one branch.
     */
    private String dataTypeValue, waitRegType;
    private View dividerView;
    private TextView regResView, dayTypeView, waitlistView;

    @Override
    public void bindData(final ScheduleRes dataBean, final int position) {
        // A null bean returns at once and leaves the row as the previous binding set it.
        if (dataBean == null) {
            return;
        }
        // An empty day-type description hides the label with GONE, so it takes no space in the
        // row.
        if (!TextUtils.isEmpty(dataBean.getDayTypeDes())) {
            dayTypeView.setText(dataBean.getDayTypeDes());
            dayTypeView.setVisibility(View.VISIBLE);
        } else {
            dayTypeView.setVisibility(View.GONE);
        }

        nameView.setText(dataBean.getDocName());
        ImageLoader.getInstance().displayImage(dataBean.getHeadPhoto(), logoView, avatarOptions);
        titleView.setText(dataBean.getTitleShow());
        String goodAtText = null;
        // When StringUtils2.isBlank reports the specialty blank, the no-data hint is shown;
        // otherwise only the text before the first "\r" is kept, e.g. "Heart\rLung" gives "Heart".
        if (StringUtils2.isBlank(dataBean.getGoodAt())) {
            goodAtText = goodAtNoDataHint;
        } else {
            if (!TextUtils.isEmpty(dataBean.getGoodAt())) {
                goodAtText = dataBean.getGoodAt().split("\r")[0];
            }
        }
        if (goodAtText != null) {
            // The shown line is goodAtHint, a space, then the chosen text.
            StringBuffer sb = new StringBuffer(goodAtHint).append(" ").append(goodAtText);
            goodAtView.setText(sb.toString());
        } else {
            goodAtView.setText("");
        }
        // Both views are made visible on every bind because later branches may hide regResView,
        // and this holder is reused for other rows.
        goodAtView.setVisibility(View.VISIBLE);
        regResView.setVisibility(View.VISIBLE);

        String url = null;
        // A count of one or more uses the secondary button background with no text and hides the
        // waitlist button.
        if (dataBean.getResNo() != null && dataBean.getResNo() >= 1) {
            regResView.setText("");
            regResView.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
            waitlistView.setVisibility(View.GONE);
        } else {
            //根据开关显示不同效果的点击按钮
            waitRegType = SysConfigCache.getConfigValue(DynamicConfigEnum.WAIT_REG_TIAOZHUAN_TYPE);
            // For a count of 0 the waitlist button shows only when the config is empty or "1" and
            // the section type code is in a known group: "0", "1" and "4" take the dy link, "2",
            // "3" and "5" take the xy link. Example: code "3" with config "1" gives the xy link
            // and a visible button. Any other code, an empty code, or another config value keeps
            // it hidden.
            if (dataBean.getResNo() != null && dataBean.getResNo() == 0) {
                regResView.setText("");
                regResView.setBackgroundResource(R.drawable.wellebex_shape_deptdoc_full_bg);
                regResView.setVisibility(View.VISIBLE);
                waitlistView.setVisibility(View.GONE);

                //判断针对号源为0的情况跳转到114预约挂号页面还是其他
                if (TextUtils.isEmpty(waitRegType) || "1".equals(waitRegType)) {
                    waitlistView.setVisibility(View.GONE);//科室类型选出跳转地址后才显示跳转114预约挂号按钮
                    if (!TextUtils.isEmpty(dataBean.getSectTypeXh())) {
                        if (dataBean.getSectTypeXh().equals("0") || dataBean.getSectTypeXh().equals("1") || dataBean.getSectTypeXh().equals("4")) {
                            url = activity.getResources().getString(R.string.hs_114_wxMinPro_dy_link);
                            waitlistView.setVisibility(View.VISIBLE);//显示跳转114预约挂号按钮
                        } else if (dataBean.getSectTypeXh().equals("2") || dataBean.getSectTypeXh().equals("3") || dataBean.getSectTypeXh().equals("5")) {
                            url = activity.getResources().getString(R.string.hs_114_wxMinPro_xy_link);
                            waitlistView.setVisibility(View.VISIBLE);//显示跳转114预约挂号按钮
                        } else {
                            //不显示跳转114按钮
                            waitlistView.setVisibility(View.GONE);//隐藏跳转114预约挂号按钮
                        }
                    }
                }
            } else if (dataBean.getResNo() != null && dataBean.getResNo() == -3) {
                // For -3, an empty or "1" config behaves as for 0. Config "2" shows the waitlist
                // button and hides regResView, so a click posts the position instead of opening a
                // link.
                if (TextUtils.isEmpty(waitRegType) || "1".equals(waitRegType)) {
                    regResView.setText("");
                    regResView.setBackgroundResource(R.drawable.wellebex_shape_deptdoc_full_bg);
                    regResView.setVisibility(View.VISIBLE);
                    waitlistView.setVisibility(View.GONE);//科室类型选出跳转地址后才显示
                    if (!TextUtils.isEmpty(dataBean.getSectTypeXh())) {
                        if (dataBean.getSectTypeXh().equals("0") || dataBean.getSectTypeXh().equals("1") || dataBean.getSectTypeXh().equals("4")) {
                            url = activity.getResources().getString(R.string.hs_114_wxMinPro_dy_link);
                            waitlistView.setVisibility(View.VISIBLE);//显示跳转114预约挂号按钮
                        } else if (dataBean.getSectTypeXh().equals("2") || dataBean.getSectTypeXh().equals("3") || dataBean.getSectTypeXh().equals("5")) {
                            url = activity.getResources().getString(R.string.hs_114_wxMinPro_xy_link);
                            waitlistView.setVisibility(View.VISIBLE);//显示跳转114预约挂号按钮
                        } else {
                            //不显示跳转114按钮
                            waitlistView.setVisibility(View.GONE);//隐藏跳转114预约挂号按钮
                        }
                    }
                } else if ("2".equals(waitRegType)) {
                    waitlistView.setVisibility(View.VISIBLE);
                    regResView.setVisibility(View.GONE);
                }
            } else if (dataBean.getResNo() != null && dataBean.getResNo() == -1) {
                regResView.setText("");
                regResView.setBackgroundResource(R.drawable.wellebex_shape_deptdoc_full_bg);
                regResView.setVisibility(View.VISIBLE);
                waitlistView.setVisibility(View.GONE);
            } else if (dataBean.getResNo() != null && dataBean.getResNo() == -2) {
                regResView.setText("");
                regResView.setBackgroundResource(R.drawable.wellebex_shape_deptdoc_full_bg);
                regResView.setVisibility(View.VISIBLE);
                waitlistView.setVisibility(View.GONE);
            } else {
                // A null count or any other value hides the registration button.
                regResView.setVisibility(View.GONE);
            }
        }
        // Copied into an effectively final local so the anonymous listener can capture it; it
        // stays null when no link was chosen.
        String finalUrl = url;
        // A new listener is set on every bind so it captures this row's link and position rather
        // than those of an earlier row.
        waitlistView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                if (TextUtils.isEmpty(waitRegType) || waitRegType.equals("1")) {
                    // The dialog message comes from the REGISTER_GOTO_RESNO_114 config value; the
                    // two empty strings are passed as they stand.
                    DialogUtils.showDoubleButtonContentDialog(activity, SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_GOTO_RESNO_114), "", "", new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirmValue) {
                            if (confirmValue) {
                                if (TextUtils.isEmpty(waitRegType) || waitRegType.equals("1")) {
                                    //确认后跳转到文章模板页面
                                    ParamMap paramMap = new ParamMap();
                                    // The link is put under the key "articlelUrl", spelled exactly
                                    // so.
                                    paramMap.put("articlelUrl", finalUrl);
                                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                                }
                            }
                        }
                    });
                } else {
                    // Any other waitRegType posts the position given to bindData, wrapped in an
                    // IntegerHolder, so EventBus subscribers learn which row was tapped.
                    IntegerHolder holder = new IntegerHolder();
                    holder.setValue(position);
                    EventBus.getDefault().post(holder);
                }
            }
        });
    }

    private DisplayImageOptions avatarOptions;
    private TextView nameView, titleView, goodAtView;
    private TextView subTitleView;
    private TextView infoView;
    private TextView subjectView;
    private RoundedImageView logoView;
    private RelativeLayout docBaseLayout;

    /**
     * Hint strings are loaded once in the constructor, so bindData does no resource lookups for
     * them.
     */
    private String goodAtHint, goodAtNoDataHint, regNumHint;
    private WellebexBaseActivity activity;

    public SingleDocListViewHolder(ViewGroup parent) {
        super(View.inflate(parent.getContext(), R.layout.wellebex_item_singledate_doc_list_v1, null));
        // The parent's Context is cast to WellebexBaseActivity, so this holder can only live in a
        // list hosted by that activity type; otherwise the cast throws ClassCastException.
        activity = (WellebexBaseActivity) parent.getContext();
        // Default options supply the doctor avatar drawable used by ImageLoader in bindData.
        avatarOptions = ImageHelper.createDefaultDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
        goodAtHint = activity.getString(R.string.wellebex_office_expert_sch_good_at_hint);
        goodAtNoDataHint = activity.getString(R.string.wellebex_office_expert_sch_good_at_nodata_hint);
        regNumHint = activity.getString(R.string.wellebex_office_expert_sch_reg_num_hint);

        logoView = itemView.findViewById(R.id.expertSchDocLogoView);
        nameView = itemView.findViewById(R.id.expertSchDocNameView);
        titleView = itemView.findViewById(R.id.expertSchDocTitleView);
        subjectView = itemView.findViewById(R.id.docSubjectTxt);
        regResView = itemView.findViewById(R.id.regResView);
        goodAtView = itemView.findViewById(R.id.expertSchGoodAtView);
        docBaseLayout = itemView.findViewById(R.id.docBaseRL);
        dayTypeView = itemView.findViewById(R.id.schDayTypeTV);

        // The waitlist button is found under the id houBuView.
        waitlistView = itemView.findViewById(R.id.houBuView);
    }
}
