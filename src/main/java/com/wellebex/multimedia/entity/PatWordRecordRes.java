/*
 * Holds one record pairing a doctor's notes (disease, past history, body check, checking,
 * treatment, words, uploaded pictures) with a patient's words and uploaded pictures. It also holds
 * a triage id, a consPurposes list and the doctor name. There are only plain getters and setters;
 * nothing is derived or validated.
 */
package com.wellebex.multimedia.entity;

import java.util.ArrayList;
import java.util.List;

public class PatWordRecordRes {

    private Long docPwId;
    private String docDisease;
    private String docPastHistory;
    private String docCheckBody;
    private String docChecking;
    private String docTreat;
    private String docWords;
    /**
     * Typed as List, while patUploadPics below is ArrayList. The setters follow the field types,
     * so setPatUploadPics accepts only an ArrayList.
     */
    private List<String> docUploadPics;
    private Long patPwId;
    private ArrayList<String> patUploadPics;
    private String patWords;
    /**
     * A boxed Long that is null until setTriageId runs.
     */
    private Long triageId;
    /**
     * A List of Strings with no ordering or uniqueness enforced here; the setter stores the given
     * list as is, duplicates included.
     */
    private List<String> consPurposes;
    private String docName;

    /**
     * Every field, including the three lists, starts null, so callers iterating getDocUploadPics,
     * getPatUploadPics or getConsPurposes need a null check.
     */
    public PatWordRecordRes() {
    }

    public List<String> getConsPurposes() {
        return consPurposes;
    }

    public String getDocCheckBody() {
        return docCheckBody;
    }

    public String getDocChecking() {
        return docChecking;
    }

    public String getDocDisease() {
        return docDisease;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocPastHistory() {
        return docPastHistory;
    }

    public Long getDocPwId() {
        return docPwId;
    }

    public String getDocTreat() {
        return docTreat;
    }

    public List<String> getDocUploadPics() {
        return docUploadPics;
    }

    public String getDocWords() {
        return docWords;
    }

    public Long getPatPwId() {
        return patPwId;
    }

    /**
     * Returns the held ArrayList itself, so adding to it changes this record.
     */
    public ArrayList<String> getPatUploadPics() {
        return patUploadPics;
    }

    public String getPatWords() {
        return patWords;
    }

    public Long getTriageId() {
        return triageId;
    }

    public void setConsPurposes(List<String> consPurposes) {
        this.consPurposes = consPurposes;
    }

    public void setDocCheckBody(String docCheckBody) {
        this.docCheckBody = docCheckBody;
    }

    public void setDocChecking(String docChecking) {
        this.docChecking = docChecking;
    }

    public void setDocDisease(String docDisease) {
        this.docDisease = docDisease;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocPastHistory(String docPastHistory) {
        this.docPastHistory = docPastHistory;
    }

    public void setDocPwId(Long docPwId) {
        this.docPwId = docPwId;
    }

    public void setDocTreat(String docTreat) {
        this.docTreat = docTreat;
    }

    public void setDocUploadPics(List<String> docUploadPics) {
        this.docUploadPics = docUploadPics;
    }

    public void setDocWords(String docWords) {
        this.docWords = docWords;
    }

    public void setPatPwId(Long patPwId) {
        this.patPwId = patPwId;
    }

    public void setPatUploadPics(ArrayList<String> patUploadPics) {
        this.patUploadPics = patUploadPics;
    }

    public void setPatWords(String patWords) {
        this.patWords = patWords;
    }

    public void setTriageId(Long triageId) {
        this.triageId = triageId;
    }
}
