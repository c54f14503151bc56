/*
 * Binds one registration record to a list row: status text and color, patient name, a doctor line
 * ending in a highlighted cost, a visit time line, up to five action buttons and a channel tag.
 * createView caches the row's views in fields, and bindData fills them, calling setupButtons,
 * whose button count decides whether the bottom bar and the more menu appear. The time line is
 * date, weekday, time slot and queue number with a suffix, and it drops the weekday when the
 * department or subject name contains a fixed department name. Clicks are forwarded to the
 * listener passed to the constructor.
 */
package com.wellebex.register.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.register.listener.RegisterListListener;

import com.wellebex.bridge.enums.RegisterButtonEnum;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.register.R;
import com.wellebex.register.enums.RegisterStatusEnums;
import com.wellebex.register.enums.RegisterStatusEnums.RegisterChannelValue;
import com.wellebex.systemset.netbiz.response.register.ButtonRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.utils.LanguageUtils;

import java.util.ArrayList;

/**
 * Desc:预约挂号list中item使用
 */
public class RegisterRecordViewHolder extends ViewHolder<RegisterListRes> {

    /**
     * Application context taken once when the holder is built, used for colors, strings and the
     * popup menu.
     */
    private Context context = AppManager.getInstance().getApplication();

    private TextView patNameView;

    private TextView statusView;

    private TextView doctorInfoView;

    private TextView timeInfoView;

    /**
     * Counted as a button by setupButtons, but bindData hides it again whenever more than three
     * buttons are counted.
     */
    private TextView deleteView;

    private TextView collectView;

    /**
     * Serves both cancel and bounce entries, so its click handler tells them apart by the text it
     * shows.
     */
    private TextView cancelView;

    private TextView againRegView;

    /**
     * Shown only when more than three buttons are counted, and opens a popup menu.
     */
    private TextView moreView;

    private TextView payView;

    /**
     * The bottom layout and its line are shown only when at least one button was placed.
     */
    private RelativeLayout bottomLayout;

    private View bottomLine;

    /**
     * The divider and the channel text are shown together, only for a recognised channel source.
     */
    private View dividerView;

    private TextView channelView;

    /**
     * Receives every click from this row; each handler checks it for null first, so with a null
     * listener the buttons do nothing.
     */
    private RegisterListListener listener;

    /**
     * Sent to onScheduleSelected as "1" when true and "0" when false.
     */
    private boolean editable;

    /**
     * Both values are kept for the holder's lifetime and shared by every item it binds.
     */
    public RegisterRecordViewHolder(boolean editable, RegisterListListener listener) {
        this.listener = listener;
        this.editable = editable;
    }

