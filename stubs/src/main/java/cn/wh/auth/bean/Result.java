package cn.wh.auth.bean;

/** Stand-in for the cn.wh.auth identity-check SDK (not served): the check is not available here: the outcome of one check (code C0000000 = passed, with its data). */
public class Result {
    private final String resultCode;
    private final String resultDesc;

    public Result(String resultCode, String resultDesc) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public Data getResultData() {
        return new Data();
    }

    /** The data of a passed check; none here. */
    public static class Data {
        public String getIdCardAuthData() {
            return null;
        }

        public String getCertPwdData() {
            return null;
        }

        public String getVerifyData() {
            return null;
        }

        public String getExtrasData() {
            return null;
        }
    }
}
