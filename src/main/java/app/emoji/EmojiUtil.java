/*
 * Static helpers over the emoji-java library for finding, extracting, removing and converting
 * emoji in strings. Most methods pass straight through to EmojiParser or EmojiManager and keep no
 * state. Only containsEmoji has its own logic: it tests substrings against the library's emoji
 * trie and stops at the first full match.
 */
package app.emoji;

import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;
import com.vdurmont.emoji.EmojiParser;
import com.vdurmont.emoji.EmojiTrie;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class EmojiUtil {

    public static boolean containsEmoji(String string) {
        if (string == null) {
            return false;
        }
        // Null and empty input return false. For each start index i, the window chars[i, j) grows
        // one char at a time. impossibleMatch means no emoji starts with that prefix, so the scan
        // moves on to the next i. exactMatch returns true at once. For "a😀", i=0 tests "a" and
        // breaks. At i=1 the high surrogate alone is a partial match, and both surrogates together
        // match exactly.
        char[] chars = string.toCharArray();
        for (int i =0, l = chars.length; i<l; i++) {
            for (int j = i + 1; j <= l; j++) {
                char[] currentChars = Arrays.copyOfRange(chars,i,j);
                EmojiTrie.Matches matchesType = EmojiManager.isEmoji(currentChars);
                if (matchesType.impossibleMatch()) {
                    break;
                } else if (matchesType.exactMatch()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 提取字符串中的所有emoji表情字符
     * @param string 需要提取的内容
     * @return 提取出的emoji字符
     */

    public static List<String> extractEmojis(String string) {
        return EmojiParser.extractEmojis(string);
    }

    /**
     * 根据别名获取Emoji
     * @param alias emoji的别名
     * @return 返回Emoji
     */

    public static Emoji getEmojiByAlias(String alias) {
        return EmojiManager.getForAlias(alias);
    }


    /**
     * 根据标签获取emoji
     */

    public static Set<Emoji> getEmojisByTag(String tag) {
        return EmojiManager.getForTag(tag);
    }

    /**
     * 判断是否emoji
     */
    public static boolean isEmoji(String possibleEmoji) {
        return EmojiManager.isEmoji(possibleEmoji);
    }

    /**
     * 移除字符串中的所有emoji表情符号
     */
    public static String removeEmojis(String string) {
        return EmojiParser.removeAllEmojis(string);
    }

    /**
     * 将字符串中的所有emoji表情符号缩写。<br>
     * emoji的规则告诉要替换成什么样的别名
     */

    public static String parseToAliasesDefault(String string) {
        // Passes FitzpatrickAction.PARSE, so skin-tone modifiers stay in the output as part of the
        // alias and are not dropped.
        return parseToAliases(string, EmojiParser.FitzpatrickAction.PARSE);
    }

    public static String parseToAliases(String string, EmojiParser.FitzpatrickAction fitzpatrickAction) {
        return EmojiParser.parseToAliases(string,fitzpatrickAction);
    }

    /**
     * 将字符串中的所有emoji表情转换成十六进制
     */

    public static String parseToHtmlHexadecimal(String string) {
        return EmojiParser.parseToHtmlHexadecimal(string);
    }

    /**
     * Makes the same library call as parseToHtmlHexadecimal, so both give identical output.
     */
    public static String parseToHtmlHex(String string){
        return EmojiParser.parseToHtmlHexadecimal(string);
    }

    public static String parseToUnicode(String string){
        return EmojiParser.parseToUnicode(string);
    }

}
