/*
 * Holds one page of RecvAddrRes entries together with its page size, page number, total, page
 * count and previous/next flags. It implements Parcelable so that a page can pass between Android
 * components. CREATOR routes unparcelling through the Parcel constructor, and each element of the
 * list is written and read through RecvAddrRes's own Parcelable code.
 */
package com.wellebex.systemset.netbiz.response.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecvAddrListRes implements Parcelable {

    private Integer pageSize;
    private Integer pages;
    private Boolean hasNextPage;
    private Boolean hasPreviousPage;
    private Integer pageNum;
    private Integer total;
    private List<RecvAddrRes> list;

    /**
     * Android looks this field up by name to rebuild a page from a Parcel.
     */
    public static final Creator<RecvAddrListRes> CREATOR = new Creator<RecvAddrListRes>() {
        @Override
        public RecvAddrListRes createFromParcel(Parcel in) {
            return new RecvAddrListRes(in);
        }

        @Override
        public RecvAddrListRes[] newArray(int size) {
            return new RecvAddrListRes[size];
        }
    };

    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public Boolean getHasPreviousPage() {
        return hasPreviousPage;
    }

    public List<RecvAddrRes> getList() {
        return list;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPages() {
        return pages;
    }

    public Integer getTotal() {
        return total;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(Boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setList(List<RecvAddrRes> list) {
        this.list = list;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order pageSize, pageNum, total, pages, then the two flags, then the list, must match the Parcel
     * constructor. The four counters are unboxed to int here, so they must be non-null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageSize);
        dest.writeInt(pageNum);
        dest.writeInt(total);
        dest.writeInt(pages);
        // String.valueOf turns a null flag into the text "null" instead of throwing an exception.
        dest.writeString(String.valueOf(hasPreviousPage));
        dest.writeString(String.valueOf(hasNextPage));
        dest.writeList(list);
    }

    /**
     * Leaves every field null, so the four counters must be set before writeToParcel can be
     * called.
     */
    public RecvAddrListRes() {
    }

    public RecvAddrListRes(Parcel in) {
        pageSize = in.readInt();
        pageNum = in.readInt();
        total = in.readInt();
        pages = in.readInt();
        // Boolean.parseBoolean returns true only for "true", ignoring case, so a flag that was
        // null when written comes back as false, never null.
        hasPreviousPage = Boolean.parseBoolean(in.readString());
        hasNextPage = Boolean.parseBoolean(in.readString());
        // readArrayList needs RecvAddrRes's class loader to resolve each element's CREATOR; a list
        // written as null reads back as null.
        list = in.readArrayList(RecvAddrRes.class.getClassLoader());
    }
}
