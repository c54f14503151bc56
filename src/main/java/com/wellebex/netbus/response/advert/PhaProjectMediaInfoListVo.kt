/*
 * One page of media resources, plus a flag saying whether further pages follow.
 */
package com.wellebex.netbus.response.advert

import java.util.ArrayList

class PhaProjectMediaInfoListVo {

    var hasNextPage //是否有下一页
            : Boolean? = null
    var list //资源列表
            : ArrayList<PhaProjectMediaInfoVo>? = null
}
