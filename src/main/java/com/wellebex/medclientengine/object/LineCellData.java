/*
 * A Serializable holder for one queue entry. Mostly string public fields describe patient, doctor,
 * department, location, status and queue display values, with getters and setters over them. Two
 * inner classes, PatientRecord and CurrentRecord, each carry a patient name, numbers and two
 * code-and-description pairs. Because they are not static, each instance belongs to a LineCellData
 * and is serialized together with it.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;

public class LineCellData implements Serializable{

    /**
     * Fields are public, so code may write them directly or through the setters; both routes reach
     * the same storage. None of the three classes declares serialVersionUID, so Java derives one
     * from each class's shape, and adding or removing a field makes older serialized objects fail
     * to load with InvalidClassException.
     */
    public String name;

    public String schType;

    public String dayType;

    public String id;

    public String patName;

    /**
     * As an int, an unset status reads 0 rather than null; nothing here keeps statusDesc in step
     * with it.
     */
    public int status;

    public String beforeTeamNum;

    public String docName;

    public String deptName;

    public String intervalTime;

    public String statusDesc;

    public String location;

    /**
     * Null until setPatientRecord runs or the field is assigned, so a call such as
     * getPatientRecord().getSex() before then throws NullPointerException.
     */
    public PatientRecord patientRecord;

    public CurrentRecord currentRecord;

    public String visitDesc;

    /** The queue (line-cell) record's fields as the line-cell list shows them. */
    public String queueNo, doctorName, waitMinute, curNo, roomName, callStatus, waitName;

    /**
     * The queue fields declared above have getters only, so they are filled by writing the public
     * fields directly.
     */
    public String getQueueNo(){
        return queueNo;
    }

    public String getDoctorName(){
        return doctorName;
    }

    public String getWaitMinute(){
        return waitMinute;
    }

    public String getCurNo(){
        return curNo;
    }

    public String getRoomName(){
        return roomName;
    }

    public String getCallStatus(){
        return callStatus;
    }

    public String getWaitName(){
        return waitName;
    }

    /**
     * The accessors below read and write the public fields with no checks; null and empty strings
     * pass through as given.
     */
    public String getId(){
        return id;

    }

    public void setId(String id){
        this.id = id;
    }

    public String getVisitDesc(){
        return visitDesc;

    }

    public void setVisitDesc(String visitDesc){
        this.visitDesc = visitDesc;
    }

    public String getBeforeTeamNum(){
        return beforeTeamNum;

    }

    public void setBeforeTeamNum(String beforeTeamNum){
        this.beforeTeamNum = beforeTeamNum;
    }

    public String getDayType(){
        return dayType;

    }

    public void setDayType(String dayType){
        this.dayType = dayType;
    }

    public String getSchType(){
        return schType;

    }

    public void setSchType(String schType){
        this.schType = schType;
    }

    public String getIntervalTime(){
        return intervalTime;

    }

    public void setIntervalTime(String intervalTime){
        this.intervalTime = intervalTime;
    }

    public String getDeptName(){
        return deptName;

    }

    public void setDeptName(String deptName){
        this.deptName = deptName;
    }

    public String getName(){
        return name;

    }

    public void setName(String name){
        this.name = name;
    }

    public String getPatName(){
        return patName;

    }

    public void setPatName(String patName){
        this.patName = patName;
    }

    public String getDocName(){
        return docName;

    }

    public void setDocName(String docName){
        this.docName = docName;
    }

    public String getLocation(){
        return location;

    }

    public void setLocation(String location){
        this.location = location;
    }

    public int getStatus(){
        return status;

    }

    public void setStatus(int status){
        this.status = status;
    }

    public PatientRecord getPatientRecord(){
        return patientRecord;

    }

    public void setPatientRecord(PatientRecord patientRecord){
        this.patientRecord = patientRecord;
    }

    public String getStatusDesc(){
        return statusDesc;

    }

    public void setStatusDesc(String statusDesc){
        this.statusDesc = statusDesc;
    }

    public CurrentRecord getCurrentRecord(){
        return currentRecord;

    }

    public void setCurrentRecord(CurrentRecord currentRecord){
        this.currentRecord = currentRecord;
    }


    /**
     * A non-static inner class: creating one needs an outer object, as in cell.new
     * PatientRecord(). Each instance holds a hidden reference to that LineCellData, so serializing
     * a record also writes its enclosing cell.
     */
    public class PatientRecord implements Serializable{
        public String patName;

        /** 0 man, 1 woman, as text. */
        public String sex;

        public String getSex(){
            return sex;
        }
        public String showNum;

        public String num;

        public String remark;

        /**
         * Two int codes, status and queueStatus, sit beside their description strings; setting a
         * code never updates its description.
         */
        public int status;

        public String statusDesc;

        public int queueStatus;

        public String queueStatusDesc;

        public String getRemark(){
            return remark;

        }

        public void setRemark(String remark){
            this.remark = remark;
        }
        public String getShowNum(){
            return showNum;

        }

        public void setShowNum(String showNum){
            this.showNum = showNum;
        }
        public String getNum(){
            return num;

        }

        public void setNum(String num){
            this.num = num;
        }
        public String getQueueStatusDesc(){
            return queueStatusDesc;

        }

        public void setQueueStatusDesc(String queueStatusDesc){
            this.queueStatusDesc = queueStatusDesc;
        }
        public int getStatus(){
            return status;

        }

        public void setStatus(int status){
            this.status = status;
        }
        public String getPatName(){
            return patName;

        }

        public void setPatName(String patName){
            this.patName = patName;
        }
        public int getQueueStatus(){
            return queueStatus;

        }

        public void setQueueStatus(int queueStatus){
            this.queueStatus = queueStatus;
        }
        public String getStatusDesc(){
            return statusDesc;

        }

        public void setStatusDesc(String statusDesc){
            this.statusDesc = statusDesc;
        }
        /**
         * A public no-argument constructor, which as an inner-class constructor still needs an
         * enclosing LineCellData.
         */
        public PatientRecord(){}
    }

    /**
     * Same shape as PatientRecord without sex or remark. It is also a non-static inner class, so
     * it needs an enclosing LineCellData to be constructed and is serialized together with it.
     */
    public class CurrentRecord implements Serializable{
        public String statusDesc;

        public String showNum;
        public String patName;

        public String num;


        public int status;


        /**
         * Reads 0 until set, the same as status.
         */
        public int queueStatus;

        public String queueStatusDesc;

        public String getShowNum(){
            return showNum;

        }

        public void setShowNum(String showNum){
            this.showNum = showNum;
        }
        public String getNum(){
            return num;

        }

        public void setNum(String num){
            this.num = num;
        }
        public String getQueueStatusDesc(){
            return queueStatusDesc;

        }

        public void setQueueStatusDesc(String queueStatusDesc){
            this.queueStatusDesc = queueStatusDesc;
        }
        public int getStatus(){
            return status;

        }

        public void setStatus(int status){
            this.status = status;
        }
        public String getPatName(){
            return patName;

        }

        public void setPatName(String patName){
            this.patName = patName;
        }
        public int getQueueStatus(){
            return queueStatus;

        }

        public void setQueueStatus(int queueStatus){
            this.queueStatus = queueStatus;
        }
        public String getStatusDesc(){
            return statusDesc;

        }

        public void setStatusDesc(String statusDesc){
            this.statusDesc = statusDesc;
        }
        /**
         * Created through an outer instance, for example cell.new CurrentRecord(), then filled
         * through setters or public fields.
         */
        public CurrentRecord(){}
    }
}