    /**
     * 根据状态结合后台返回的按钮动态初始化及展示按钮
     */
    private int setupButtons(ArrayList<ButtonRes> buttonResesList, Integer orderStatus) {
        // Only orderStatus 2 gets default bounce handling; any other status, null included, uses
        // the server list as it is.
        if (null != orderStatus && orderStatus == 2) {
            // With no server buttons, a new local list holding one bounce entry is built in place
            // of the null or empty one.
            if (null == buttonResesList || buttonResesList.isEmpty()) {
                buttonResesList = new ArrayList<>();
                ButtonRes buttonRes = new ButtonRes();
                buttonRes.setButtonType("bounce");
                buttonRes.setButtonTypeName("退号");
                buttonResesList.add(buttonRes);
            }

            // Scans the list for an entry whose type string is literally "cancel" or "bounce".
            Boolean isExistCancelBounce = false;
            Boolean isExistBounce = false;
            for (int i = 0; i < buttonResesList.size(); i++) {
                if (buttonResesList.get(i).getButtonType().equals("cancel")) {
                    isExistCancelBounce = true;
                }
                if (buttonResesList.get(i).getButtonType().equals("bounce")) {
                    isExistBounce = true;
                }
            }
            // If neither is present, a bounce entry is appended. Example: a status 2 list holding
            // only a pay entry ends up with pay and bounce.
            if (!isExistCancelBounce && !isExistBounce) {
                ButtonRes buttonRes = new ButtonRes();
                buttonRes.setButtonType("bounce");
                buttonRes.setButtonTypeName("退号");
                buttonResesList.add(buttonRes);
            }

        }

        // This returns before any visibility is touched, so the buttons keep their state from the
        // last bind. bindData hides the whole bottom bar when the count is 0.
        if (null == buttonResesList || buttonResesList.isEmpty()) {
            return 0;
        }
        //按钮占位
        int count = 0;
        // All five buttons are hidden first, so only types present in this item's list end up
        // visible.
        payView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        collectView.setVisibility(View.GONE);
        againRegView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);//删除按钮
        // Each recognised type shows its view with the server's name and adds one to count, while
        // unknown types hit continue and are not counted. Example: pay, cancel and bounce give
        // count 3 but only two visible views, because cancel and bounce share cancelView and the
        // later entry's name wins.
        for (ButtonRes buttonRes : buttonResesList) {
            if (RegisterButtonEnum.BIZ_BUTTON_PAY.getButtonType().equals(buttonRes.getButtonType())) {
                payView.setVisibility(View.VISIBLE);
                payView.setText(buttonRes.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_CANCEL.getButtonType().equals(buttonRes.getButtonType())) {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setText(buttonRes.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_BOUNCE.getButtonType().equals(buttonRes.getButtonType())) {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setText(buttonRes.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_CASE_HISTORY.getButtonType().equals(buttonRes.getButtonType())) {
                collectView.setVisibility(View.VISIBLE);
                collectView.setText(buttonRes.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_RE_REG.getButtonType().equals(buttonRes.getButtonType())) {
                againRegView.setVisibility(View.VISIBLE);
                againRegView.setText(buttonRes.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_DELETE.getButtonType().equals(buttonRes.getButtonType())) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setText(buttonRes.getButtonTypeName());
            } else {
                continue;
            }
            count++;
        }
        return count;

    }

    /**
     * 文本改变
     */
    private void updateButtonTexts(boolean isEnglish) {
        // Sets each of the five button labels to its English or default string resource, chosen by
        // isEnglish.
        collectView.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_reglist_collect, R.string.wellebex_register_reglist_collect_en, isEnglish));
        againRegView.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_againreg_btn, R.string.wellebex_register_againreg_btn_en, isEnglish));
        payView.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_pay_textname, R.string.wellebex_register_pay_textname_en, isEnglish));
        deleteView.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_reglist_delete, R.string.wellebex_register_reglist_delete_en, isEnglish));
        cancelView.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_cancelregister, R.string.wellebex_register_detail_cancelregister_en, isEnglish));

    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The row's fourteen views are found here; bindData and setupButtons depend on these
        // fields being set, so this must run before any bind.
        View view = inflater.inflate(R.layout.hs_item_register_record_list, null);
        patNameView = view.findViewById(R.id.patNameO);
        statusView = view.findViewById(R.id.regiestStateTxtO);
        doctorInfoView = view.findViewById(R.id.visitDoctorInfoO);
        timeInfoView = view.findViewById(R.id.visitTimeInfoTxtO);
        deleteView = view.findViewById(R.id.deleteRegTxtO);
        collectView = view.findViewById(R.id.collectTxtO);
        bottomLayout = view.findViewById(R.id.bottomLayoutO);
        bottomLine = view.findViewById(R.id.regButtomLineO);
        againRegView = view.findViewById(R.id.againRegTxtO);
        cancelView = view.findViewById(R.id.cancelRegTxtO);
        payView = view.findViewById(R.id.payTxtO);
        moreView = view.findViewById(R.id.moreTVO);
        dividerView = view.findViewById(R.id.dividerO);
        channelView = view.findViewById(R.id.channelO);
        return view;
    }

    @Override
    public void bindData(int position, final RegisterListRes res, View convertView) {
        // A null item returns before anything is touched, leaving the row's previous content and
        // listeners in place.
        if (res == null) {
            return;
        }

        //显示挂号状态
        if (res.getPatStatus() != null && RegisterStatusEnums.RegStatus.RegingNeedSure.getPatStatus() == res.getPatStatus()) {
            // 待确认
            statusView.setText(res.getOrderStatusStr());
            // Every branch sets the same server status text and only the color differs:
            // RegingNeedSure, PendingNumber and RegSuccess get light red, and every other branch,
            // including the final else, gets grey. The first matching branch wins.
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
        } else if (res.getPatStatus() != null && RegisterStatusEnums.RegStatus.Regfail.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (res.getOrderStatus() != null && RegisterStatusEnums.OrderStatus.BackmonFail.getOrderStatus() == res.getOrderStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (res.getPatStatus() != null && RegisterStatusEnums.RegStatus.PendingNumber.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
        } else if (res.getPatStatus() != null && RegisterStatusEnums.RegStatus.PendingNumTimeOut.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
        } else if (RegisterStatusEnums.RegStatus.AutoBacknum.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.BackNum.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.PayTimeout.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.InsteadNum.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.WinBacknum.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else if (RegisterStatusEnums.RegStatus.RepeatReg.getPatStatus() == res.getPatStatus()) {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        } else {
            statusView.setText(res.getOrderStatusStr());
            statusView.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        }
        //后台返回的文本不为空时直接采用
        if (!TextUtils.isEmpty(res.getOrderStatusStr())) {
            // When the server text is empty, the view keeps what the branch above set.
            statusView.setText(res.getOrderStatusStr());
        } else {
            statusView.setText(statusView.getText().toString());
        }
        //设置按钮
        int count = setupButtons(res.getButtons(), res.getOrderStatus());

        //显示信息
        patNameView.setText(StringUtils2.isEmpty(res.getPatName()) ? "" : res.getPatName());//姓名

        // Department, subject, doctor and cost are joined with three-space gaps; the department
        // gets its gap only when non-empty, while the gap after the subject is always added.
        String deptName = TextFormatUtils.format(res.getDeptName());
        String subjectName = TextFormatUtils.format(res.getSubjectName());
        deptName = StringUtils2.isEmpty(deptName) ? "" : deptName + "   ";
        subjectName = StringUtils2.isEmpty(subjectName) ? "" : subjectName;
        String docName = StringUtils2.isEmpty(res.getDocName()) ? "" : res.getDocName();
        StringBuffer minCostBuffer = new StringBuffer("");
        // A null cost shows as ¥0.0, and because the cost is joined as a double, 25 shows as
        // ¥25.0.
        double minCost = (res.getCost() == null ? 0.0 : res.getCost());
        String showCost = "¥" + minCost;
        // Example: department A, subject B, doctor C and cost 12.5 give "A   B   C   ¥12.5"; with
        // no department the text starts at "B".
        String strAll = minCostBuffer.append(deptName + subjectName + "   " + docName).append("   ").append(showCost).toString();
        SpannableString spannableStringMax = new SpannableString(strAll);
        // The emphasis color runs from the first ¥ in the string to its end, and the cost is
        // always the last part.
        spannableStringMax.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wellebex_app_color_emphasize)), strAll.indexOf("¥"), strAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        doctorInfoView.setText(spannableStringMax);

        //如果科室或者专业是心理医学科，不显示星期
        if (!TextUtils.isEmpty(res.getDeptName()) && res.getDeptName().contains("心理医学科")
                || !TextUtils.isEmpty(res.getSubjectName()) && res.getSubjectName().contains("心理医学科")) {
            //  格式为“日期+时间段+排队号(n号)”

            timeInfoView.setText((StringUtils2.isEmpty(res.getExpectDate()) ? "" : res.getExpectDate()) + " "
                    + (StringUtils2.isEmpty(res.getExpectTimeInterval()) ? "" : res.getExpectTimeInterval())
                    + " " + (StringUtils2.isEmpty(res.getTakeIndex()) ? "" : res.getTakeIndex() + "号"));

        } else {
            //格式为“日期+星期+时间段+排队号(n号)”
            timeInfoView.setText((StringUtils2.isEmpty(res.getExpectDate()) ? "" : res.getExpectDate()) + " "
                    + (StringUtils2.isEmpty(res.getDayType()) ? "" : res.getDayType()) + " "
                    + (StringUtils2.isEmpty(res.getExpectTimeInterval()) ? "" : res.getExpectTimeInterval())
                    + " " + (StringUtils2.isEmpty(res.getTakeIndex()) ? "" : res.getTakeIndex() + "号")
            );
        }

        // Listeners are set again on every bind, capturing this item's res and position, so the
        // row dispatches for the item it currently shows. Delete calls onRegisterViewClicked with
        // the record id, the clicked view and the position.
        deleteView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onRegisterViewClicked(res.getRegId(), v, position);
                }
            }
        });

        // Re-register hands the whole record to onRegisterDetailClicked.
        againRegView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onRegisterDetailClicked(res);
                }
            }
        });

        // Pay passes the record and its position to onRegisterSlotSelected.
        payView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onRegisterSlotSelected(res, position);
                }
            }
        });

        // Both cancel and bounce entries land here, since setupButtons puts either type on
        // cancelView.
        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    // Bounce and cancel are told apart only by the displayed text. true is passed
                    // only when the trimmed text equals wellebex_register_hosdis_backnumber,
                    // ignoring case. A server bounce name with different wording passes false.
                    if (cancelView.getText().toString().trim().equalsIgnoreCase(context.getString(R.string.wellebex_register_hosdis_backnumber))) {
                        listener.onRegisterItemClicked(res, true, position);
                    } else {
                        listener.onRegisterItemClicked(res, false, position);
                    }
                }
            }
        });

        // The case-history button passes the collect URL, the record id and the editable flag as
        // "1" or "0".
        collectView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onScheduleSelected(res.getCollectUrl(), res.getRegId(), editable ? "1" : "0");
                }
            }
        });

        // With count 0 the whole bottom bar and its line are hidden, which also hides any buttons
        // left visible by an earlier bind.
        bottomLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        //按钮超过3个时显示更多，并隐藏删除按钮
        if (count > 3) {
            // Example: count 4 shows more and hides delete, whose listener call the popup items
            // then make; with three or fewer, delete keeps the visibility setupButtons gave it.
            moreView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        moreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // The English menu resource is used only when the record's language is exactly
                // "en".
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate("en".equals(res.getLanguage()) ? R.menu.wellebex_register_list_more_menu_en : R.menu.wellebex_register_list_more_menu);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any menu item makes the same onRegisterViewClicked call as the delete
                        // button; returning false reports the event as not handled here.
                        if (null != listener) {
                            listener.onRegisterViewClicked(res.getRegId(), v, position);
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        //关于通过某种渠道订单的显示
        if (RegisterChannelValue.OneFourFour.getRegChannelTypeVal().equals(res.getChannelSource())) {
            // Nine known channel types are compared in order with the record's channel source; a
            // match shows the divider and that channel's source label, and anything else, a null
            // source included, hides both.
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.OneFourFour.getRegChannelSourceVal());
        } else if (RegisterChannelValue.DocReg.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.DocReg.getRegChannelSourceVal());
        } else if (RegisterChannelValue.AppReg.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.AppReg.getRegChannelSourceVal());
        } else if (RegisterChannelValue.WINDOW_RESERVATION.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.WINDOW_RESERVATION.getRegChannelSourceVal());
        } else if (RegisterChannelValue.AMP.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.AMP.getRegChannelSourceVal());
        } else if (RegisterChannelValue.VIP.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.VIP.getRegChannelSourceVal());
        } else if (RegisterChannelValue.TEL.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.TEL.getRegChannelSourceVal());
        } else if (RegisterChannelValue.DOCR.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.DOCR.getRegChannelSourceVal());
        } else if (RegisterChannelValue.REG_DAY.getRegChannelTypeVal().equals(res.getChannelSource())) {
            dividerView.setVisibility(View.VISIBLE);
            channelView.setVisibility(View.VISIBLE);
            channelView.setText(RegisterChannelValue.REG_DAY.getRegChannelSourceVal());
        } else {
            // Both are hidden explicitly, because a holder bound earlier to a channel item would
            // otherwise keep showing that tag.
            dividerView.setVisibility(View.GONE);
            channelView.setVisibility(View.GONE);
        }
    }
}
