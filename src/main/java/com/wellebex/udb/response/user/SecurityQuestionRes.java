/*
 * Holds one security question with its id and text, and is Parcelable so that questions can be
 * passed between Android components. writeToParcel writes questionId and then question, and the
 * Parcel constructor reads them in that order. CREATOR rebuilds single instances and arrays from a
 * Parcel.
 */
package com.wellebex.udb.response.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityQuestionRes implements Parcelable {
	private String	questionId;
	private String	question;

	public SecurityQuestionRes() {

	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.questionId);
		dest.writeString(this.question);
	}

	/**
	 * Public here, unlike in FaceButtonRes. The reads must keep the order used in writeToParcel,
	 * or the id and the text swap.
	 */
	public SecurityQuestionRes(Parcel in) {
		this.questionId = in.readString();
		this.question = in.readString();
	}

	public static final Creator<SecurityQuestionRes>	CREATOR	= new Creator<SecurityQuestionRes>() {
																	@Override
																	public SecurityQuestionRes createFromParcel(
																			Parcel source) {
																		return new SecurityQuestionRes(
																				source);
																	}

																	@Override
																	public SecurityQuestionRes[] newArray(
																			int size) {
																		return new SecurityQuestionRes[size];
																	}
																};
}
