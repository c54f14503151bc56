/*
 * Builds a key=value query string from a map, with keys in ascending string order and pairs joined
 * by &.
 */
package com.wellebex.medical.insurance.utils

object QueryStringBuilder {
    
    /**
     * 将HashMap转换为查询字符串格式
     * 格式：key1=value1&key2=value2
     * 参数按key排序
     * @param param 参数Map
     * @return 格式化的查询字符串
     */
    @JvmStatic
    fun toQueryString(param: HashMap<String, Any>): String {
        val stringBuilder = StringBuilder()
        val keys = ArrayList(param.keys)
        keys.sort()
        if (keys.size > 0) {
            keys.forEachIndexed { index, key ->
                if (index == keys.size - 1) {
                    // The last key gets no trailing &; for example {b=2, a=1} gives a=1&b=2, and
                    // an empty map gives an empty string.
                    stringBuilder.append(key).append("=").append(param[key])
                } else {
                    stringBuilder.append(key).append("=").append(param[key]).append("&")
                }
            }
        }
        return stringBuilder.toString()
    }
}
