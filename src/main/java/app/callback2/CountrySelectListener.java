package app.callback2;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

import java.util.List;

/** Told of the entries picked in a case-history wheel. */
public interface CountrySelectListener {
    void onSelected(List<CaseHistoryEnum> data);
}
