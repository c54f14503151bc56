package cn.zenbedex.android.core;

import cn.zenbedex.android.http.AppContextHolder.AppContext;
import cn.zenbedex.android.http.AppContextHolder.StateFlags;
import cn.zenbedex.android.shell.common.TraceRecorder;

class InitTask implements Runnable {
    final FingerprintCollector reporter;

    InitTask(FingerprintCollector reporter2) {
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
            byte b = (byte) (i ^ 3);
            bArr[0] = (byte) (bArr[0] ^ 118);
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
        TraceRecorder.record(TraceRecorder.Stage.INIT, decodeString("", 39));
        FingerprintCollector.callCollect(this.reporter, AppContext.getContext(), this.reporter.initLatch);
        StateFlags.logDebug(decodeString("", 35));
    }
}
