package cn.zenbedex.android.device.info;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** The rank of each entry that DescendingComparator sorts by: how often DeviceIdHelper.getDeviceId found that id. */
final class RankHolder {

    static final Map<Object, Integer> ranks = new AbstractMap<Object, Integer>() {
        @Override
        public Integer get(Object key) {
            return (Integer) DeviceIdHelper.deviceCounts.get(key);
        }

        @Override
        public Set<Entry<Object, Integer>> entrySet() {
            return DeviceIdHelper.deviceCounts.entrySet();
        }
    };

    private RankHolder() {
    }
}
