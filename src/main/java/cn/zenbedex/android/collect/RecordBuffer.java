package cn.zenbedex.android.collect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecordBuffer {
    private List records = new ArrayList();
    private boolean hasPriority;

    public RecordBuffer() {
        hasPriority = false;
    }

    public synchronized JSONObject toJson() {
        if (records.isEmpty()) {
            return null;
        }
        ProbeResult entry = null;
        // Picks the first record carrying the field that matches the current priority mode
        for (Object record : records) {
            ProbeResult candidate = (ProbeResult) record;
            if (candidate == null) {
                continue;
            }
            if (hasPriority() && candidate.deviceId != null) {
                entry = candidate;
                break;
            } else if (!hasPriority() && candidate.androidId != null) {
                entry = candidate;
                break;
            }
        }
        if (entry != null) {
            return entry.toJson();
        } else {
            return new JSONObject();
        }
    }

    synchronized void add(ProbeResult entry) {
        if (entry != null && !entry.isEmpty()) {
            if (entry.hasHardwareId()) {
                records.add(0, entry);
            } else {
                records.add(entry);
            }
            hasPriority |= entry.hasHardwareId();
        }
    }

    public boolean hasPriority() {
        return hasPriority;
    }
}
