/*
 * Groups one compile-time integer constant, set to four, under a single object.
 */
package com.wellebex.homepage.viewholder.douyin

object DouyinViewHolderConstants {
    const val VISIBLE_ITEM_COUNT = 4
}
