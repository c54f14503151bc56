/*
 * One version entry with code, description, icon and name, all nullable strings.
 */
package com.wellebex.netbus.response.homepage

class VersionInfoRes(){
    var versionCode: String? = null
    var versionDesc: String? = null
    var versionIcon:String? = null
    var versionName:String? = null
}
