/*
 * Base for info sources that keeps the context and listener for subclasses and collects diagnostic
 * lines, given either as strings or as exceptions. getMessages joins those lines with newlines,
 * and getUniqueId returns null unless a subclass overrides it.
 */
package cn.zenbedex.android.device.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageCollector
    implements InfoSource {

  private static final String TAG = decode("", 65);

  protected Context context;

  protected InfoListener listener;

  /**
   * A raw list that holds only Strings, since both addMessage overloads add strings; getMessages
   * casts each entry back.
   */
  private List messages = new ArrayList<>();

  public MessageCollector(Context context, InfoListener listener) {
    this.context = context;
    this.listener = listener;
  }

  // Decodes an obfuscated string constant
  private static String decode(String s, int c) {
    try {
      int l = s.length() / 2;
      char[] m = s.toCharArray();
      int[] i = {0, 0};
      byte[] b = new byte[l];
      for (; i[0] < l; i[0]++) {
        b[i[0]] = (byte) (("").indexOf(m[i[1]]) << 4 | ("").indexOf(m[i[1] + 1]));
        i[1] += 2;
      }
      int d = c ^ 0x74;
      b[0] ^= 'V';
      i[0] = b[0];
      for (i[1] = 1; i[1] < l; i[1]++) {
        b[i[1]] = (byte) (i[0] ^ b[i[1]] ^ d);
        i[0] = b[i[1]];
      }
      return new String(b, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public @Nullable String getMessages() {
    // Each message is followed by a newline, so messages "a" and "b" give "a\nb\n". With no
    // messages the builder stays empty and null is returned rather than an empty string.
    StringBuilder sBuilder = new StringBuilder();
    for (Object msg : messages) {
      sBuilder.append((String) msg);
      sBuilder.append('\n');
    }
    String message = sBuilder.toString();
    return TextUtils.isEmpty(message) ? null : message;
  }

  public void addMessage(Exception e) {
    // Stores a prefix constant followed by the exception's toString(), so the message keeps the
    // exception class and its text.
    messages.add(decode("", 49) + e);
  }

  public void addMessage(String message) {
    messages.add(message);
  }

  @Override
  public @Nullable String getUniqueId() {
    return null;
  }
}
