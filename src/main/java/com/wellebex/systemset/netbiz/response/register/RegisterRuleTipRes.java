/*
 * Describes one registration rule tip with an id, an age value, a sectNos string and the tip text,
 * all Strings that start null.
 */
package com.wellebex.systemset.netbiz.response.register;

public class RegisterRuleTipRes {
    /**
     * checkAge and checkSectNos are kept as raw strings; this class does not parse or split them.
     */
    private String checkAge;//检查的年龄
    private String checkSectNos;
    private String id;//规则id
    private String tips;//提示详情

    public String getCheckAge() {
        return this.checkAge;
    }

    public String getCheckSectNos() {
        return this.checkSectNos;
    }

    public String getId() {
        return this.id;
    }

    public String getTips() {
        return this.tips;
    }

    public void setCheckAge(String checkAge) {
        this.checkAge = checkAge;
    }

    public void setCheckSectNos(String checkSectNos) {
        this.checkSectNos = checkSectNos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
