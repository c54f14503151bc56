/*
 * Reads one encyclopedia article from a JSON object and accepts two shapes of each of two fields.
 * The board can be a nested "board" object or the flat boardId/boardName, and the image can be an
 * "image" object with "url" or a plain "image" string. The static parser maps each element of a
 * page's "data" array through the constructor via DataArray.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/** An encyclopedia article: id, title, description, image, and its board (nested, or the flat boardId/boardName). */
public class ArticleData {
    private String id;
    private String title;
    private String description;
    private Image image;
    private Board board;
    private String boardId;
    private String boardName;

    public static class Board {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

    public static class Image {
        private String url;

        public String getUrl() { return url; }
    }

    public ArticleData(JSONObject json) {
        id = JsonUtils.getStr(json, "id");
        title = JsonUtils.getStr(json, "title");
        description = JsonUtils.getStr(json, "description");
        boardId = JsonUtils.getStr(json, "boardId");
        boardName = JsonUtils.getStr(json, "boardName");
        // The board is built only when a nested object is present, so getBoard can return null.
        JSONObject b = JsonUtils.getJson(json, "board");
        if (b != null) {
            board = new Board();
            board.id = JsonUtils.getStr(b, "id");
            board.name = JsonUtils.getStr(b, "name");
        }
        // image is always created, so getImage never returns null, even when the JSON has no image
        // at all.
        image = new Image();
        JSONObject img = JsonUtils.getJson(json, "image");
        image.url = img != null ? JsonUtils.getStr(img, "url") : JsonUtils.getStr(json, "image");
    }

    /** The articles of one page: the "data" array of a board's article list. */
    public static List<ArticleData> parseKnowledgeArticleListData(JSONObject json) {
        return DataArray.parse(JsonUtils.getJsonArray(json, "data"), ArticleData::new);
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public Image getImage() { return image; }
    public Board getBoard() { return board; }
    /**
     * The flat field wins; the nested board's id is used only when a board exists and the flat
     * boardId is null.
     */
    public String getBoardId() { return board != null && boardId == null ? board.id : boardId; }
    public String getBoardName() { return board != null && boardName == null ? board.name : boardName; }
}
