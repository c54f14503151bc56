/*
 * Verifies FaceLogReporter's buffering. With uploadImmediately off, records collect in pendingLogs
 * and nothing reaches the LogCallback until the tenth. Then all ten go out in one logUpload call
 * and the buffer empties. It also checks a record's text for the logType tag and its key-value
 * pairs encoded as Base64 JSON.
 */
package app.face.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dtf.face.log.RecordLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceLogReporterTest {

    /** Without immediate upload, records go out in one batch once ten are buffered. */
    @Test
    public void recordsAreSentInBatchesOfTen() {
        FaceLogReporter reporter = new FaceLogReporter();
        reporter.uploadImmediately = false;
        List<List<String>> sent = new ArrayList<>();
        reporter.setLogCallback(new FaceLogReporter.LogCallback() {
            @Override
            public boolean logUpload(List<String> logs, String key, FaceLogReporter.UploadCallback callback) {
                // Copied so that a later change to the reporter's list cannot alter what was
                // captured.
                sent.add(new ArrayList<>(logs));
                return true;
            }

            @Override
            public String logClientID() {
                return "client";
            }

            @Override
            public String logBizType() {
                return "biz";
            }
        });
        // Nine records stay below the batch size of ten, so nothing may be sent yet.
        for (int i = 0; i < 9; i++) {
            reporter.record(RecordLevel.LOG_INFO, "faceStart", "k", "v");
        }
        assertTrue(sent.isEmpty());

        reporter.record(RecordLevel.LOG_INFO, "faceStart", "k", "v");
        assertEquals(1, sent.size());
        assertEquals(10, sent.get(0).size());
        String record = sent.get(0).get(0);
        assertTrue(record.contains("logType=BI_C_V1"));
        assertTrue(record.contains("extParam=eyJrIjoidiJ9")); // Base64 of {"k":"v"}
        assertTrue(reporter.pendingLogs.isEmpty());
    }
}
