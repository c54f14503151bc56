/*
 * Reads and writes a FlatBuffers table holding a timestamp, a count and a vector of RecordEntry
 * table offsets. Readers wrap a little-endian buffer and return 0 or null for absent fields.
 * Writers call createRecordBatch, or bracket the add calls between startRecordBatch and
 * endRecordBatch, after every entry and the entries vector are built.
 */
package flatbuffer.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RecordBatch extends Table {
  public static RecordBatch getRootAsRecordBatch(ByteBuffer _bb) { return getRootAsRecordBatch(_bb, new RecordBatch()); }
  public static RecordBatch getRootAsRecordBatch(ByteBuffer _bb, RecordBatch obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordBatch __assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long timestamp() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public int count() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public RecordEntry entries(int j) { return entries(new RecordEntry(), j); }
  /**
   * Each vector slot is a 4-byte offset, so element j sits at the vector start plus j*4, and
   * __indirect follows it to the entry table; callers must keep j below entriesLength().
   */
  public RecordEntry entries(RecordEntry obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int entriesLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public static int createRecordBatch(FlatBufferBuilder builder,
      long timestamp,
      int count,
      int entriesOffset) {
    builder.startObject(3);
    RecordBatch.addTimestamp(builder, timestamp);
    // The 8-byte timestamp is added before the 4-byte offset and count to reduce alignment
    // padding; the slots 0, 1 and 2 come from the add methods, not from this order.
    RecordBatch.addEntries(builder, entriesOffset);
    RecordBatch.addCount(builder, count);
    return RecordBatch.endRecordBatch(builder);
  }

  public static void startRecordBatch(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(0, timestamp, 0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(1, count, 0); }
  public static void addEntries(FlatBufferBuilder builder, int entriesOffset) { builder.addOffset(2, entriesOffset, 0); }
  /**
   * Offsets are added from last to first because the builder writes backwards, so data[0] is read
   * back as entries(0).
   */
  public static int createEntriesVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startEntriesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRecordBatch(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishRecordBatchBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
}
