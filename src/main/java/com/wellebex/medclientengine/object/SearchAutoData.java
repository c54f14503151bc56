/*
 * A plain id and content pair whose setters return this, so calls can chain, as in new
 * SearchAutoData().setId("7").setContent("x"). Unlike the other data classes in this package, it
 * is not Serializable.
 */
package com.wellebex.medclientengine.object;

public class SearchAutoData{

    private String id;

    private String content;

    public SearchAutoData(){
    }

    public String getId(){
        return id;
    }

    public SearchAutoData setId(String id){
        this.id = id;
        return this;
    }

    public String getContent(){
        return content;
    }

    public SearchAutoData setContent(String content){
        this.content = content;
        return this;
    }
}
