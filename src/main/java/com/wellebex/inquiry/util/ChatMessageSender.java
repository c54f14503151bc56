/*
 * Sends chat messages through IMManager and reports the outcome as EventBus events.
 * sendTypedMessage picks a summary text for each entity type and passes it on. sendMessage and
 * sendCustomMessage then choose either a resend or a type-specific send, store the returned
 * message id on the entity and post a record event. The shared callback posts a holder event on
 * failure. On success it posts an info event and saves the consultation record from the
 * SaveMsgEntity. For text or audio messages with needSaveLocal set, it also queries the
 * consultation or registration status of the order.
 */
package com.wellebex.inquiry.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.entity.SaveMsgEntity;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.DocumentMessageEntity;
import com.wellebex.multimedia.entity.im.InspectionMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.ui.supertoasts.SuperToast;

import de.greenrobot.event.EventBus;

import app.message.CustomMessageHolder;
import app.message.CustomMessageInfo;
import app.message.CustomMessageRecord;

import java.io.File;

public class ChatMessageSender {
	/**
	 * 发送特定格式消息
	 */
	public static void sendTypedMessage(Resources resources,
			BaseCustomMessageEntity customMessageEntity, SaveMsgEntity saveMsgEntity,
			IMUserInfoEntity userInfoEntity, boolean needSaveLocal) {
		// The summary saved with the record: a text message's own content, or a localized type
		// label for the other known types.
		String content;
		if (customMessageEntity instanceof MultimediaChatTextEntity) {
			content = customMessageEntity.getContent();
		} else if (customMessageEntity instanceof MultimediaChatAudioEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_audio);
		} else if (customMessageEntity instanceof MultimediaChatPicEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_image);
		} else if (customMessageEntity instanceof PrescriptionOldMessageEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_prescription_pic);
		} else if (customMessageEntity instanceof TreatmentEndingResponseEntity) {
			content = resources
					.getString(R.string.wellebex_message_summary_end_consulation_response_no);
		} else if (customMessageEntity instanceof ConsPrescriptionMessageEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_prescription);
		} else if (customMessageEntity instanceof CheckMessageEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_check);
		} else if (customMessageEntity instanceof InspectionMessageEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_inspection);
		} else if (customMessageEntity instanceof DocumentMessageEntity) {
			content = resources.getString(R.string.wellebex_message_content_type_document);
		} else {
			// Unknown entity types get null content, which sendCustomMessage rejects with a toast
			// before anything is sent.
			content = null;
		}
		// needMsgId is passed as true, so this path always goes through resendMessage with the
		// entity's existing msgId instead of a type-specific send.
		sendMessage(content, customMessageEntity, saveMsgEntity, userInfoEntity, true,
				needSaveLocal);
	}

	/**
	 * 保存消息记录
	 */
	public static void sendConsultationMessage(String content, SaveMsgEntity saveMessageEntity) {
		// Stores the given summary text together with every field of the SaveMsgEntity;
		// saveMessageEntity must not be null.
		InquiryChatUtils.saveMessageRecord(saveMessageEntity.getOrderIdStr(),
				saveMessageEntity.getPatId(), saveMessageEntity.getDocPic(),
				saveMessageEntity.getDocName(), content, saveMessageEntity.getPatName(),
				saveMessageEntity.getDocSect(), saveMessageEntity.getClassType(),
				saveMessageEntity.getSessionId(), saveMessageEntity.getDocId(),
				saveMessageEntity.getDcbId(), saveMessageEntity.getConsTypeName());
	}

	/**
	 * 发送消息
	 */
	public static void sendMessage(String content,
			BaseCustomMessageEntity baseCustomMessageEntity, SaveMsgEntity saveMsgEntity,
			IMUserInfoEntity userInfoEntity, boolean needMsgId, boolean needSaveLocal) {
		// postSendEvent is fixed to true, so every send through this method posts a
		// CustomMessageRecord.
		sendCustomMessage(content, baseCustomMessageEntity, saveMsgEntity, userInfoEntity,
				needMsgId, true, needSaveLocal);
	}

	/**
	 * 发送消息
	 * 
	 * @param needMsgId
	 *            是否沿用消息已有的msgId
	 * @param postSendEvent
	 *            是否发出消息记录事件
	 */
	public static void sendCustomMessage(String content,
			BaseCustomMessageEntity baseCustomMessageEntity, SaveMsgEntity saveMsgEntity,
			IMUserInfoEntity userInfoEntity, boolean needMsgId, boolean postSendEvent,
			boolean needSaveLocal) {
		// Empty or null content aborts with a white toast shown for a duration of 4500; no send
		// happens, msgId is left unchanged and no events are posted.
		if (TextUtils.isEmpty(content)) {
			ToastHelper.showToastWithColor(AppManager.getInstance().getApplication()
					.getApplicationContext(), AppManager.getInstance().getApplication()
					.getApplicationContext().getResources().getString(R.string.hs_chat_msg_notnull), SuperToast.Background.WHITE, 4500);
			return;
		}
		CustomMessageSendCallback mCallback = new CustomMessageSendCallback() {
			/**
			 * 发送失败
			 */
			@Override
			public void onSendFailed(BaseCustomMessageEntity baseCustomMessageEntity,
					int statusCode, Throwable errorResponse) {
				// Failure only posts a CustomMessageHolder for the entity; no record is saved and
				// no order status is queried.
				EventBus.getDefault().post(new CustomMessageHolder(baseCustomMessageEntity));
			}

			/**
			 * 发送成功
			 */
			@Override
			public void onSendSuccess(BaseCustomMessageEntity sentEntity) {
				EventBus.getDefault().post(new CustomMessageInfo(sentEntity));
                // Saves the summary text captured from the outer call, not the sent entity's
                // content.
                sendConsultationMessage(content, saveMsgEntity);
				// Only text and audio messages trigger the order status query, and only when
				// needSaveLocal is set.
				if (needSaveLocal
						&& (sentEntity instanceof MultimediaChatTextEntity || sentEntity instanceof MultimediaChatAudioEntity)) {
					// The comparison ignores case; userInfoEntity must be non-null here, or this
					// line throws.
					if (MessageClassType.INTERNET.getClassType().equalsIgnoreCase(
							userInfoEntity.getClassType())) {
						// The order id comes from the entity passed to sendCustomMessage, not from
						// the entity handed to the callback.
						markInternetOrder(baseCustomMessageEntity.getOrderId());
					} else {
						markHospitalOrder(baseCustomMessageEntity.getOrderId());
					}
				}
			}
		};
		String msgId;
		// With needMsgId true, the entity's type is ignored and the existing msgId is resent.
		if (needMsgId) {
			msgId = baseCustomMessageEntity.getMsgId();
			IMManager.getInstance()
					.resendMessage(msgId, userInfoEntity, mCallback);
		} else if (baseCustomMessageEntity instanceof MultimediaChatTextEntity) {
			msgId = IMManager.getInstance().sendTextMessageAsync(baseCustomMessageEntity.getContent(), userInfoEntity, mCallback);
		} else if (baseCustomMessageEntity instanceof MultimediaChatAudioEntity) {
			MultimediaChatAudioEntity audioEntity = (MultimediaChatAudioEntity) baseCustomMessageEntity;
			msgId = IMManager.getInstance().sendAudioMessageAsync(audioEntity.getPath(), audioEntity.getDuration(), userInfoEntity, mCallback);
		} else if (baseCustomMessageEntity instanceof MultimediaChatPicEntity) {
			MultimediaChatPicEntity picEntity = (MultimediaChatPicEntity) baseCustomMessageEntity;
			msgId =IMManager.getInstance().sendImageMessageAsync(new File(picEntity.getImageUrl()), userInfoEntity, mCallback);
		} else if (baseCustomMessageEntity instanceof MultimediaChatLocationEntity) {
			MultimediaChatLocationEntity locationEntity = (MultimediaChatLocationEntity) baseCustomMessageEntity;
			msgId = IMManager.getInstance().sendLocationMessageAsync(locationEntity.getLatitude(), locationEntity.getLongitude(), locationEntity.getAddress(), userInfoEntity, mCallback);
		}else{
		    msgId=IMManager.getInstance().sendMessageAsync(baseCustomMessageEntity, userInfoEntity, mCallback);
		}
		// The id from the send call, or the existing one on resend, is written back before the
		// record event is posted, so listeners see the entity with its id.
		baseCustomMessageEntity.setMsgId(msgId);
		if (postSendEvent) {
			EventBus.getDefault().post(new CustomMessageRecord(baseCustomMessageEntity));
		}
	}

	/**
	 * Long.valueOf throws NumberFormatException for a null or non-numeric id; the empty catch
	 * swallows that and any failure of the request, so a bad id just skips the query.
	 */
	private static void markInternetOrder(String orderId) {
		try {
			OnlineInquiryRequest.queryConsultationStatus(AppManager.getInstance().getApplication()
					.getApplicationContext(), Long.valueOf(orderId), null);
		} catch (Exception e) {
		}
	}

	/**
	 * Mirrors markInternetOrder, but queries registration availability for non-internet
	 * conversations.
	 */
	private static void markHospitalOrder(String orderId) {
		try {
			OnlineInquiryRequest.queryRegAvailable(AppManager.getInstance().getApplication()
					.getApplicationContext(), Long.valueOf(orderId), null);
		} catch (Exception e) {
		}
	}
}
