/*
 * Holds the data for one button, a value field plus a title and an English title, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes the three strings in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR is what the platform uses to rebuild single instances and arrays.
 */
package com.wellebex.udb.response.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceButtonRes implements Parcelable {
	private String	buttonBs;
	private String	buttonTitle;
	private String	buttonTitleEN;

	/**
	 * Kept alongside the Parcel constructor so an instance can be built empty and filled through
	 * setters.
	 */
	public FaceButtonRes() {

	}

	public String getButtonBs() {
		return buttonBs;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

	public String getButtonTitleEN() {
		return buttonTitleEN;
	}

	public void setButtonBs(String buttonBs) {
		this.buttonBs = buttonBs;
	}

	public void setButtonTitle(String buttonTitle) {
		this.buttonTitle = buttonTitle;
	}

	public void setButtonTitleEN(String buttonTitleEN) {
		this.buttonTitleEN = buttonTitleEN;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the Parcel constructor; writeString accepts null, and
		// readString returns it as null.
		dest.writeString(this.buttonBs);
		dest.writeString(this.buttonTitle);
		dest.writeString(this.buttonTitleEN);
	}

	protected FaceButtonRes(Parcel in) {
		this.buttonBs = in.readString();
		this.buttonTitle = in.readString();
		this.buttonTitleEN = in.readString();
	}

	public static final Creator<FaceButtonRes>	CREATOR	= new Creator<FaceButtonRes>() {
															@Override
															public FaceButtonRes createFromParcel(
																	Parcel source) {
																return new FaceButtonRes(
																		source);
															}

															@Override
															public FaceButtonRes[] newArray(
																	int size) {
																return new FaceButtonRes[size];
															}
														};
}
