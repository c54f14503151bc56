/*
 * Adapts a fixed array of names into an InvokeHandler: invoke() delegates to buildMap, which
 * copies the names into a list and passes it to FileUtils.readMatchingLines along with two strings
 * that decodeString produces with keys 59 and 24.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.env.probe.FileUtils;
import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ArrayMapInvokeHandler
        implements InvokeHandler
{
    /**
     * The constructor stores the caller's array reference directly, so later changes the caller
     * makes to the array show up in the next buildMap call.
     */
    final String[] names;

    ArrayMapInvokeHandler(String[] names)
    {
        this.names = names;
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    private static String decodeString(String encoded, int key)
    {
        String result = "";
        try
        {
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            for (int j = 0; j < i; j++)
            {
                int m = j * 2;
                bytes[j] = ((byte)(0xFF & "".indexOf(chars[m]) << 4 | "".indexOf(chars[(m + 1)])));
            }
            // The caller's key is mixed with a constant to form the mask, and byte 0 only gets a
            // fixed XOR. Each later byte is XORed with the mask and with the previous byte after
            // that byte has already been decoded.
            byte mask = (byte)(key ^ 0x4C);
            byte[] decoded = bytes;
            decoded[0] = ((byte)(decoded[0] ^ 0x78));
            for (int k = 1; k < i; k++)
            {
                decoded[k] = ((byte)(decoded[(k - 1)] ^ decoded[k] ^ mask));
            }
            String text = new String(bytes, "");
            result = text;
        }
        catch (Exception e)
        {
            // Any failure leaves result at its initial value, so callers receive that instead of
            // an exception.
            e.printStackTrace();
        }
        return result;
    }

    public Map buildMap()
    {
        ArrayList list = new ArrayList();
        // Every element, including duplicates, is copied into a new list in array order.
        Collections.addAll(list, this.names);
        return FileUtils.readMatchingLines(decodeString("", 59), list, decodeString("", 24));
    }

    @Override
    public Object invoke()
    {
        return buildMap();
    }
}
