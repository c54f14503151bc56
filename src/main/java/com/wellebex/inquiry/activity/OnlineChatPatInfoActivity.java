/*
 * Shows one consultation's patient details. The activity reads a registration id and a
 * consultation type from its launching intent, asks OnlineInquiryRequest.queryPatientInfo for the
 * record, and bindPatInfo fills the avatar, name, age and gender line, topic, allergy, medication,
 * description, problem text and an image grid. The screen moves through default, loading, empty,
 * fail and content states, and a failure turns the fail view into a retry button. Tapping a grid
 * image opens the image viewer with every URL held by patWordsAdapter. The activity adds itself as
 * a user status listener in initEvents, removes itself in onDestroy, and finishes when a login is
 * reported.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ImageGridAdapter;
import com.wellebex.inquiry.view.DiseaseImageGridView;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.OnlinePatInfoRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.roundImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineChatPatInfoActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RoundedImageView patHeadIV;
    @InjectView
    private TextView patNameTxt;
    @InjectView
    private TextView patAgeSexTxt;
    @InjectView
    private LinearLayout consTopicLayout;
    @InjectView
    private TextView consTopicTV;
    @InjectView
    private LinearLayout allergicLayout;
    @InjectView
    private TextView allergicTV;
    @InjectView
    private TextView medicationInfoTV;
    @InjectView
    private TextView illnessDescTV;
    @InjectView
    private TextView solveProblemTitleTV;
    @InjectView
    private TextView solveProblemTV;
    @InjectView
    private LinearLayout picContainer;
    @InjectView
    private DiseaseImageGridView picIg;

    private Long regId;
    private String consType;
    private ImageGridAdapter patWordsAdapter;
    /**
     * Opens the viewer with request code 1007, passing the adapter's image list, the tapped
     * position as tabIndex and showDeleteBtn set to false.
     */
    AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!(view.getTag() instanceof String)) {
                // only items tagged with a String open the image viewer
                return;
            }
            Intent intent = new Intent(OnlineChatActionConstants.ACTION_ONLINE_SHOW_IMAGES.val());
            // The listener is attached only right after patWordsAdapter is assigned in
            // bindPatInfo; if the adapter were null, the intent would go out without img_url.
            if (patWordsAdapter != null) {
                intent.putStringArrayListExtra("img_url", patWordsAdapter.getImages());
            }
            intent.putExtra("showDeleteBtn", false);
            intent.putExtra("tabIndex", position);
            OnlineChatPatInfoActivity.this.startActivityForResult(intent, 1007);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_pat_info;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);

        // The default state shows first. If the intent parameters load, loadPatInfo switches to
        // loading; otherwise the empty view is selected and no request is sent.
        showDefaultState();
        if (loadIntentParams()) {
            loadPatInfo();
        } else {
            selectStateView(emptyIndex);
        }

    }


    private boolean loadIntentParams() {
        Intent intent = getIntent();
        // The method returns true as soon as an intent exists, whatever its extras hold; the -666
        // and empty consType test is reached only when getIntent() returns null.
        if (intent != null) {
            // -666 marks a missing regId
            regId = intent.getLongExtra("regId", -666);
            consType = intent.getStringExtra("consType");
            return true;
        } else if (-666 == regId || TextUtils.isEmpty(consType)) {
            return false;
        }
        return true;
    }

    private void loadPatInfo() {
        showLoadingState();
        // Both callbacks call showContent before they pick a state view, and a response with no
        // entity selects the empty view instead of content.
        OnlineInquiryRequest.queryPatientInfo(this, regId, consType, new IHttpRequestTimeListener<OnlinePatInfoRes>() {
            @Override
            public void onRequestTime(OnlinePatInfoRes responseEntity, List<OnlinePatInfoRes> responseEntityList, String easyJsonResult, String serverTime, String result) {
                showContent();

                if (responseEntity == null) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    bindPatInfo(responseEntity);
                }
            }

            @Override
            public void onFail(String error_no, String error_info) {
                showContent();
                // A tap re-runs loadPatInfo, which shows loading again and sends a fresh request;
                // each failure sets a new click listener that replaces the previous one.
                selectStateView(failIndex).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPatInfo();
                    }
                });
            }
        });
    }

    private void bindPatInfo(OnlinePatInfoRes pInfoRes) {
        Integer sex = pInfoRes.getSex();
        // Sex 0 selects the female avatar; null or any other value, including a negative one,
        // falls back to the male avatar.
        int resId = sex != null && sex == 0 ? R.drawable.hs_avatar_female : R.drawable.hs_avatar_male;
        patHeadIV.setImageResource(resId);

        patNameTxt.setText(pInfoRes.getPatName());
        // A null age becomes an empty string; otherwise the number is followed by a fixed suffix.
        String age = pInfoRes.getAge() == null ? "" : pInfoRes.getAge() + "\u5c81";
        String genderStr = null;
        String[] imgUrlArr = null;
        // Gender text is looked up only for a non-negative sex, so a null or negative sex leaves
        // genderStr null, and the branches below treat it as unknown.
        if (sex != null && sex >= 0) {
            genderStr = SystemSetUtils.getGenderText(sex);
        }

        StringBuffer patInfo = new StringBuffer();

        // Each missing part is replaced by the unknown hint, with two spaces between the parts.
        // For example, age 30 with a null sex gives the age text, two spaces, then the hint. When
        // both parts are missing, only one hint appears.
        if (TextUtils.isEmpty(age) && TextUtils.isEmpty(genderStr)) {
            patInfo.append(getString(R.string.wellebex_inquiry_pat_unknown_hint));
        } else if (TextUtils.isEmpty(age)) {
            patInfo.append(getString(R.string.wellebex_inquiry_pat_unknown_hint));
            patInfo.append("  ");
            patInfo.append(genderStr);
        } else if (TextUtils.isEmpty(genderStr)) {
            patInfo.append(age);
            patInfo.append("  ");
            patInfo.append(getString(R.string.wellebex_inquiry_pat_unknown_hint));
        } else {
            patInfo.append(age);
            patInfo.append("  ");
            patInfo.append(genderStr);
        }
        patAgeSexTxt.setText(patInfo.toString().trim());

        if (TextUtils.isEmpty(pInfoRes.getOltTopic())) {
            consTopicLayout.setVisibility(View.GONE);
        } else {
            consTopicLayout.setVisibility(View.VISIBLE);
            consTopicTV.setText(pInfoRes.getOltTopic());
        }

        medicationInfoTV.setText(pInfoRes.getPharmacyDesc());
        illnessDescTV.setText(pInfoRes.getPatWords());

        if (TextUtils.isEmpty(pInfoRes.getAllergic())) {
            allergicLayout.setVisibility(View.GONE);
        } else {
            allergicLayout.setVisibility(View.VISIBLE);
            allergicTV.setText(pInfoRes.getAllergic());
        }

        // A consType equal to the OLT name picks the OLT label, and any other type gets the
        // general label.
        solveProblemTitleTV.setText(consType.equals(ChatMessageConsType.OLT.getName()) ? R.string.hs_inquiry_solve_problem_olt_label : R.string.hs_inquiry_solve_problem_label);
        solveProblemTV.setText(pInfoRes.getSolveProblem());

        picIg.setCanShowHintView(false);

        // Image URLs arrive as one comma-separated string, so "a,b" gives two grid items. A null
        // or empty string, or one made only of commas (it splits to an empty array), hides the
        // container.
        if (!TextUtils.isEmpty(pInfoRes.getPatWordsImgs())) {
            imgUrlArr = pInfoRes.getPatWordsImgs().split(",");
        }

        if (imgUrlArr != null && imgUrlArr.length > 0) {
            ArrayList<String> urlList = new ArrayList<>();
            for (String url : imgUrlArr) {
                urlList.add(url);
            }

            picContainer.setVisibility(View.VISIBLE);
            // The adapter is built with the URL count as its third argument and kept in
            // patWordsAdapter, because the click listener reads its images.
            patWordsAdapter = new ImageGridAdapter(this, urlList, urlList.size());
            picIg.setAdapter(patWordsAdapter);
            picIg.setOnItemClickListener(imageItemClickListener);
        } else {
            picContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // This removal balances the addStatusListener call in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * A login report closes this screen, and logout needs no action.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

}
