/*
 * Version response with a switch flag string and a mutable, nullable list of VersionInfoRes
 * entries.
 */
package com.wellebex.netbus.response.homepage

class VersionRes (){
    var  switchFlag:String? = null
    var  versionInfoList: MutableList<VersionInfoRes>? = null
}
