/*
 * Builds a FlatRecordGroup of one titled and one untitled record, then checks that their order,
 * code and title read back as written.
 */
package records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

public class FlatRecordGroupTest {

    @Test
    public void groupKeepsRecordsInOrderAndAbsentTitleIsNull() {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int titled = FlatRecord.createRecord(builder, 7L, 200, builder.createString("report"), 1);
        // Passing 0 as the title offset leaves the string out, so recordTitle reads back as null.
        int untitled = FlatRecord.createRecord(builder, 8L, 404, 0, 0);
        int records = FlatRecordGroup.createRecordsVector(builder, new int[]{titled, untitled});
        FlatRecordGroup.finishRecordGroupBuffer(builder, FlatRecordGroup.createRecordGroup(builder, 3L, 2, records));

        // getRootRecordGroup follows the root offset that finishRecordGroupBuffer wrote.
        FlatRecordGroup group = FlatRecordGroup.getRootRecordGroup(builder.dataBuffer());
        assertEquals(3L, group.groupId());
        assertEquals(2, group.recordsLength());
        assertEquals("report", group.records(0).recordTitle());
        assertEquals(404, group.records(1).recordCode());
        assertNull(group.records(1).recordTitle());
    }
}
