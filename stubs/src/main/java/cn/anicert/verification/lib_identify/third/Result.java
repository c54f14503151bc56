package cn.anicert.verification.lib_identify.third;

/** Stand-in for the CTID (anicert) SDK (not served): a call result, code 0 on success. */
public class Result {
    public int code;
    public Object value;
    private byte[] captureImg;

    public Result(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public byte[] getCaptureImg() {
        return captureImg;
    }
}
