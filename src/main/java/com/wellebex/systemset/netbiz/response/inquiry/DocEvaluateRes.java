/*
 * Describes an evaluation form: header fields for the template (surId, title, description, rule
 * and type settings), an embedded DocBean with profile fields, and a list of ItemsBean questions.
 * All three classes are plain holders whose accessors store and return values unchanged. int
 * fields default to 0 when never set, while the Long and String ones default to null, so a missing
 * value looks different depending on the field's type.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

public class DocEvaluateRes {
    /**
     * A String here but a Long in DocEvaCommitEntity, so copying it into a submission needs
     * parsing.
     */
    private String hosId;
    /**
     * Same name and Long type as DocEvaCommitEntity.surId, so it can be copied into a submission
     * unchanged.
     */
    private Long surId;
    private String title;
    private String description;
    private String ruleType;
    /**
     * Text form of ruleType, set on its own; nothing derives it from ruleType.
     */
    private String ruleTypeStr;
    private int surveyType;
    private int pageType;
    private DocBean doc;
    /**
     * Stored as a String exactly as given, with no format check.
     */
    private String updateTime;
    /**
     * tempId is an int while surId is a Long; they are separate fields, and no accessor links
     * them.
     */
    private int tempId;
    private int ruleNum;
    /**
     * getItems returns this reference itself, so a caller that modifies the list changes this
     * object.
     */
    private List<ItemsBean> items;

    public String getDescription() {
        return description;
    }

    public DocBean getDoc() {
        return doc;
    }

    public String getHosId() {
        return hosId;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageType() {
        return pageType;
    }

    public int getRuleNum() {
        return ruleNum;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getRuleTypeStr() {
        return ruleTypeStr;
    }

    public Long getSurId() {
        return surId;
    }

    public int getSurveyType() {
        return surveyType;
    }

    public int getTempId() {
        return tempId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoc(DocBean doc) {
        this.doc = doc;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRuleNum(int ruleNum) {
        this.ruleNum = ruleNum;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setRuleTypeStr(String ruleTypeStr) {
        this.ruleTypeStr = ruleTypeStr;
    }

    public void setSurId(Long surId) {
        this.surId = surId;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static nested holder for the profile shown with the form; it is attached through setDoc and
     * is null if never set.
     */
    public static class DocBean {

        private String name;
        private String docId;
        private String headPhoto;
        private String title;
        private String schMessage;
        /**
         * ihState is a String, while the submission's ihType is an int; they are separate fields.
         */
        private String ihState;
        private String usStoreupFlag;
        private String titleShown;
        private String resume;
        private String goodAt;
        private String sex;
        private String mediLevel;
        /**
         * An int, unlike the Long sectId used elsewhere in this package, so an unset value is 0
         * rather than null.
         */
        private int sectId;
        private String bodyPhoto;
        private String eduLevel;
        private String sectName;
        private String accessDocId;
        /**
         * int flag exposed as getIsExpert and setIsExpert; an unset value reads as 0.
         */
        private int isExpert;
        /**
         * Wildcard list whose element type is not declared, so readers must check and cast each
         * element before use.
         */
        private List<?> dsList;

        public String getAccessDocId() {
            return accessDocId;
        }

        public String getBodyPhoto() {
            return bodyPhoto;
        }

        public String getDocId() {
            return docId;
        }

        public List<?> getDsList() {
            return dsList;
        }

        public String getEduLevel() {
            return eduLevel;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIhState() {
            return ihState;
        }

        public int getIsExpert() {
            return isExpert;
        }

        public String getMediLevel() {
            return mediLevel;
        }

        public String getName() {
            return name;
        }

        public String getResume() {
            return resume;
        }

        public String getSchMessage() {
            return schMessage;
        }

        public int getSectId() {
            return sectId;
        }

        public String getSectName() {
            return sectName;
        }

        public String getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleShown() {
            return titleShown;
        }

        public String getUsStoreupFlag() {
            return usStoreupFlag;
        }

        public void setAccessDocId(String accessDocId) {
            this.accessDocId = accessDocId;
        }

        public void setBodyPhoto(String bodyPhoto) {
            this.bodyPhoto = bodyPhoto;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDsList(List<?> dsList) {
            this.dsList = dsList;
        }

        public void setEduLevel(String eduLevel) {
            this.eduLevel = eduLevel;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public void setIhState(String ihState) {
            this.ihState = ihState;
        }

        public void setIsExpert(int isExpert) {
            this.isExpert = isExpert;
        }

        public void setMediLevel(String mediLevel) {
            this.mediLevel = mediLevel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public void setSchMessage(String schMessage) {
            this.schMessage = schMessage;
        }

        public void setSectId(int sectId) {
            this.sectId = sectId;
        }

        public void setSectName(String sectName) {
            this.sectName = sectName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleShown(String titleShown) {
            this.titleShown = titleShown;
        }

        public void setUsStoreupFlag(String usStoreupFlag) {
            this.usStoreupFlag = usStoreupFlag;
        }
    }

    /**
     * Static nested holder for one question; its own surId, itemOrder and state are not checked
     * against the outer object.
     */
    public static class ItemsBean {

        /**
         * An int here while the outer surId is a Long, so comparing the two needs a conversion.
         */
        private int surId;
        /**
         * Long like RecItemDto.itemId in DocEvaCommitEntity, so an item's id can be copied into an
         * answer without conversion.
         */
        private Long itemId;
        private String hosId;
        private String itemName;
        /**
         * Stored as given; nothing here sorts the items list by it, so display order depends on
         * how the list was built.
         */
        private int itemOrder;
        private int selectStartCount;
        private int state;
        /**
         * isDeleted is a String flag while state is an int; both are stored unchanged without
         * validation.
         */
        private String isDeleted;
        private String createTime;
        private String updateTime;
        /**
         * Options are untyped, so each element must be checked and cast before use.
         */
        private List<?> itemOption;

        public String getCreateTime() {
            return createTime;
        }

        public String getHosId() {
            return hosId;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public Long getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public List<?> getItemOption() {
            return itemOption;
        }

        public int getItemOrder() {
            return itemOrder;
        }

        public int getSelectStartCount() {
            return selectStartCount;
        }

        public int getState() {
            return state;
        }

        public int getSurId() {
            return surId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHosId(String hosId) {
            this.hosId = hosId;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemOption(List<?> itemOption) {
            this.itemOption = itemOption;
        }

        public void setItemOrder(int itemOrder) {
            this.itemOrder = itemOrder;
        }

        public void setSelectStartCount(int selectStartCount) {
            this.selectStartCount = selectStartCount;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSurId(int surId) {
            this.surId = surId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

    }
}
