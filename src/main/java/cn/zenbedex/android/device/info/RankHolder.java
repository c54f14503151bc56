package cn.zenbedex.android.device.info;

import java.util.HashMap;
import java.util.Map;

/** The rank of each entry that DescendingComparator sorts by. */
final class RankHolder {

    static final Map<Object, Integer> ranks = new HashMap<>();

    private RankHolder() {
    }
}
