/*
 * Renders one registration record row in a list. createView inflates the row layout and caches its
 * child views in fields, and bindData then fills those views from a RegisterListRes for each
 * position. bindData derives a status label and colour from the patient and order status codes,
 * lets a non-empty server status string replace that label, lays out the action buttons through
 * applyButtons, and builds the doctor/cost line and the visit-time line. Each action button passes
 * the bound item and position to the RegisterListListener given to the constructor, and does
 * nothing when that listener is null. createView must run before bindData, because bindData and
 * applyButtons only use the cached view fields.
 */
package com.wellebex.register.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.wellebex.systemset.netbiz.response.register.ButtonRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.utils.LanguageUtils;

import java.util.ArrayList;

/**
 * 挂号列表项目holder
 */
public class RegisterRecordViewHolder2 extends ViewHolder<RegisterListRes> {
    /**
     * May be null; every click handler checks it before calling back, so a row without a listener
     * still renders but its buttons do nothing.
     */
    private RegisterListListener listener;
    //预约支持数据结构
    private TextView patNameText;
    private TextView statusText;
    private TextView doctorInfoText;
    private TextView visitTimeText;
    //业务按钮
    private RelativeLayout bottomLayout;
    private View buttonDivider;
    private TextView collectButton;
    private TextView againRegButton;
    private TextView cancelButton;
    private TextView payButton;
    private TextView deleteButton;
    private TextView moreButton;

    private View divider;

    //来源
    private TextView channelText;
    //是否收藏
    private boolean collectEnabled;

    /**
     * The application context, not an Activity context; it supplies colours, the back-number
     * string used by the cancel handler, and the context for the more-button PopupMenu.
     */
    private Context context = AppManager.getInstance().getApplication();

    /**
     * The collect flag is fixed for the holder's lifetime and is sent as "1" or "0" each time the
     * collect button is tapped, whatever row is bound.
     */
    public RegisterRecordViewHolder2(boolean collect,RegisterListListener listener) {
        this.listener = listener;
        this.collectEnabled = collect;
    }

