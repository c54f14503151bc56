/*
 * Lists layout styles for function views, each keyed by an integer code that getViewType maps back
 * to its constant.
 */
package com.wellebex.homepage.enums;

public enum FunctionViewType {
    VerticalBig(0), VerticalMiddle(1), VerticalSmall(2), VerticalWee(3), HorizontalBig(4), HorizontalBigGo(5), HorizontalMiddle(6), HorizontalSmall(7), HorizontalSmallGo(8), HorizontalWee(9), MixingLarge(10), MixingMiddle(11), MixingSmall(12), MixingWee(13), VerticalLarge(14);

    private int code;

    FunctionViewType(int code) {
        this.code = code;
    }

    /**
     * Scans values() linearly; -1, and any code with no match such as 15, gives null.
     */
    public static FunctionViewType getViewType(int code) {
        if (code == -1) return null;
        for (FunctionViewType type : FunctionViewType.values()) {
            if (type.code == code) return type;
        }
        return null;
    }
}
