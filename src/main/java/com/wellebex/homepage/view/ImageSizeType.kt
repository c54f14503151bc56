/*
 * Image size options keyed by integer code; fromCode returns Middle for any code that matches no
 * entry.
 */
package com.wellebex.homepage.view

enum class ImageSizeType(val code:Int) {
    Big(0),
    Middle(1),
    Mid(2),
    Small(3),
    Wee(4);
    companion object{
        fun fromCode(code: Int): ImageSizeType {
            enumValues<ImageSizeType>().forEach {
                if (it.code == code)
                    return it;
            }
            return Middle
        }
    }
}
