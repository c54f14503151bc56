package com.wellebex.oss;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886144;
        public static final int wellebex_oss_endpoint = 2131888730;
        public static final int wellebex_oss_url = 2131888731;

        private string() {
        }
    }
}
