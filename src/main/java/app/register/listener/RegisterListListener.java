/*
 * Callbacks from a register list: an item click with its selection state, a slot choice, a
 * schedule choice given as a description with start and end times, a refresh, a detail click and a
 * keyed view click.
 */
package app.register.listener;

import android.view.View;

import com.wellebex.systemset.netbiz.response.register.RegisterListRes;

/**
 * 回调
 */

public interface RegisterListListener {

    void onRegisterItemClicked(RegisterListRes registerListRes, boolean selected, int position);

    void onRegisterSlotSelected(RegisterListRes registerListRes, int position);

    void onScheduleSelected(String desc, String startTime, String endTime);

    void onRegisterRefresh(RegisterListRes registerListRes);

    void onRegisterDetailClicked(RegisterListRes registerListRes);

    void onRegisterViewClicked(String key, View view, int resource);

}
