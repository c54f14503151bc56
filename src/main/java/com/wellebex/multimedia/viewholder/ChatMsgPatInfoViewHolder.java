/*
 * Renders a patient case-information card. The card has a title, a combined line of name, age,
 * sex, weight and height, several optional labelled rows, and a horizontal strip of uploaded
 * pictures that is inflated lazily. createContentView inflates the card, caches its views and
 * sizes the row by the edit flag. bindMessageContent fills the card from a PatientMessageEntity
 * and sets each optional row to shown or hidden on every bind, so a reused card does not keep an
 * earlier message's rows. A tap calls onLongRange on the click listener with the patient id, a
 * parsed order id and the subConsType extension value when present.
 */
package com.wellebex.multimedia.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.adapter.ChatImageAdapter;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.PatientMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.multimedia.view.ComposingTextView;

import java.util.List;

/**
 * 病例资料的ViewHolder
 */
public class ChatMsgPatInfoViewHolder extends ChatMsgBaseViewHolder {
    private LinearLayout card;
    private TextView titleText;
    private TextView contentOneText;
    private ComposingTextView contentTwoText;
    private ComposingTextView contentThreeText;
    private ComposingTextView contentFourText;
    private ComposingTextView contentFiveText;
    private ComposingTextView contentSixText;
    private ComposingTextView deptNameText;
    // 图片列表
    private ViewStub imageStub;
    /**
     * Stays null until a message with pictures is bound; after that it replaces imageStub in the
     * layout.
     */
    private View imageContainer;
    private RecyclerView recyclerView;
    private TextView imageCountText;
    /**
     * Created together with the picture strip and reused for later binds. It keeps the listener
     * that was current when it was created.
     */
    private ChatImageAdapter imageAdapter;


    public ChatMsgPatInfoViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        card = (LinearLayout) layoutInflater.inflate(R.layout.hs_item_chat_msg_pat_info, null);
        card.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        card.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = card.findViewById(R.id.titleTV);
        contentOneText = card.findViewById(R.id.contentOneTV);
        contentTwoText = card.findViewById(R.id.contentTwoTV);
        contentThreeText = card.findViewById(R.id.contentThreeTV);
        contentFourText = card.findViewById(R.id.contentFourTV);
        contentFiveText = card.findViewById(R.id.contentFiveTV);
        contentSixText = card.findViewById(R.id.contentSixTV);
        deptNameText = card.findViewById(R.id.contentDeptNameTV);

        imageStub = card.findViewById(R.id.imageVS);

        // Edit mode collapses the whole row to zero height; otherwise the row wraps its content
        // (-2).
        if (edit) {
            itemView.getLayoutParams().height = 0;// 编辑模式下隐藏
        } else {
            itemView.getLayoutParams().height = -2;
        }

