package callbacks

import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes

/** A schedule chosen by its register button. */
interface ScheduleSelectListener : RegBtnListener {
    fun onSelected(rep: OnlineSchlistRes)

    override fun onRegBtnClick(schVO: OnlineSchlistRes) = onSelected(schVO)
}
