/*
 * String key constants for module, wiki, tab and article values; each constant's value equals its
 * own field name, so a key reads the same in code and in the data it labels.
 */
package app.media.constants;

public class MediaConstants {

    /**
     * 科普栏目
     */
    public static final String mediaModule = "mediaModule";
    /**
     * 栏目类型
     */
    public static final String moduleType = "moduleType";

    public static final String wikiId = "wikiId";
    public static final String titleName = "titleName";

    public static final String tabName = "tabName";
    public static final String tabCode = "tabCode";
    public static final String position = "position";

    /**
     * 文章标题
     */
    public static final String articleTitle = "articleTitle";
    /**
     * 文章图标
     */
    public static final String articleImage = "articleImage";
    /**
     * 文章内容
     */
    public static final String articleContent = "articleContent";

    /**
     * 文章创建时间
     */
    public static final String articleCreateTime = "articleCreateTime";

}
