/*
 * Builds a process-wide table of Android and Java API signatures, each tagged with a numeric id.
 * Callers can map a text description of a method to one of those ids, and can collect, per URL,
 * the ids that were seen. The static initializer fills SPECS once, when the class loads. It turns
 * every method name, and two class names, from hex text back into strings through getString, and
 * it adds some entries only on certain SDK levels. findId scans SPECS and uses describeParams to
 * write the parameter types in the same form the incoming text uses. Each instance keeps its own
 * url-to-ids map, which record fills, clear empties and toString writes out as JSON.
 */
package cn.zenbedex.android.devicequery;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Each object plays one of two roles: a table row (id, className, methodName, paramTypes), or a
 * recorder that uses only mRecordedReflectiveApiIds. Objects in SPECS leave their map empty, and
 * recorder objects leave the row fields unset.
 */
public class ReflectiveApiSpec {

    /**
     * 反射api id.
     * className 、methodName 、paramTypes 全名相等是为同一个（重载的不同方法定义成不同id）。
     */
    public int id;

    /**
     * A fully qualified binary name taken from Class.getName() or from getString, so nested
     * classes use the '$' form, such as the name given for Settings.System. findId looks for it as
     * a substring of the incoming text.
     */
    public String className;

    /**
     * Set once at class load from getString's result. If decoding fails, this ends up as the empty
     * result of getString.
     */
    public String methodName;

    /**
     * Order matters, because describeParams joins the names in array order. A zero-length array
     * adds no parameter test in findId.
     */
    public Class[] paramTypes;

    /**
     * A raw, mutable list shared by every caller. List position is not the id: entries 39, 2 and
     * 63 are added between ids 38 and 40, and some ids are missing on some SDK levels. Code that
     * needs an id must read the id field, not use get(index).
     */
    public static final List SPECS = new ArrayList();

    /**
     * Maps each URL string to a HashSet of Integer ids. Because it is a set, the same id recorded
     * twice for one URL is kept only once.
     */
    private Map mRecordedReflectiveApiIds = new HashMap();

