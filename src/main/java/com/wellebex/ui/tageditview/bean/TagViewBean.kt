/*
 * Makes a tag's selection flag and text parcelable. isSelected is written first and text second,
 * and the Parcel constructor must read them back in that same order.
 */
package com.wellebex.ui.tageditview.bean

import android.os.Parcel
import android.os.Parcelable

open class TagViewBean() : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  var isSelected: Boolean? = false
  var text: String? = null

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeValue(isSelected)
    dest.writeString(text)
  }

  protected constructor(`in`: Parcel?) : this() {
    // A null parcel or a non-Boolean value leaves isSelected false, and with a null parcel text
    // reads as null.
    isSelected = `in`?.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
    text = `in`?.readString()
  }

  companion object TagViewCompanion {
    /**
     * JvmField exposes CREATOR as the static field Android looks up when rebuilding a Parcelable.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TagViewBean> = object : Parcelable.Creator<TagViewBean> {
      override fun createFromParcel(source: Parcel?): TagViewBean? {
        return TagViewBean(source)
      }

      override fun newArray(size: Int): Array<TagViewBean?> {
        return arrayOfNulls(size)
      }
    }
  }
}
