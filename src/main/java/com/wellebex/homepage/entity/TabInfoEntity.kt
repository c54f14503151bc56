package com.wellebex.homepage.entity

/**
 * @description 功能分类时使用
 */

class TabInfoEntity(var title: String? = null) {
}
