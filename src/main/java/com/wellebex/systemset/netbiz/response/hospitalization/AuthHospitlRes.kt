/*
 * Mutable holder of four nullable strings, each null until assigned.
 */
package com.wellebex.systemset.netbiz.response.hospitalization

class AuthHospitlRes {
var pageAuthCode:String?=null
var deadLine:String?=null
var appId:String?=null
var transId:String?=null
}
