/*
 * Payload for one evaluation submission: hospital and doctor ids, the consultation type and id,
 * the template id, and a list of per-question answers held in RecItemDto. The fields have
 * package-private access, so classes in this package can read them directly, bypassing the
 * accessors.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

public class DocEvaCommitEntity {

    Long hosId;
    String docId;
    //1视频问诊  2图文问诊
    int ihType;
    Long ihId;
    /**
     * itemAnswer : 0
     * itemEvaluation : 无
     * itemId : 2    问题的id
     */

    List<RecItemDto> recItems;
    Long surId;//模板id

    public String getDocId() {
        return docId;
    }

    public Long getHosId() {
        return hosId;
    }

    public Long getIhId() {
        return ihId;
    }

    /**
     * Returns an int, so an unset type reads as 0, which is neither of the two values listed for
     * the field.
     */
    public int getIhType() {
        return ihType;
    }

    public List<RecItemDto> getRecItems() {
        return recItems;
    }

    public Long getSurId() {
        return surId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setIhId(Long ihId) {
        this.ihId = ihId;
    }

    public void setIhType(int ihType) {
        this.ihType = ihType;
    }

    public void setRecItems(List<RecItemDto> recItems) {
        this.recItems = recItems;
    }

    public void setSurId(Long surId) {
        this.surId = surId;
    }

    /**
     * Static nested, so an item can be built without an outer instance and added to recItems;
     * itemAnswer is a String even where the example shows 0.
     */
    public static class RecItemDto {
        String itemAnswer;
        String itemEvaluation;
        Long itemId;

        public String getItemAnswer() {
            return itemAnswer;
        }

        public String getItemEvaluation() {
            return itemEvaluation;
        }

        public Long getItemId() {
            return itemId;
        }

        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }

        public void setItemEvaluation(String itemEvaluation) {
            this.itemEvaluation = itemEvaluation;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }
    }
}
