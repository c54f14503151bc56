/*
 * Writes a two-entry RecordBatch with the generated builders and reads it back through its root
 * accessor to check each field.
 */
package flatbuffer.schema;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

public class RecordBatchTest {

    @Test
    public void batchOfEntriesReadsBackAsWritten() {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int first = RecordEntry.createRecordEntry(builder, 10L, Vec3.createVec3(builder, 1f, 2f, 3f));
        int second = RecordEntry.createRecordEntry(builder, 20L, Vec3.createVec3(builder, -1f, 0f, 0.5f));
        // The vector keeps array order, so entries(0) is the entry with timestamp 10.
        int entries = RecordBatch.createEntriesVector(builder, new int[]{first, second});
        RecordBatch.finishRecordBatchBuffer(builder, RecordBatch.createRecordBatch(builder, 99L, 2, entries));

        // Reading needs the finished buffer, since finish wrote the root offset that
        // getRootAsRecordBatch follows.
        RecordBatch batch = RecordBatch.getRootAsRecordBatch(builder.dataBuffer());
        assertEquals(99L, batch.timestamp());
        assertEquals(2, batch.entriesLength());
        assertEquals(10L, batch.entries(0).timestamp());
        assertEquals(3f, batch.entries(0).position().z(), 0f);
        assertEquals(-1f, batch.entries(1).position().x(), 0f);
    }
}
