/*
 * Index lookup; a null list also gives null, and negative indexes count as out of range.
 */
package util

/** 下标越界或列表为空时返回 null */
object CollectionUtils {
    fun <T> getItem(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
