package cn.zenbedex.android.core;

class PayloadUploader implements Runnable {
    final FingerprintCollector reporter;

    PayloadUploader(FingerprintCollector reporter2) {
        this.reporter = reporter2;
    }

    private static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3]) << 4 | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 46);
            bArr[0] = (byte) (bArr[0] ^ 101);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ (bArr[i4] ^ b));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        if (this.reporter.deviceInfoCollector != null) {
            byte[] buildPayload = this.reporter.deviceInfoCollector.readComplete();
            try {
                FingerprintCollector.callRequestConfig(this.reporter, buildPayload);
            } catch (Exception unused) {
                this.reporter.status = decodeString("", 119);
            }
        }
    }
}
