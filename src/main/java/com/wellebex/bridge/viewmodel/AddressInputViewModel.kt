/*
 * Holds address form state in a ViewModel so it survives configuration changes. hasAnyInput
 * reports whether the name, phone or region contains non-blank text.
 */
package com.wellebex.bridge.viewmodel

import androidx.lifecycle.ViewModel
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes

class AddressInputViewModel : ViewModel() {

    var addressId: Long? = null
    var selectedAddress: RecvAddrRes? = null
    var receiverName: String? = null
    var receiverPhone: String? = null
    var regionText: String? = null
    var detailAddress: String? = null

    fun setReceiverInfo(name: String?, phone: String?, region: String?) {
        receiverName = name
        receiverPhone = phone
        regionText = region
    }

    /**
     * detailAddress, addressId and selectedAddress are not checked, so text only in the detail
     * field counts as no input.
     */
    fun hasAnyInput(): Boolean {
        return !receiverName.isNullOrBlank() || !receiverPhone.isNullOrBlank() || !regionText.isNullOrBlank()
    }
}
