package com.wellebex.base.util;

import android.net.http.SslError;

import com.wellebex.base.R;

/** The message a web page's certificate error is shown with; 0 for an error the user is not asked about. */
public class SslErrorUtils {

    public static int getErrorMessageId(int primaryError) {
        switch (primaryError) {
            case SslError.SSL_NOTYETVALID:
                return R.string.wellebex_ssl_error_notyetvalid;
            case SslError.SSL_EXPIRED:
                return R.string.wellebex_ssl_error_expired;
            case SslError.SSL_IDMISMATCH:
                return R.string.wellebex_ssl_error_idmismatch;
            case SslError.SSL_UNTRUSTED:
                return R.string.wellebex_ssl_error_untrusted;
            case SslError.SSL_DATE_INVALID:
                return R.string.wellebex_ssl_error_date_invalid;
            case SslError.SSL_INVALID:
                return R.string.wellebex_ssl_error_invalid;
            default:
                return 0;
        }
    }
}
