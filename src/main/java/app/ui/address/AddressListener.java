/*
 * Callbacks for a receiving address when it is loaded, selected with an isBack flag, or saved.
 */
package app.ui.address;

import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;

public interface AddressListener {
    void onAddressLoaded(RecvAddrRes recvAddrRes);
    void onAddressSelected(RecvAddrRes recvAddrRes, boolean isBack);

    void onAddressSaved( RecvAddrRes recvAddrRes);
}
