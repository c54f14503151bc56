/*
 * Maps integer codes to block layout variants; fromCode returns VerticalImageBottom for any
 * unmatched code.
 */
package com.wellebex.homepage.view

enum class LayoutType(val code:Int) {
    VerticalImageBottom(0),//垂直布局，图片在下
    VerticalImageTop(1),//垂直布局，图片在上
    HorizontalImageLeft(2),//水平布局，图标在左
    HorizontalImageRight(3),//水平布局，图标在右
    MixingImageRight(4),
    NoImage(5);//无图类型
    companion object{
        fun fromCode(code:Int): LayoutType {
            enumValues<LayoutType>().forEach {
                if(it.code == code)
                    return it;
            }
            return VerticalImageBottom;
        }

        /**
         * True for exactly the two HorizontalImage variants; MixingImageRight and all other values
         * return false.
         */
        fun isHorizontal(layoutType:LayoutType):Boolean{
            return layoutType == HorizontalImageRight || layoutType == HorizontalImageLeft;
        }
    }
}
