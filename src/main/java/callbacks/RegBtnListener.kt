package callbacks

import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes

/** The register button of a schedule row. */
interface RegBtnListener {
    fun onRegBtnClick(schVO: OnlineSchlistRes)
}
