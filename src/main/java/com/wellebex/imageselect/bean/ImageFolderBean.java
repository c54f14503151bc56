/*
 * Carries one image or folder entry, holding its path, cover path, photo count, title, total
 * images, grid position and selection index. It can be passed between Android components as a
 * Parcelable.
 */
package com.wellebex.imageselect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFolderBean implements Parcelable {

	private String path;

	private String coverPath;

	private int photoCount = 0;// 图片数量

	private String title;// 文件夹名称

	/**
	 * PhotoGridAdapter keeps this as the bean's 1-based order in the selected list.
	 */
	private int selectedIndex;

	private int totalImages;

	/**
	 * Public as well as reached through its getter and setter; PhotoGridAdapter sets it on each
	 * bind.
	 */
	public int position;

	public ImageFolderBean() {
		super();
	}

	public int getTotalImages() {
		return totalImages;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public int getPosition() {
		return position;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setTotalImages(final int totalImages) {
		this.totalImages = totalImages;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setPath(final String imageId) {
		this.path = imageId;
	}

	public void setPhotoCount(final int photoCount) {
		this.photoCount = photoCount;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Fields are written in a fixed order that the Parcel constructor must read back exactly,
		// so a new field has to be added at the same place in both.
		parcel.writeString(path);
		parcel.writeString(coverPath);
		parcel.writeInt(photoCount);
		parcel.writeString(title);
		parcel.writeInt(selectedIndex);
		parcel.writeInt(totalImages);
		parcel.writeInt(position);
	}

	protected ImageFolderBean (Parcel in) {
		path = in.readString();
		coverPath = in.readString();
		photoCount = in.readInt();
		title = in.readString();
		selectedIndex = in.readInt();
		totalImages = in.readInt();
		position = in.readInt();
	}

	/**
	 * Used by the platform to rebuild single beans and arrays of beans from a Parcel.
	 */
	public static final Parcelable.Creator<ImageFolderBean> CREATOR = new Parcelable.Creator<ImageFolderBean>() {

		@Override
		public ImageFolderBean createFromParcel(Parcel source) {
			return new ImageFolderBean(source);
		}

		@Override
		public ImageFolderBean[] newArray(int size) {
			return new ImageFolderBean[size];
		}
	};
}
