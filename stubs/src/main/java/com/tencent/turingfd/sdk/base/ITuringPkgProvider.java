package com.tencent.turingfd.sdk.base;

import java.util.List;

// Stand-in for the Tencent TuringFD risk SDK (not served).
public interface ITuringPkgProvider {
    List<String> getPkgs();
}
