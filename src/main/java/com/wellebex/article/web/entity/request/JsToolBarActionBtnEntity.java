/*
 * Describes a toolbar action the page asks for, read from JSON as a raw type string plus a string
 * map of parameters; getType turns the string into an ActionItemType constant, null, or an
 * exception.
 */
package com.wellebex.article.web.entity.request;

import com.wellebex.article.R;

import java.util.Map;

public class JsToolBarActionBtnEntity {

    public enum ActionItemType {
        Share(0, R.drawable.wellebex_doctor_share_icon);

        private int txtResId, icoResId;

        ActionItemType(int txtResId, int icoResId) {
            this.icoResId = icoResId;
            this.txtResId = txtResId;
        }

        public int getIcoResId() {
            return icoResId;
        }

        public int getTxtResId() {
            return txtResId;
        }
    }

    private String type;
    private Map<String, String> param;

    public Map<String, String> getParam() {
        return param;
    }

    /**
     * Maps "share" to Share and "hide" to null, which callers read as clearing the action; a null
     * or any other string, including "Share" in another case, throws, because the comparison is
     * exact.
     */
    public ActionItemType getType() throws IllegalArgumentException {
        ActionItemType type = null;
        if (this.type == null) {
            throw new IllegalArgumentException("The Type Is Wrong");
        }
        if ("share".equals(this.type)) {
            type = ActionItemType.Share;
        } else if ("hide".equals(this.type)) {
            type = null;
        } else {
            throw new IllegalArgumentException("The Type Is Wrong");
        }
        return type;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setType(String type) {
        this.type = type;
    }
}
