/*
 * Shows a family member's details from the launching Intent with the card number masked, and
 * continues to MainActivity from the title bar's right button. With a card number present,
 * MainActivity starts at once with the card and association ids. Without one, initData first
 * requests a physical card for the stored phone number and the ID number. It starts MainActivity
 * only on success and shows a retry toast on failure. renderContentView must run first because it
 * loads cardNo, assId, idNum and the relation fields that the right-button path reads.
 * personIdValidation checks the ID's length, digits, birth date, region prefix and check
 * character.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

@InjectLayer(value = R.layout.activity_manager_patient_create_card_add, parent = R.id.layout_main)
public class ManagerPatientCreateCardAddActivity extends HsBaseActivity {
    @InjectAll
    Views vs;
    /**
     * Loaded from Intent extras in renderContentView and read again by clickRightButton and
     * initData.
     */
    private String relativeValue;
    private String cardNo;
    private String phoneNo;
    private String idNum;
    private int relative_i;
    //姓名
    private String patientName;
    private String assId;


    class Views {
        @InjectBinder(listeners = OnClick.class, method = "click")
        private LinearLayout patInfoLayout;
        private TextView p_name;
        private TextView p_phone;
        private TextView p_id;
        private TextView relativeName;
        private TextView p_card_id;
        private TextView p_ass_id;
    }

    @Override
    protected void clickLeftButton(View leftButtonView) {
        manager.popActivity(this);
    }

    @Override
    protected void clickRightButton(View rightButtonView) {
        // The main screen (MainActivity) opens directly when a card number is present. Otherwise it opens only after
        // the physical-card request succeeds.
        super.clickRightButton(rightButtonView);
        String relativeName = vs.relativeName.getText().toString();
        Intent i = new Intent(this, MainActivity.class);
        // Extras common to both paths: the clickCard and create_card flags set to 1, the global
        // sex list, and the ID text shown in p_id.
        i.putExtra("clickCard", 1);
        i.putExtra("create_card", 1);
        i.putExtra("sex_list", globalContext.sex);
        i.putExtra("listValue", vs.p_id.getText().toString());
        // When the shown relation is 本人 (self), the global relationShip value is sent in place of
        // the label.
        if (relativeName.equals("本人")) {
            i.putExtra("relation_ship", globalContext.relationShip);
        } else {
            i.putExtra("relation_ship", relativeName);
        }


        // A non-null, non-empty cardNo sends empty phone, ID and name along with the card number
        // and assId.
        if (null != cardNo && !"".equals(cardNo)) {
            i.putExtra("phoneNo", "");
            i.putExtra("idNumber", "");
            i.putExtra("name", "");
            i.putExtra("cardNo", cardNo);
            i.putExtra("assId", assId);
            startActivity(i);
        } else {
            initData();
        }
    }

    /**
     * phoneNo is replaced by the globally stored number before the request, so the value from the
     * Intent is not sent; idNum comes from the "idNum" extra.
     */
    public void initData() {
        phoneNo = globalContext.getPhoneNo();
        JsonResultHandler httpPhysicalCard = new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity response) {
                // The activity from the response's soft reference serves only as the Intent's
                // context; the start goes through this activity. This Intent carries the relation,
                // the clickCard flag, the sex list and the phone, but no card number.
                HsBaseActivity activity = (HsBaseActivity) response.getBaseActivitySoftReference().get();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("relation_value", relativeValue);
                intent.putExtra("relation_ship", vs.relativeName.getText().toString());
                intent.putExtra("clickCard", 1);
                intent.putExtra("sex_list", globalContext.sex);
                intent.putExtra("phoneNo", phoneNo);
                startActivity(intent);
            }

            @InjectHttpErr
            private void fail(ResponseEntity response) {
                Toast.makeText(ManagerPatientCreateCardAddActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        globalContext.getHttpEntity().getHttpPhysicalCard(httpPhysicalCard, phoneNo, idNum);
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        getActivityBuilder().setTitleName(getResources().getString(R.string.add_new_family));
        getActivityBuilder().setLeftButtonVisibility(View.VISIBLE);
        // The right button shows only when wechat_card, certificate_card and sick_card are all 0.
        getActivityBuilder().setRightButtonVisibility((wechat_card == 0 & certificate_card == 0 & sick_card == 0) ? View.VISIBLE : View.GONE);
        getActivityBuilder().setTitleBackground(curTheme.topBarBd);
        Bundle b = getIntent().getExtras();
        // Missing extras give empty cardNo and assId; extras present without these keys give null.
        this.cardNo = (null == b ? "" : b.getString("cardNo"));
        this.assId = (null == b ? "" : b.getString("assId"));
        Intent intent = this.getIntent();
        phoneNo = intent.getStringExtra("phoneNo");
        patientName = (null == intent ? "" : intent.getStringExtra("patientName"));
        idNum = (null == intent ? "" : intent.getStringExtra("idNum"));
        String relativeName = (null == intent ? "" : intent.getStringExtra("relation_ship"));
        relativeValue = (null == intent ? "" : intent.getStringExtra("relation_value"));
        vs.p_phone.setText(phoneNo);
        vs.p_id.setText((null == idNum ? "" : idNum));
        vs.p_name.setText(patientName);
        vs.relativeName.setText(relativeName);
        // mask the middle digits of the card number
        if (null != cardNo && cardNo.length() >= 9) {
            // Characters 3 to 8 become four X's. For example, 123456789012 shows as 123XXXX012,
            // and a 9-character number keeps only its first three characters plus XXXX.
            String cardNoValue = cardNo.substring(0, 3) + "XXXX" + cardNo.substring(9);
            vs.p_card_id.setText(cardNoValue);
        } else {
            vs.p_card_id.setText(cardNo);
        }
        vs.p_ass_id.setText(assId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false and never calls super, so no key press is handled here.
        return false;
    }

    /**
     * Returns false for lengths other than 15 or 18, for non-digits among the first 17 expanded
     * characters, an impossible date, an unlisted region prefix, or an 18-character number whose
     * last character differs from the computed code. For example, a 15-digit number with birth
     * field 880230 becomes 1988-02-30 and fails, because 1988 is a leap year with 29 days.
     */
    public boolean personIdValidation(String str) {
        String Ai = "";
// 判断号码的长度 15位或18位
        if (str.length() != 15 && str.length() != 18) {
            return false;
        }
        // 18位号码模头校验
        if (str.length() == 18) {
            Ai = str.substring(0, 17);
        }
// 15位号码模头校验
        else if (str.length() == 15) {
            // The six-digit region part is followed by "19", so a two-digit year such as 88 reads
            // as 1988 and the result has 17 digits.
            Ai = str.substring(0, 6) + "19" + str.substring(6, 15);
        }
        if (!Pattern.compile("[0-9]*").matcher(Ai).matches()) {
            return false;
        }
//判断出生年月是否有效
        String strYear = Ai.substring(6, 10);// 年份
        String strMonth = Ai.substring(10, 12);// 月份
        String strDay = Ai.substring(12, 14);// 日
        int intYear = Integer.parseInt(strYear);
        int intMonth = Integer.parseInt(strMonth);
        int intDay = Integer.parseInt(strDay);
        Integer[] longMonths = {1, 3, 5, 7, 8, 10, 12};
        Integer[] shortMonths = {4, 6, 9, 11};
        int day_max = 30;
        List<Integer> longMonthList = Arrays.asList(longMonths);
        List<Integer> shortMonthList = Arrays.asList(shortMonths);
        if (longMonthList.contains(intMonth)) {
            day_max = 31;
        } else if (shortMonthList.contains(intMonth)) {
            day_max = 30;
        } else {
            // Any month outside both lists falls here, and the range check then rejects 0 or
            // values above 12.
            day_max = (((intYear % 4 == 0 && intYear % 100 > 0) || intYear % 400 == 0)) ? 29 : 28;
        }
        if (!((intMonth > 0 && intMonth <= 12) && (intDay > 0 && intDay <= day_max))) {
            return false;
        }
// 判断地区码
        String h = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91 ";
        if (h.indexOf(Ai.substring(0, 2)) == -1) {
            return false;
        }

// 判断最后一位的值
        int TotalmulAiWi = 0;
        // The sum of each digit times its getWi() weight, taken modulo 11, indexes getValCodeArr,
        // so those arrays need at least 17 and 11 entries.
        for (int i = 0; i < 17; i++) {
            TotalmulAiWi = TotalmulAiWi
                    + Integer.parseInt(String.valueOf(Ai.charAt(i)))
                    * Integer.parseInt(String.valueOf(globalContext.getWi()[i]));
        }
        int modValue = TotalmulAiWi % 11;
        String strVerifyCode = globalContext.getValCodeArr()[modValue];
        Ai = Ai + strVerifyCode;
        // A 15-digit number skips this comparison, so the code appended above is not checked for
        // it.
        if (str.length() == 18) {
            if (Ai.equals(str) == false) {
                return false;
            }
        }

        return true;
    }
}
