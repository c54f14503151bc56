/*
 * Bridges the PatientMessageHandler callbacks to consult-room click methods: each override passes
 * its arguments unchanged to one target, so a subclass implements only the targets. Several
 * pairings do not match by name: onPatientStart reaches onDoctorHeadClick, onLongRange reaches
 * onPatientInfoClick, onTextMessage reaches onImageClick, onCustomMessageClick reaches
 * onMessageLongClick, and onCustomMessageIndex reaches onResendClick. Every target is abstract
 * except onCheckInClick, whose default does nothing.
 */
package chatmsg;

import android.view.View;

import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.MedicationRemindMsgEntity;
import com.wellebex.multimedia.entity.im.PrpPayEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.view.VoiceView;

import java.util.List;

import app.chatui.PatientMessageHandler;

/** The consult room's clicks on chat rows: the message holders report through the handler, this turns each into its click. */
public abstract class ChatMsgListener extends PatientMessageHandler {

    public abstract void onDoctorHeadClick();

    public abstract void onImagesClick(List<String> urls, int index);

    public abstract void onFillinIllnessClick(FillinIllnessMsgEntity entity);

    public abstract void onLocationClick(Double latitude, Double longitude, String address);

    public abstract void onMedicationRemindClick(MedicationRemindMsgEntity entity);

    public abstract void onPrpPayClick(PrpPayEntity entity);

    public abstract void onPatientInfoClick(Long msgPatId, Long msgRegId, String msgPatName);

    public abstract void onRegInfoClick(RegInfoMsgEntity entity);

    public abstract void onDoctorInfoClick();

    public abstract void onImageClick(String url);

    public abstract void onMessageLongClick(View view, String content, BaseCustomMessageEntity entity, MessageDetailType type, MessageSourceType sourceType);

    public abstract void onResendClick(BaseCustomMessageEntity entity, int position);

    public abstract void onVoiceClick(String path, VoiceView view, long duration);

    public abstract void onVoiceComplete(VoiceView view);

    /**
     * Empty default, so a subclass that does not override it ignores check-in taps.
     */
    public void onCheckInClick(CheckInMsgEntity entity) {
    }

    public abstract void onConsPrescriptionClick(ConsPrescriptionMessageEntity entity, MessageSourceType sourceType);

    public abstract void onConsummatePatClick(ConsummatePatMessageEntity entity);

    @Override
    public void onPatientStart() {
        onDoctorHeadClick();
    }

    @Override
    public void onImageList(List<String> imageUrl, int position) {
        // The image list and tapped index pass through as they are; the index is not range-checked
        // here.
        onImagesClick(imageUrl, position);
    }

    @Override
    public void onFillinIllness(FillinIllnessMsgEntity entity) {
        onFillinIllnessClick(entity);
    }

    @Override
    public void onLocation(Double latitude, Double longitude, String address) {
        // Coordinates are boxed Doubles and may be null; they are forwarded without checks.
        onLocationClick(latitude, longitude, address);
    }

    @Override
    public void onMedicationRemind(MedicationRemindMsgEntity entity) {
        onMedicationRemindClick(entity);
    }

    @Override
    public void onPrpPay(PrpPayEntity entity) {
        onPrpPayClick(entity);
    }

    /**
     * Order is kept: id becomes the patient id, subId the registration id, and text the patient
     * name.
     */
    @Override
    public void onLongRange(Long id, Long subId, String text) {
        onPatientInfoClick(id, subId, text);
    }

    @Override
    public void onRegInfo(RegInfoMsgEntity entity) {
        onRegInfoClick(entity);
    }

    // The picture rows report a tapped picture's address as text.
    @Override
    public void onTextMessage(String text) {
        onImageClick(text);
    }

    @Override
    public void onCustomMessageClick(View view, String text, BaseCustomMessageEntity entity, MessageDetailType messageDetailType, MessageSourceType messageSourceType) {
        // All five values are forwarded as received, in the same order.
        onMessageLongClick(view, text, entity, messageDetailType, messageSourceType);
    }

    @Override
    public void onCustomMessageIndex(BaseCustomMessageEntity entity, int index) {
        // The index is handed on as the row position for a resend.
        onResendClick(entity, index);
    }

    @Override
    public void onVoicePlay(String url, VoiceView voiceView, long duration) {
        // The url reported by the row arrives as path, with the view and duration unchanged.
        onVoiceClick(url, voiceView, duration);
    }

    @Override
    public void onVoiceView(VoiceView voiceView) {
        // onVoiceComplete gets only the VoiceView; no path or duration is passed.
        onVoiceComplete(voiceView);
    }

    @Override
    public void onCheckIn(CheckInMsgEntity entity) {
        onCheckInClick(entity);
    }

    @Override
    public void onConsPrescription(ConsPrescriptionMessageEntity entity, MessageSourceType messageSourceType) {
        onConsPrescriptionClick(entity, messageSourceType);
    }

    @Override
    public void onConsummatePat(ConsummatePatMessageEntity entity) {
        onConsummatePatClick(entity);
    }
}
