/*
 * Fills one row of the registration record list shown by OnlineRecordActivity. It sets the type,
 * status text, dates, patient, doctor and fee, and decides which action buttons appear: pay,
 * delete, consult again, cancel, comment and description. Button visibility starts from a Septet
 * that RegStatusUtils builds from the record's statuses. Later checks in updateButtons then
 * override it, so their order matters. Each click handler calls back into the activity or into
 * OnlineChatNavigator using the record bound at that time.
 */
package com.wellebex.inquiry.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.enums.OnlineRegStatusEnums;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.OnlineRecordActivity;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.inquiry.util.RegStatusUtils;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineReglistRes;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.javatuples.Septet;

public class RecordListViewHolder extends ViewHolder<OnlineReglistRes> {

    private TextView consTypeText;
    private TextView regStatusText;
    private TextView recordTimeText;
    private TextView patNameText;
    private TextView doctorInfoText;
    private TextView payFeeText;
    private TextView patWordsText;
    private TextView deleteRegText;
    private TextView consAgainText;
    private TextView healthTimeText;
    private TextView cancelText;
    private TextView payText;
    private TextView commentText;
    private TextView descText;

    private OnlineRecordActivity activity;

    public RecordListViewHolder(OnlineRecordActivity context) {
        this.activity = context;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.wellebex_inquiry_activity_recordlistitem, null);
        consTypeText = convertView.findViewById(R.id.consTypeTV);
        regStatusText = convertView.findViewById(R.id.regStatusTV);
        patWordsText = convertView.findViewById(R.id.patWordsTV);
        doctorInfoText = convertView.findViewById(R.id.visitDoctorInfo);
        patNameText = convertView.findViewById(R.id.patNameTV);
        healthTimeText = convertView.findViewById(R.id.healthTimeTV);
        recordTimeText = convertView.findViewById(R.id.recordTimeTV);
        deleteRegText = convertView.findViewById(R.id.deleteRegTxt);
        payFeeText = convertView.findViewById(R.id.payFeeTxt);
        payText = convertView.findViewById(R.id.payTV);
        consAgainText = convertView.findViewById(R.id.consAgainTV);
        cancelText = convertView.findViewById(R.id.cancelTV);
        commentText = convertView.findViewById(R.id.commentTV);
        descText = convertView.findViewById(R.id.descTV);
        return convertView;
    }

    /**
     * OLT records are resolved from six fields: reg, pay and OLT status, the pay countdown, the
     * schedule state and the patient sign. Other types use only the pay status, the countdown and
     * the consult status. The result may be null, and updateButtons handles that case.
     */
    private Septet getRegAction(OnlineReglistRes reg) {
        Septet action;

        if (reg.getBizType().equals(ChatMessageConsType.OLT.getName()))
        {
            action = RegStatusUtils.resolveRegStateDetail(reg.getRegStatus(), reg.getPayStatus(), reg.getPayCountDown(), reg.getOltStatus(),
                    reg.getSchState(), reg.getPatSign());
        } else
        {
            action = RegStatusUtils.resolveRegState(reg.getPayStatus(), reg.getPayCountDown(), reg.getConsStatus());
        }
        return action;
    }

    /**
     * The tuple is read by position: 0 is the status text, 1 pay, 2 delete, 3 consult again, and 4
     * cancel, which is used only for non-OLT records. A null tuple hides these buttons and clears
     * the status.
     */
    private void updateButtons(OnlineReglistRes reg) {
        Septet action = getRegAction(reg);
        if (action != null) {
            payText.setVisibility((Boolean) action.getValue1() ? View.VISIBLE : View.GONE);
            deleteRegText.setVisibility((Boolean) action.getValue2() ? View.VISIBLE : View.GONE);
            consAgainText.setVisibility((Boolean) action.getValue3() ? View.VISIBLE : View.GONE);
            regStatusText.setText((String) action.getValue0());
        } else {
            payText.setVisibility(View.GONE);
            deleteRegText.setVisibility(View.GONE);
            consAgainText.setVisibility(View.GONE);
            regStatusText.setText("");
        }
        // For OLT, cancel follows cancelFlag, except that it is hidden when the pay countdown is
        // negative and the order is still unpaid.
        if (reg.getBizType().equals(ChatMessageConsType.OLT.getName())) {
            if (reg.getCancelFlag()) {
                if (reg.getPayCountDown() < 0 && reg.getPayStatus() == OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus())
                    cancelText.setVisibility(View.GONE);
                else
                    cancelText.setVisibility(View.VISIBLE);
            } else {
                cancelText.setVisibility(View.GONE);
            }
        } else {
            cancelText.setVisibility(action != null && (Boolean) action.getValue4() ? View.VISIBLE : View.GONE);
        }
        // Pay status 20 or 2 forces cancel to show and delete to hide, overriding everything
        // above. For example, a non-OLT record whose tuple hid cancel still shows it here.
        if (reg.getPayStatus() != null && (reg.getPayStatus() == 20 ||
                reg.getPayStatus() == 2)) {
            cancelText.setVisibility(View.VISIBLE);
            deleteRegText.setVisibility(View.GONE);
        }
        if (reg.getPayStatus() != null &&
                reg.getPayStatus() == 2) {
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(final int position, final OnlineReglistRes reg, final View convertView) {
        if (reg == null) {
            return;
        }
        // The buttons are set first, and their click listeners are attached further down.
        updateButtons(reg);

        consTypeText.setText(reg.getBizTypeName());

        // OLT records label the expected time as a visit date, and other types label it as a
        // consultation date.
        if (reg.getBizType().equals(ChatMessageConsType.OLT.getName())) {
            healthTimeText.setText("就诊日期：" + reg.getExpectTime());
        } else {
            healthTimeText.setText("咨询日期：" + reg.getExpectTime());
        }
        patNameText.setText("患者：" + reg.getPatName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // createTime holds seconds and is multiplied by 1000 for Date's milliseconds. It is
        // formatted as year-month-day in the device's default time zone.
        recordTimeText.setText(sdf.format(new Date(reg.getCreateTime() * 1000)));
        // Four spaces separate the department from the doctor's name, and an empty department
        // leaves just the name.
        doctorInfoText.setText((StringUtils2.isEmpty(reg.getDeptName()) ? "" : reg.getDeptName() + "    ")
                + reg.getDocName());
        patWordsText.setVisibility(View.GONE);
        if (reg.getRegPrice() != null) {
            DecimalFormat df = new DecimalFormat("¥ 0.00");
            // A negative price shows "¥ 0.00". Otherwise DecimalFormat pads to two places, so 12.5
            // becomes "¥ 12.50".
            payFeeText.setText(reg.getRegPrice() < 0 ? "¥ 0.00" : df.format(reg.getRegPrice()));
        }
        // Each handler captures this bind's reg, so a recycled row acts on the record it now
        // shows.
        deleteRegText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.deleteRegistration(reg.getBizId(), reg.getBizType());
            }
        });
        consAgainText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The doctor detail screen receives the consult type, the doc32Id string and the
                // numeric doctor and section ids.
                ParamMap map = new ParamMap();
                map.put("consType", reg.getBizType());
                map.put("doc32Id", reg.getDocId32());
                map.putLong("docId", reg.getDocId());
                map.putLong("sectId", reg.getSectId());
                activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), map);
            }
        });
        cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.cancelRegistration(reg.getBizId(), reg.getBizType());
            }
        });

        payText.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                OnlineChatNavigator.openPayChoose(activity, reg.getBizId(), reg.getBizType(), true);
            }
        });

        // A null commentFlag counts as false, so the comment button stays hidden.
        boolean cmtFlag = reg.getCommentFlag() == null ? false : reg.getCommentFlag();
        commentText.setVisibility(cmtFlag ? View.VISIBLE : View.GONE);
        commentText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ParamMap map = new ParamMap();
                // On the evaluation screen the "docId" key carries the 32-form doctor id, not the
                // numeric one used for consulting again.
                map.put("docId", reg.getDocId32());
                map.putLong("order_id", reg.getBizId());
                map.put("bundle_data_inquiry_type", reg.getBizType());
                activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_DOC_EVALUATE.val(), map);
            }
        });

        // The description button appears only for OLT records whose patWordFlag is set.
        descText.setVisibility(reg.getBizType().equals(ChatMessageConsType.OLT.getName())
                && reg.getPatWordFlag() ? View.VISIBLE : View.GONE);
        descText.setText(R.string.wellebex_inquiry_order_desc);
        descText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                OnlineChatNavigator.openRegDesc(activity, reg.getBizType(), reg.getBizId(), 0);
            }
        });

    }

}
