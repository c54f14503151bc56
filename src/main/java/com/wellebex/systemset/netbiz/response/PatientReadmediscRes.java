/*
 * Holds a person's age, name, words, sex and uploaded pictures as five independent fields behind
 * getters and setters; age and sex are boxed Integers, so they may be null.
 */
package com.wellebex.systemset.netbiz.response;

public class PatientReadmediscRes {
    private Integer age;
    private String patName;
    private String patWords;
    private Integer sex;
    /**
     * uploadPics is a single String, not a collection, and this class does no splitting or parsing
     * of it.
     */
    private String uploadPics;

    public Integer getAge() {
        return age;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatWords() {
        return patWords;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUploadPics() {
        return uploadPics;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatWords(String patWords) {
        this.patWords = patWords;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUploadPics(String uploadPics) {
        this.uploadPics = uploadPics;
    }
}
