/*
 * Parcelable holder for a description's text, image paths and allowShowEmr flag; writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.wellebex.inquiry.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiseaseDescription implements Parcelable{

    private String words;

    /**
     * Y survives only with the no-argument constructor; the other two constructors overwrite it,
     * even with null.
     */
    private String allowShowEmr = "Y";

    private List<String> imagePaths;

    public DiseaseDescription(String words, List<String> images,String allowShowEmr) {
        this.words = words;
        this.allowShowEmr = allowShowEmr;
        this.imagePaths = images;
    }

    public String getAllowShowEmr() {
        return allowShowEmr;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public String getWords() {
        return words;
    }

    public void setAllowShowEmr(String allowShowEmr) {
        this.allowShowEmr = allowShowEmr;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setWords(String words) {
        this.words = words;
    }

    private String getSubmitWords(String words){
        return words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is words, allowShowEmr, imagePaths; the Parcel constructor reads in this exact
        // order, so adding a field means changing both.
        dest.writeString(this.words);
        dest.writeString(this.allowShowEmr);
        dest.writeStringList(this.imagePaths);
    }

    public DiseaseDescription() {
    }

    protected DiseaseDescription(Parcel in) {
        this.words = in.readString();
        this.allowShowEmr = in.readString();
        // Builds a new ArrayList from the parcel; a null list written earlier comes back as null.
        this.imagePaths = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DiseaseDescription> CREATOR = new Parcelable.Creator<DiseaseDescription>() {
        @Override
        public DiseaseDescription createFromParcel(Parcel source) {
            return new DiseaseDescription(source);
        }

        @Override
        public DiseaseDescription[] newArray(int size) {
            return new DiseaseDescription[size];
        }
    };
}
