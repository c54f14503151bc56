package com.wellebex.net;

public final class R {

    private R() {
    }

    public static final class bool {
        public static final int hs_app_dx_wb_switch = 2131034118;
        public static final int wellebex_app_net_dns_switch = 2131034134;
        public static final int wellebex_app_net_encrypt_switch = 2131034135;
        public static final int wellebex_app_net_ssl_mutual = 2131034136;
        public static final int wellebex_app_net_ssl_trust = 2131034137;

        private bool() {
        }
    }

    public static final class string {
        public static final int hs_app_secure_request_body_manager = 2131886682;
        public static final int hs_sharedpreferences_aes_key = 2131887580;
        public static final int wellebex_app_header_extend_manager = 2131887709;
        public static final int wellebex_app_json_parser = 2131887720;
        public static final int wellebex_app_net_des_iv = 2131887728;
        public static final int wellebex_app_net_des_key = 2131887729;
        public static final int wellebex_app_net_des_native_key = 2131887730;
        public static final int wellebex_app_net_dns_server = 2131887731;
        public static final int wellebex_app_net_ssl_mutual_psw = 2131887733;
        public static final int wellebex_app_session_manager = 2131887747;
        public static final int wellebex_app_udb_auth_client_secret = 2131887749;
        public static final int wellebex_app_waf_manager = 2131887755;
        public static final int hundusn_app_net_error_toast = 2131890005;

        private string() {
        }
    }
}
