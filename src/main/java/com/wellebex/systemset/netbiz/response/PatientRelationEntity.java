/*
 * Pairs a relation value with a relation code as two independent Strings; nothing here maps one to
 * the other or checks that the two match.
 */
package com.wellebex.systemset.netbiz.response;

public class PatientRelationEntity {
    /**
     * 关系
     */
    private String relation;
    private String relationCode;

    public String getRelation() {
        return relation;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }
}
