/*
 * Reads three query parameters from a callback URL once, in the constructor, and derives two flags
 * from them; the getters return these values unchanged, and only confirmed can be changed
 * afterwards.
 */
package com.wellebex.pay.event;

import android.net.Uri;

public class PayCallbackUri {
    private String code;
    private String state;
    private String detail;
    private boolean valid;
    private boolean confirmed;

    public PayCallbackUri(String url) {
        // A null url skips parsing, so code, state and detail stay null and valid is false.
        Uri uri = url == null ? null : Uri.parse(url);

        if (uri != null) {
            valid = true;

            code = uri.getQueryParameter("ZKE517");
            state = uri.getQueryParameter("ZKE599");
            detail = uri.getQueryParameter("ZKE601");
        } else {
            valid = false;
        }

        // Putting the constant first means a null state yields false rather than throwing; for
        // example, a query of ?ZKE599=03 gives true.
        confirmed = "03".equals(state);
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isConfirmed() {
        return confirmed;
    }


    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
