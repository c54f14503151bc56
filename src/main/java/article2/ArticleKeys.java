/*
 * Holds shared string constants for article, section and special-topic data.
 */
package article2;

public class ArticleKeys {


    public static final String SECT_NAME = "sectName";
    public static final String SPECIAL_NAME = "specialName";

    public static final String ARTICLE_ID = "articlelId";
    public static final String ARTICLE_TITLE = "articleTitle";
    public static final String ARTICLE_CONTENT = "articleContent";

    public static final String SPECIAL_ID = "specialId";
    public static final String ARTICLE_FRAGMENT = "articleFragment";
    /**
     * A fully qualified class name kept as plain text, so renaming or moving that class leaves
     * this string pointing at nothing.
     */
    public static final String NEWS_DETAIL_FRAGMENT_CLASS = "com.wellebex.minolor.fragment.MinolorNewsDetailFragment";

    public static final String SECT_ID = "sectId";

    public static final String ARTICLE_URL = "articlelUrl";
}
