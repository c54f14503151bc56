/*
 * One recommended resource linked from another; every field is nullable, including the type code.
 */
package com.wellebex.netbus.response.advert

/**
 * 科普推荐资源
 */
class RecommendMediaRes {
    /**
     * 关联推荐资源id
     */
    var recommendLibraryId: Long? = null

    /**
     * 资源类型1：图文；2：视频
     */
    var recommendResourceType: Int? = null

    var recommendTitle: String? = null

    var recommendCoverUrl: String? = null

    var recommendSourceUrl: String? = null

}
