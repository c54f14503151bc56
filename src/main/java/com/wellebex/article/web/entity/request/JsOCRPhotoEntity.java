/*
 * Plain bean for a JSON request naming a photo type and an oppositeSide value, both kept as raw
 * strings with no checks; missing keys leave them null.
 */
package com.wellebex.article.web.entity.request;

public class JsOCRPhotoEntity {

    private String oppositeSide;
    private String type;

    public String getOppositeSide() {
        return oppositeSide;
    }

    public String getType() {
        return type;
    }

    public void setOppositeSide(String oppositeSide) {
        this.oppositeSide = oppositeSide;
    }

    public void setType(String type) {
        this.type = type;
    }

}
