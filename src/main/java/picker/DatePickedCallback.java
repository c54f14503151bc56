package picker;

import com.wellebex.systemset.netbiz.response.special.VipClinicRegDateInfo;

/** Told which dates the VIP clinic date dialog confirmed. */
public interface DatePickedCallback {
    void onDatesPicked(VipClinicRegDateInfo[] dateList);
}