    /**
     * 构建刷新按钮，返回显示的按钮数量
     */
    private int applyButtons(ArrayList<ButtonRes> buttons,Integer orderStatus){
        //未就诊挂号配置映射退号
        if(orderStatus != null && orderStatus == 2){
            // For orderStatus 2 with a null or empty list, a new local list is built holding one
            // "bounce" entry with the literal label. The list held by the item is not replaced,
            // because only the parameter is reassigned.
            if(buttons == null || buttons.isEmpty()){
                buttons = new ArrayList<ButtonRes>();
                ButtonRes btnBounce = new ButtonRes();
                btnBounce.setButtonType("bounce");
                btnBounce.setButtonTypeName("退号");
                buttons.add(btnBounce);
            }else{
                // With a non-empty list, a "bounce" entry is appended to the list passed in only
                // when no entry has type "cancel" or "bounce". For example, [pay] becomes [pay,
                // bounce], while [pay, cancel] stays unchanged.
                Boolean existBounce = false;
                Boolean existCancel = false;
                for(int i = 0;i < buttons.size();i ++){
                    if(buttons.get(i).getButtonType().equals("cancel")){
                        existCancel = true;
                    }

                    if(buttons.get(i).getButtonType().equals("bounce")){
                        existBounce = true;
                    }
                }
                if(!existCancel && !existBounce){
                    ButtonRes btn = new ButtonRes();
                    btn.setButtonType("bounce");
                    btn.setButtonTypeName("退号");
                    buttons.add(btn);
                }
            }
        }
        int count = 0;
        if(buttons != null && !buttons.isEmpty()){
            //规则 按钮不多于3个,大于3个的需要收起到'更多'功能中
            payButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            collectButton.setVisibility(View.GONE);
            againRegButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);

            // Each entry is matched against the RegisterButtonEnum types in order. Its label comes
            // from buttonTypeName, and an entry with an unknown type is neither shown nor counted.
            for(ButtonRes btn : buttons){
                if(RegisterButtonEnum.BIZ_BUTTON_PAY.getButtonType().equals(btn.getButtonType())){
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(btn.getButtonTypeName());
                    count++;
                }else if(RegisterButtonEnum.BIZ_BUTTON_CANCEL.getButtonType().equals(btn.getButtonType())){
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setText(btn.getButtonTypeName());
                    count++;
                }else if(RegisterButtonEnum.BIZ_BUTTON_BOUNCE.getButtonType().equals(btn.getButtonType())){
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setText(btn.getButtonTypeName());
                    count++;
                }else if(RegisterButtonEnum.BIZ_BUTTON_CASE_HISTORY.getButtonType().equals(btn.getButtonType())){
                    collectButton.setVisibility(View.VISIBLE);
                    collectButton.setText(btn.getButtonTypeName());
                    count++;
                }else if(RegisterButtonEnum.BIZ_BUTTON_RE_REG.getButtonType().equals(btn.getButtonType())){
                    againRegButton.setVisibility(View.VISIBLE);
                    againRegButton.setText(btn.getButtonTypeName());
                    count++;
                }else if(RegisterButtonEnum.BIZ_BUTTON_DELETE.getButtonType().equals(btn.getButtonType())){
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setText(btn.getButtonTypeName());
                    count++;
                }
            }
        }
        // Returns 0 when the list is null or empty, which can happen only when orderStatus is not
        // 2. In that case the button visibilities are left as they were.
        return count;
    }

    /**
     * Sets the five fixed button labels to the Chinese or English resource, chosen by isEn through
     * LanguageUtils.pickByLanguageFlag.
     */
    private void refreshButtonTexts(boolean isEn) {
        collectButton.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_reglist_collect, R.string.wellebex_register_reglist_collect_en, isEn));
        againRegButton.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_againreg_btn, R.string.wellebex_register_againreg_btn_en, isEn));
        payButton.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_pay_textname, R.string.wellebex_register_pay_textname_en, isEn));
        deleteButton.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_reglist_delete, R.string.wellebex_register_reglist_delete_en, isEn));
        cancelButton.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_cancelregister, R.string.wellebex_register_detail_cancelregister_en, isEn));
    }

    @Override
    public View createView(LayoutInflater inflater){
        // The layout is inflated without a parent. findViewById results are cached in the fields,
        // so bindData never looks them up again.
        View rootView = inflater.inflate(R.layout.wellebex_activity_register_recordlistitem,null);
        patNameText = rootView.findViewById(R.id.patName);
        statusText = rootView.findViewById(R.id.regiestStateTxt);
        doctorInfoText = rootView.findViewById(R.id.visitDoctorInfo);
        visitTimeText = rootView.findViewById(R.id.visitTimeInfoTxt);

        deleteButton = rootView.findViewById(R.id.deleteRegTxt);
        collectButton = rootView.findViewById(R.id.collectTxt);

        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        buttonDivider = rootView.findViewById(R.id.regButtomLine);

        againRegButton = rootView.findViewById(R.id.againRegTxt);
        cancelButton = rootView.findViewById(R.id.cancelRegTxt);
        payButton = rootView.findViewById(R.id.payTxt);
        moreButton = rootView.findViewById(R.id.moreTV);

        divider = rootView.findViewById(R.id.divider);
        channelText = rootView.findViewById(R.id.channel);
        return rootView;
    }

    /**
     * Called for each bound row. Texts, colours, visibilities and click listeners are all set
     * again on every call, so a reused view takes on the new item's state, and the listeners
     * capture this call's item and position.
     */
    @Override
    public void bindData(final int position,final RegisterListRes item,View rootView){
        // A null item returns before any view is touched.
        if (item==null) {
            return;
        }
        // Default label and grey colour. The chain below overwrites them when a known status pair
        // matches and leaves them in place otherwise.
        statusText.setText(item.getOrderStatusStr());
        statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        // Only these first three branches null-check their status before comparing. The first two
        // test patStatus alone, and the third tests orderStatus alone.
        if ((item.getPatStatus()!=null)&&(RegisterStatusEnums.RegStatus.RegingNeedSure.getPatStatus()== item.getPatStatus())){
            statusText.setText(RegisterStatusEnums.RegisterStatusValue.RegingNeedsure.getRegStatusVal());
            statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
        }else if((item.getPatStatus()!=null)&&(RegisterStatusEnums.RegStatus.Regfail.getPatStatus()== item.getPatStatus())){
            statusText.setText(RegisterStatusEnums.RegisterStatusValue.RegRegfail.getRegStatusVal());
            statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        }else if((item.getOrderStatus()!=null)&&(RegisterStatusEnums.OrderStatus.BackmonFail.getOrderStatus()== item.getOrderStatus())){
            statusText.setText(RegisterStatusEnums.RegisterStatusValue.BackmonFail.getRegStatusVal());
            statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        }else if(RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.NoPay.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
            } else if (RegisterStatusEnums.OrderStatus.Paying.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.PayedNeedsure.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));
            } else if (RegisterStatusEnums.OrderStatus.Payed.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.RegSuccess.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_light_red));

            }
        }else if(RegisterStatusEnums.RegStatus.AutoBacknum.getPatStatus() == item.getPatStatus()){
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.RegTimeout.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.SurefailBackmon.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.NonumBackmon.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else if(RegisterStatusEnums.RegStatus.BackNum.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.RegCancel.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.BacknumneedBackmon.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.BackmonSuccess.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else if(RegisterStatusEnums.RegStatus.PayTimeout.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.PayTimeoutBackmoning.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.PayTimeout.getRegStatusVal());;
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else if(RegisterStatusEnums.RegStatus.InsteadNum.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.InsteadNumBackmon.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.InsteadNum.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else if(RegisterStatusEnums.RegStatus.WinBacknum.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.WinBacknumBackmoning.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.WinBacknum.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else if(RegisterStatusEnums.RegStatus.RepeatReg.getPatStatus() == item.getPatStatus()) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.RepeatRegBackmoning.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == item.getOrderStatus()) {
                statusText.setText(RegisterStatusEnums.RegisterStatusValue.RepeatRegRegfail.getRegStatusVal());
                statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
            }
        }else{
            // No known patStatus matched, so the server string and grey are used again.
            statusText.setText(item.getOrderStatusStr());
            statusText.setTextColor(context.getResources().getColor(R.color.wellebex_register_grey));
        }

        //后台接口返回的详细的status
        if (!TextUtils.isEmpty(item.getOrderStatusStr())) {
            // A non-empty server status string always wins over the enum label, but the colour
            // chosen above is kept. For example, a NoPay row with a server string keeps light red
            // with the server's text.
            statusText.setText(item.getOrderStatusStr());
        }else{
            //根据Enum枚举类中定义的状态分别进行文案配置
            statusText.setText(statusText.getText().toString());
        }
        //渲染按钮
        int btnCount = applyButtons(item.getButtons(), item.getOrderStatus());

        // Null or empty patient names become an empty string, so the field is cleared rather than
        // left showing a previous row's name.
        patNameText.setText(StringUtils2.isEmpty(item.getPatName())? "" : item.getPatName());

        String deptName = TextFormatUtils.format(item.getDeptName());
        String subjectName = TextFormatUtils.format(item.getSubjectName());
        // Built as "dept - subject   doctor   ¥cost". Example: dept "A", subject "B", doctor "C"
        // and cost 12.5 give "A - B   C   ¥12.5". A null cost prints "¥0.0". An empty dept drops
        // the " - " as well.
        StringBuffer doctorInfoValue = new StringBuffer("");
        // 组装 科室 - 专科   医生   ¥费用
        doctorInfoValue.append((StringUtils2.isEmpty(deptName)? "" : deptName + " - ")+(StringUtils2.isEmpty(subjectName)?"":subjectName)+ "   " +
                (StringUtils2.isEmpty(item.getDocName()) ? "" : item.getDocName()));
        doctorInfoValue.append("   ");
        doctorInfoValue.append("\u00A5" + (item.getCost() == null ? 0.0 : item.getCost().doubleValue()));
        SpannableString spanString = new SpannableString(doctorInfoValue.toString());
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.wellebex_app_color_emphasize));
        // The emphasis colour runs from the first yen sign to the end of the text, so only the
        // price part is coloured.
        spanString.setSpan(span, doctorInfoValue.toString().indexOf("\u00A5"), doctorInfoValue.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        doctorInfoText.setText(spanString);

        String expectTime;
        if ( (!TextUtils.isEmpty(item.getDeptName())&&item.getDeptName().contains("心理医学科"))
               || (!TextUtils.isEmpty(item.getSubjectName())&&item.getSubjectName().contains("心理医学科")) ) {

            StringBuffer time = new StringBuffer();
            time.append((StringUtils2.isEmpty(item.getExpectDate())? "" : item.getExpectDate())+" ");
            time.append((StringUtils2.isEmpty(item.getExpectTimeInterval())? "" : item.getExpectTimeInterval())+" ");
            time.append((!StringUtils2.isEmpty(item.getTakeIndex())? item.getTakeIndex()+"号" : ""));
            expectTime = time.toString();
        }else{
            // Every other department inserts dayType between the date and the interval, for
            // example "D T I 5号".
            StringBuffer time = new StringBuffer();
            time.append((StringUtils2.isEmpty(item.getExpectDate())? "" : item.getExpectDate())+" ");
            time.append((StringUtils2.isEmpty(item.getDayType())? "" : item.getDayType())+" ");
            time.append((StringUtils2.isEmpty(item.getExpectTimeInterval())? "" : item.getExpectTimeInterval())+" ");
            time.append((!StringUtils2.isEmpty(item.getTakeIndex())? item.getTakeIndex()+"号" : ""));
            expectTime = time.toString();
        }
        visitTimeText.setText(expectTime);

        // Each handler is a DebouncedClickListener. Delete reports the registration id, the tapped
        // view and the position through onRegisterViewClicked, which is the same callback the
        // more-menu items use.
        deleteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    listener.onRegisterViewClicked(item.getRegId(),v,position);
                }
            }
        });

        // Re-register opens the record through onRegisterDetailClicked with the whole item.
        againRegButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    listener.onRegisterDetailClicked(item);
                }
            }
        });

        // Pay passes the item and position to onRegisterSlotSelected.
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    listener.onRegisterSlotSelected(item,position);

                }
            }
        });

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    // 按钮文案为退号时按退号处理
                    String cancel =  cancelButton.getText().toString().trim();
                    boolean bIsback = false;
                    // The label is read at click time, trimmed, and compared case-insensitively
                    // with the back-number string resource. Only an exact match sends true to
                    // onRegisterItemClicked, so a label applyButtons took from a button entry must
                    // equal that resource to be handled as a back-number action.
                    if(cancel.equalsIgnoreCase(context.getString(R.string.wellebex_register_hosdis_backnumber))){
                        bIsback = true;
                    }
                    listener.onRegisterItemClicked(item,bIsback,position);
                }
            }
        });

        collectButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    //预约单加入个人关注(收藏)
                    boolean collect = collectEnabled;
                    // Sends the item's collect URL and registration id, plus "1" or "0" from the
                    // constructor flag, not any state of this row.
                    listener.onScheduleSelected(item.getCollectUrl(),item.getRegId(),collect ? "1" : "0");
                }
            }
        });

        // The whole bottom bar and its divider are hidden when applyButtons counted no buttons.
        bottomLayout.setVisibility(btnCount > 0 ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(btnCount > 0 ? View.VISIBLE : View.GONE);

        // Above three counted buttons the more button appears and deleteButton is hidden, so
        // deletion is then reached through the popup menu instead. For example, pay, cancel,
        // re-register and delete give a count of 4.
        if(btnCount > 3){
            moreButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }else{
            moreButton.setVisibility(View.GONE);
        }

        moreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // A new PopupMenu is built on every tap and anchored to the tapped more button.
                final PopupMenu popupMenu = new PopupMenu(context, v);
                int menuId = R.menu.wellebex_register_list_more_menu;
                // The English menu is used only when the item's language is exactly "en". Because
                // the literal is compared first, a null language falls back to the default menu.
                if ("en".equals(item.getLanguage())) {
                    menuId = R.menu.wellebex_register_list_more_menu_en;
                }
                popupMenu.inflate(menuId);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Any menu item fires the same callback as the delete button, whatever
                        // item was chosen. Returning false marks the click as not consumed.
                        if(listener != null){
                            listener.onRegisterViewClicked(item.getRegId(),v,position);
                        }
                        return false;
                    }
                });
                popupMenu.show();

            }
        });

        RegisterStatusEnums.RegisterChannelValue onefourfour = RegisterStatusEnums.RegisterChannelValue.OneFourFour;
        RegisterStatusEnums.RegisterChannelValue docreg = RegisterStatusEnums.RegisterChannelValue.DocReg;
        // The item's channel source is compared with the two known channel values. A match shows
        // that channel's label with its divider, and anything else, including null, hides both.
        if(onefourfour.getRegChannelTypeVal().equals(item.getChannelSource())) {
            divider.setVisibility(View.VISIBLE);
            channelText.setVisibility(View.VISIBLE);
            channelText.setText(onefourfour.getRegChannelSourceVal());
        } else if(docreg.getRegChannelTypeVal().equals(item.getChannelSource())) {
            divider.setVisibility(View.VISIBLE);
            channelText.setVisibility(View.VISIBLE);
            channelText.setText(docreg.getRegChannelSourceVal());
        } else {
            divider.setVisibility(View.GONE);
            channelText.setVisibility(View.GONE);
        }
    }

}