        return card;
    }


    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> msgEntity, int position) {
        final Object messageInfo = msgEntity.getMessageInfo();
        // Binding stops when the base-class check, given the edit flag, returns true.
        if (shouldShowItemOfClass(edit, messageInfo, PatientMessageEntity.class)) {
            return;
        }
        // Same tip rule as the report card: shown for the patient app, a LEFT-side message and
        // showTip set, and hidden otherwise.
        if (appType == AppTypeEnum.PAT && msgEntity.getMessageSourceType() == MessageSourceType.LEFT && showTip) {
            card.findViewById(R.id.healthTipTV).setVisibility(View.VISIBLE);
        } else {
            card.findViewById(R.id.healthTipTV).setVisibility(View.GONE);
        }

        final PatientMessageEntity patientData = (PatientMessageEntity) messageInfo;
        titleText.setText(patientData.getUserTitle());

        // 姓名，年龄，性别，体重，身高
        String patName = patientData.getPatName();
        // A null name starts the line empty. Each later part is added only when it is non-empty,
        // with two spaces before it.
        StringBuilder stringBuilder = new StringBuilder(patName != null ? patName : "");

        String patAge = patientData.getPatAge();
        String patSex = patientData.getPatSex();
        String weight = patientData.getWeight();
        String height = patientData.getHeight();

        if (!TextUtils.isEmpty(patAge)) {
            stringBuilder.append("  ").append(patAge);
        }
        if (!TextUtils.isEmpty(patSex)) {
            stringBuilder.append("  ").append(patSex);
        }
        if (!TextUtils.isEmpty(weight)) {
            // A trailing .0 is dropped so whole numbers print plainly. For example, name A, age
            // 30, an empty sex and weight 65.0 give A  30  65 followed by the weight unit.
            if (weight.endsWith(".0")) {
                weight = weight.replace(".0", "");
            }
            stringBuilder.append("  ").append(weight).append(resources.getString(R.string.hs_weight_unit_hint));
        }
        if (!TextUtils.isEmpty(height)) {
            if (height.endsWith(".0")) {
                height = height.replace(".0", "");
            }
            stringBuilder.append("  ").append(height).append(resources.getString(R.string.hs_height_unit_hint));
        }
        contentOneText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_pat_name_label, stringBuilder.toString()));

        // 就诊类型
        String fvSvType = patientData.getFvSvType();
        // Each optional row below is hidden when its value is empty. Otherwise it is shown, capped
        // in width and labelled; setting both states keeps a reused card consistent.
        if (StringUtils2.isEmpty(fvSvType)) {
            contentTwoText.setVisibility(View.GONE);
        } else {
            contentTwoText.setVisibility(View.VISIBLE);
            // The cap is two thirds of the screen minus 20dp; on a 1080 px screen that is 720 px
            // less 20dp in pixels.
            contentTwoText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            contentTwoText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_medical_treatment_label, fvSvType));
        }

        //就诊卡号
        String patCardNo = patientData.getPatCardNo();
        if (TextUtils.isEmpty(patCardNo)) {
            contentFiveText.setVisibility(View.GONE);
        } else {
            contentFiveText.setVisibility(View.VISIBLE);
            contentFiveText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            contentFiveText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_medical_patcard_label, patCardNo));
        }

        //医保名称
        String medInsName = patientData.getMedInsName();
        if (TextUtils.isEmpty(medInsName)) {
            contentSixText.setVisibility(View.GONE);
        } else {
            contentSixText.setVisibility(View.VISIBLE);
            contentSixText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            contentSixText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_medical_medInsName_label, medInsName));
        }

        //科室名
        String deptName = patientData.getDeptName();
        if (TextUtils.isEmpty(deptName)) {
            deptNameText.setVisibility(View.GONE);
        } else {
            deptNameText.setVisibility(View.VISIBLE);
            deptNameText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            deptNameText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_medical_deptName_label, deptName));
        }

        //就诊机构
        String fvHosName = patientData.getFvHosName();
        // The rows are filled in this sequence, but their order on screen comes from the layout.
        if (StringUtils2.isEmpty(fvHosName)) {
            contentThreeText.setVisibility(View.GONE);
        } else {
            contentThreeText.setVisibility(View.VISIBLE);
            contentThreeText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            contentThreeText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_medical_organ_label, fvHosName));
        }

        //患者简述
        if (StringUtils2.isEmpty(patientData.getPatWords())) {
            contentFourText.setVisibility(View.GONE);
        } else {
            contentFourText.setVisibility(View.VISIBLE);
            contentFourText.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - AppDeviceUtils.dpToPx(20.0F));
            contentFourText.setText(ChatClassTypeUtils.getFormattedString(resources, R.string.hs_chat_msg_disease_desc_label, patientData.getPatWords()));
        }

        // 图片列表
        List<String> patUploadPics = patientData.getPatUploadPics();
        // The stub is inflated only the first time pictures arrive. The recycler, its horizontal
        // layout manager, its decoration and its adapter are set up at that point, and later binds
        // just show the existing strip again.
        if (!ListUtils.isEmpty(patUploadPics)) {
            if (imageContainer == null) {
                imageContainer = imageStub.inflate();
                recyclerView = imageContainer.findViewById(R.id.recyclerView);
                imageCountText = imageContainer.findViewById(R.id.imageCountTV);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new ChatImageAdapter.ImageDecoration());
                imageAdapter = new ChatImageAdapter(chatMsgClickListener);
                recyclerView.setAdapter(imageAdapter);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
            }
            // The label gets the picture count, for example 3 for a list of three entries.
            imageCountText.setText(resources.getString(R.string.hs_chat_msg_pic_label, patUploadPics.size()));
            imageAdapter.setImages(patUploadPics);
        } else {
            // With no pictures, the strip is hidden only if it was ever inflated; a stub that was
            // never inflated takes no space.
            if (imageContainer != null) {
                imageContainer.setVisibility(View.GONE);
            }
        }

        // 点击事件
        card.setOnClickListener(v -> onRootClick(patientData, v));
    }

    private void onRootClick(PatientMessageEntity data, View v) {
        // Without a listener nothing happens, and no order id is parsed.
        if (chatMsgClickListener != null) {
            // orderId stays null when the conversion throws; the exception is logged rather than
            // propagated, and the call still goes out.
            Long orderId = null;
            try {
                orderId = Long.valueOf(data.getOrderId());
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
            }
            // The third argument is the subConsType entry of the remote extension as text, or null
            // when the extension or that entry is missing.
            if (data.getRemoteExtension() != null && data.getRemoteExtension().get("subConsType") != null) {
                chatMsgClickListener.onLongRange(data.getPatId(), orderId, data.getRemoteExtension().get("subConsType").toString());
            } else {
                chatMsgClickListener.onLongRange(data.getPatId(), orderId, null);
            }
        }
    }

}
