/*
 * Pairs a department with its consultation section and exposes a display name that falls back to
 * the section name. Apart from getDeptName, every accessor is plain.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import com.wellebex.core.util.StringUtils2;

public class DeptVoRes {
    private String conSectName;
    private String deptName;
    private Long conSectId;
    private Long deptId;
    private String tips;

    public Long getConSectId() {
        return conSectId;
    }

    public String getConSectName() {
        return conSectName;
    }

    public Long getDeptId() {
        return deptId;
    }

    // 科室名为空时使用科室分类名称
    public String getDeptName() {
        // Decided on every read, so getDeptName can return conSectName although setDeptName stored
        // another value; with deptName empty per StringUtils2 and conSectName "A", it returns "A",
        // and if both are empty it returns conSectName as is, possibly null.
        return StringUtils2.isEmpty(deptName) ? conSectName : deptName;
    }

    public String getTips() {
        return tips;
    }

    public void setConSectId(Long conSectId) {
        this.conSectId = conSectId;
    }

    public void setConSectName(String conSectName) {
        this.conSectName = conSectName;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