    static {
        // Each entry gives its class from a class literal and its method name from getString. The
        // paramTypes array is what separates overloads that share a name.
        SPECS.add(new ReflectiveApiSpec(0, Settings.System.class.getName(),
            getString("165a497f7f5e435f51", 121), new Class[]{ContentResolver.class, String.class}));

        SPECS.add(new ReflectiveApiSpec(1, SharedPreferences.Editor.class.getName(),
                getString("0135311717362b3739", 17), new Class[]{String.class, String.class}));

        SPECS.add(new ReflectiveApiSpec(3, TelephonyManager.class.getName(),
            getString("1627340203323435343e2e22321e08", 4), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(4, TelephonyManager.class.getName(),
            getString("16180b223f1d114e652102151d0d", 59), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(5, TelephonyManager.class.getName(),
            getString("161c0f2e3f0d0114183233", 63), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(6, TelephonyManager.class.getName(),
            getString("160516253e010d012f2b0f02253c1f080010", 38), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(7, TelephonyManager.class.getName(),
            getString("16796a5c417f454d6c607376594063747c6c", 90), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(8, TelephonyManager.class.getName(),
            getString("165043687943514a4f4b7a7e484948545962684e", 115), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(9, TelephonyManager.class.getName(),
            getString("167162495862706b6e6a574c66646066686e4f5c7f7b", 82), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(10, TelephonyManager.class.getName(),
            getString("160516203d032538121014121c1a3b280b0f", 38), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(11, TelephonyManager.class.getName(),
            getString("163122170b343238021e3a26", 18), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(12, TelephonyManager.class.getName(),
            getString("16091a31201a081316123426021e", 42), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(13, TelephonyManager.class.getName(),
            getString("167b684e5f7079595a757b6c647f78", 88), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(14, TelephonyManager.class.getName(),
            getString("1640537263515d4844747e4b504154515571715543584443", 99), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(15, WifiInfo.class.getName(),
            getString("160b1830250b2b2c091f1e1f09", 40), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(16, WifiInfo.class.getName(),
            getString("1634270b0f07133620212036", 23), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(17, WifiInfo.class.getName(),
            getString("16031026011b0c", 32), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(18, WifiInfo.class.getName(),
            getString("1667745374657f68", 68), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(19, WifiManager.class.getName(),
            getString("164754726944454e435258434462624d4c", 100), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(20, WifiManager.class.getName(),
            getString("160417362a0d153f210e0f", 39), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(21, WifiManager.class.getName(),
            getString("164b586e794b46757e5f4f50514e", 104), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(22, NetworkInterface.class.getName(),
            getString("1623301b0a3022393c3803063b30363526232737", 0), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(23, Proxy.class.getName(), getString("163b28051e253e", 24),
                new Class[]{Context.class}));

        SPECS.add(new ReflectiveApiSpec(24, Proxy.class.getName(), getString("167764514a6873", 84),
                new Class[]{Context.class}));

        SPECS.add(new ReflectiveApiSpec(25, System.class.getName(),
            getString("160b182d2b14161c1e0f04", 40), new Class[]{String.class}));

        SPECS.add(new ReflectiveApiSpec(26, PackageManager.class.getName(),
            getString("1603103c261c06140c010816233003090b07032a2e0d09", 32), new Class[]{String.class}));

        SPECS.add(new ReflectiveApiSpec(27, PackageManager.class.getName(),
            getString("160e1d283d0e04060a0e202b0405", 45), new Class[]{String.class, int.class}));

        SPECS.add(new ReflectiveApiSpec(28, PackageManager.class.getName(),
            getString("160b18342e140e1c040900083d380b01030f0b1f", 40), new Class[]{int.class}));

        SPECS.add(new ReflectiveApiSpec(29, File.class.getName(), getString("167d6e4a5c6e637c667e6e4a4e6a63", 94),
                new Class[0]));

        SPECS.add(new ReflectiveApiSpec(30, ActivityManager.class.getName(),
            getString("16756651506c7770707e4442656f6f", 86), new Class[]{int.class}));

        SPECS.add(new ReflectiveApiSpec(31, ComponentName.class.getName(),
            getString("164a596c794a40424e4a63674440", 105), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(32, Modifier.class.getName(), getString("181235271d15171b", 41),
                new Class[]{int.class}));

        SPECS.add(new ReflectiveApiSpec(33, Debug.class.getName(),
            getString("1835180e28383d2f2d381e032e2f2429383e2e", 14), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(34, android.os.Process.class.getName(),
            getString("1c6558487c", 80), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(35, TimeZone.class.getName(),
                getString("165e4d7a6f4a64755c494a4d", 125), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(36, TimeZone.class.getName(),
                getString("1617042502121227020a121c01", 52), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(37, Locale.class.getName(), getString("16796a43567472696f7d79", 90),
                new Class[0]));

        SPECS.add(new ReflectiveApiSpec(38, Intent.class.getName(),
                getString("163f2c001a272c3627", 28), new Class[]{String.class}));

        // The three entries in this block (ids 39, 2 and 63) are registered only on SDK levels
        // below Android P. On P and later, findId can never return these ids.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            SPECS.add(new ReflectiveApiSpec(39, Intent.class.getName(),
                getString("162a391915242e3b", 9), new Class[]{String.class}));

            // Unlike the other entries, the class name here comes from getString and not from a
            // class literal. The matching therefore does not need that class to be reachable at
            // compile time.
            SPECS.add(new ReflectiveApiSpec(2, getString("101f1a060d161d5a510c4d6d3a1a1701182d320d0f0507160d1c06", 49),
                getString("16190a", 58), new Class[]{String.class, String.class}));

            SPECS.add(new ReflectiveApiSpec(63, getString("104c49555e454e09025f1e3e694944524b7e615e5c5654455e4f55", 98),
                getString("16697a", 74), new Class[]{String.class}));
        }

        SPECS.add(new ReflectiveApiSpec(40, Intent.class.getName(),
                getString("162536110a27242e23280c1a2b2134", 6), new Class[]{String.class, boolean.class}));

        SPECS.add(new ReflectiveApiSpec(41, Intent.class.getName(),
                getString("166f7c5b56607c4d50616b7e", 76), new Class[]{String.class, byte.class}));

        SPECS.add(new ReflectiveApiSpec(42, Intent.class.getName(),
                getString("164a596f734f554e7975444e5b", 105), new Class[]{String.class, short.class}));

        SPECS.add(new ReflectiveApiSpec(43, Intent.class.getName(),
                getString("163d2e0814362c080233392c", 30), new Class[]{String.class, char.class}));

        SPECS.add(new ReflectiveApiSpec(44, Intent.class.getName(),
                getString("1604173b211c373b0a0015", 39), new Class[]{String.class, int.class}));

        SPECS.add(new ReflectiveApiSpec(45, Intent.class.getName(),
                getString("160d1e372c0e062d3203091c", 46), new Class[]{String.class, long.class}));

        SPECS.add(new ReflectiveApiSpec(46, Intent.class.getName(),
                getString("160d1e3d250c011a3e3203091c", 46), new Class[]{String.class, float.class}));

        SPECS.add(new ReflectiveApiSpec(47, Intent.class.getName(),
                getString("165340617a4b465f58716c5d5742", 112), new Class[]{String.class, double.class}));

        SPECS.add(new ReflectiveApiSpec(48, Intent.class.getName(),
                getString("1665764040617c606e455a6b6174", 70), new Class[]{String.class}));

        SPECS.add(new ReflectiveApiSpec(49, Display.class.getName(),
                getString("16081b2934071a16", 43), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(50, Display.class.getName(),
                getString("1672614c5d7c7e7f6c", 81), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(51, BluetoothAdapter.class.getName(),
                getString("16607357476274757462", 67), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(52, Settings.Secure.class.getName(),
                getString("1607142222031e020c", 36), new Class[]{ContentResolver.class, String.class}));

        SPECS.add(new ReflectiveApiSpec(53, ActivityManager.class.getName(),
                getString("1670634b5a7a706f7942557a7b", 83), new Class[]{ActivityManager.MemoryInfo.class}));

        /**
         * android.os.StatFs
         */
        SPECS.add(new ReflectiveApiSpec(54, StatFs.class.getName(),
                getString("1604173028050a0e3e3c1519", 39), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(55, StatFs.class.getName(),
                getString("162231160e232c28181a333f09032129", 1), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(56, StatFs.class.getName(),
                getString("167f6c4b537e71755551676667", 92), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(57, StatFs.class.getName(),
                getString("166f7c5b436e61654541777677554e6c64", 76), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(58, StatFs.class.getName(),
                getString("165f4c686a4a5558505e53547a735e515545", 124), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(59, StatFs.class.getName(),
                getString("16180b2f2d0d121f171914133d341916120225391b13", 59), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(60, Location.class.getName(),
                getString("16283b12073f37372b3b2b", 11), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(61, Location.class.getName(),
                getString("167261485371797e6d716171", 81), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(62, InetAddress.class.getName(),
                getString("184d687457484554555f7d725741404157", 118), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(64, LocationManager.class.getName(),
                getString("162f3c15003f2a12082c35340f0e212f38302b2c", 12), new Class[]{String.class}));

        SPECS.add(new ReflectiveApiSpec(65, Camera.class.getName(),
            getString("020304313702060a190736240819141202", 52), new Class[]{SurfaceTexture.class}));

        SPECS.add(new ReflectiveApiSpec(66, Camera.class.getName(),
            getString("024a4d787e4b4f43504e687e515c525f5e5460624140766b4f5c5f4b", 125), new Class[]{Camera.PreviewCallback.class}));

        SPECS.add(new ReflectiveApiSpec(67, Camera.class.getName(),
            getString("10080d2a2f000d030e0f05243a1e0d0e1a", 44), new Class[]{byte[].class}));

        SPECS.add(new ReflectiveApiSpec(68, Camera.class.getName(),
            getString("023e390c0a3f3b37243a1c0a2528262b2a20", 9), new Class[]{Camera.PreviewCallback.class}));

        SPECS.add(new ReflectiveApiSpec(69, Camera.class.getName(),
            getString("0271765c466c515c607c43457074786b7553456a676964656f", 70), new Class[]{Camera.PreviewCallback.class}));

        SPECS.add(new ReflectiveApiSpec(70, Camera.class.getName(),
            getString("05130c08333f0c11070111", 39), new Class[]{Camera.ShutterCallback.class}));

        SPECS.add(new ReflectiveApiSpec(71, Camera.class.getName(),
            getString("024153554062645155594a54", 103), new Class[0]));

        SPECS.add(new ReflectiveApiSpec(72, Camera.class.getName(),
            getString("023c3b0e083d3935263819073029362732", 11), new Class[]{SurfaceHolder.class}));

        // The four camera2 entries (ids 73 to 76) are added only from Lollipop on. This is because
        // the CameraManager, CameraDevice and CaptureRequest class literals are evaluated only
        // inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SPECS.add(new ReflectiveApiSpec(73, CameraManager.class.getName(),
                    getString("1e151f01272806021d19", 43), new Class[]{
                    String.class,
                    CameraDevice.StateCallback.class,
                    Handler.class}));
            // This shares its method name string with id 73 but has a different parameter order
            // (String, Executor, StateCallback), so the describeParams text tells the two
            // overloads apart.
            SPECS.add(new ReflectiveApiSpec(74, CameraManager.class.getName(),
                    getString("1e454f51777856524d49", 123), new Class[]{
                    String.class,
                    Executor.class,
                    CameraDevice.StateCallback.class}));
            SPECS.add(new ReflectiveApiSpec(75, CaptureRequest.Builder.class.getName(),
                    getString("102b2e1e1b3d3b2c3f", 15), new Class[]{
                    Surface.class}));
            SPECS.add(new ReflectiveApiSpec(76, CaptureRequest.Builder.class.getName(),
                    getString("1319120b06", 47), new Class[]{}
            ));
        }
    }

    /**
     * Used for recorder objects. The row fields stay null and 0.
     */
    public ReflectiveApiSpec() {
    }

    /**
     * Stores the paramTypes reference as given, without copying it, so later changes to the
     * caller's array show through here.
     */
    public ReflectiveApiSpec(int id, String className, String methodName, Class[] paramTypes) {
        this.id = id;
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
    }

    /**
     * Walks SPECS in list order and returns the id of the first entry whose class name, method
     * name and joined parameter list all appear somewhere in methodInfo. The test is plain
     * substring containment, not parsing, so the three parts may appear in any order and anywhere
     * in the text. When nothing matches, the result is -1. A null methodInfo throws
     * NullPointerException from String.contains.
     */
    public static int findId(String methodInfo) {

        for (int i = 0; i < SPECS.size(); i++) {
            ReflectiveApiSpec apiSpec = (ReflectiveApiSpec) SPECS.get(i);

            // If paramTypes is empty, describeParams returns an empty string, which every string
            // contains. For no-argument entries, then, only the class name and method name are
            // checked.
            if (methodInfo.contains(apiSpec.className) && methodInfo.contains(apiSpec.methodName)
                && methodInfo.contains(describeParams(apiSpec.paramTypes))) {
                return apiSpec.id;
            }
        }
        return -1;
    }

    /**
     * Joins Class.getName() of each type, in order, with the separator that getString gives for
     * "5d". Primitive types print as "int" or "boolean", and byte[] prints as "[B" under Java's
     * array naming. So id 67 looks for "[B" and not for "byte[]". An empty array gives an empty
     * string.
     */
    private static String describeParams(Class[] paramTypes) {
        StringBuilder desc = new StringBuilder();
        for (Class c : paramTypes) {
            if (desc.length() > 0) {
                // The separator goes only before the second and later names, so the text neither
                // starts nor ends with one.
                desc.append(getString("5d", 91));
            }
            desc.append(c.getName());
        }
        return desc.toString();
    }

    /**
     * Turns a lowercase hex string back into text. Each pair of characters becomes one byte: the
     * pair "1a" gives (1 << 4) | 10 = 26. The first byte is XORed with 0x71. Each later byte
     * becomes the previous result XOR that byte XOR a key, where the key is keyLiteral XOR 0x21;
     * for example, keyLiteral 121 gives a key of 0x79 ^ 0x21 = 0x58. The bytes are then read as
     * UTF-8. Any exception is printed and the method returns an empty string.
     */
    private static String getString(String source, int keyLiteral) {
        try {
            // With an odd-length input, the last character is ignored. Uppercase hex digits are
            // not in the lookup string: indexOf returns -1, and the -1 shifted left fills the byte
            // with set bits.
            int length = source.length() / 2;
            char[] chars = source.toCharArray();
            byte[] bytes = new byte[length];
            int i = 0;
            String hex = "0123456789abcdef";
            for (int j = 0; j < length; j++) {
                i = j * 2;
                int temp = hex.indexOf(chars[i]) << 4;
                temp |= hex.indexOf(chars[(i + 1)]);
                bytes[j] = (byte) temp;
            }
            // keyLiteral is usually above 0x21, and XORing it with 0x21 changes only bit 5. The
            // cast to byte keeps only the low 8 bits.
            byte key = (byte) (keyLiteral ^ 0x21);
            // For zero-length input, this index throws ArrayIndexOutOfBoundsException. The catch
            // block below turns that into an empty result.
            bytes[0] = (byte) (bytes[0] ^ 0x71);
            // tempI carries the already restored previous byte into the next step, so each output
            // byte depends on every byte before it. Changing one input pair alters that output
            // byte and all the bytes after it. Widening the byte to int extends the sign, but the
            // cast back to byte keeps only the low 8 bits, so the result is not affected.
            int tempI = bytes[0];
            for (i = 1; i < length; i++) {
                tempI ^= bytes[i];
                tempI ^= key;
                bytes[i] = (byte) tempI;
            }
            // The decoding uses the UTF-8 charset by name. This overload declares
            // UnsupportedEncodingException, which is one reason for the try block.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Empties this object's URL map and leaves SPECS as it is.
     */
    public void clear() {
        this.mRecordedReflectiveApiIds.clear();
    }

    /**
     * Adds reflectiveApiId to the set for url, creating the set the first time the url is seen.
     * Recording id 3 and then 4 for the same url gives {url: {3, 4}}, and recording 3 again
     * changes nothing. A url that holds a null set is skipped without error, but record never
     * stores null itself.
     */
    public void record(String url, int reflectiveApiId) {
        if (this.mRecordedReflectiveApiIds.containsKey(url)) {
            Set c = (Set) this.mRecordedReflectiveApiIds.get(url);
            if (c != null) {
                c.add(Integer.valueOf(reflectiveApiId));
            }
        } else {
            Set c = new HashSet();
            c.add(Integer.valueOf(reflectiveApiId));

            this.mRecordedReflectiveApiIds.put(url, c);
        }
    }

    @Override
    public String toString() {
        // org.json's Map constructor wraps each Set value as a JSONArray, so the output looks like
        // {"url":[3,4]}. The order of keys and of ids follows HashMap and HashSet iteration, so it
        // is not fixed.
        return new JSONObject(this.mRecordedReflectiveApiIds).toString();
    }
}
