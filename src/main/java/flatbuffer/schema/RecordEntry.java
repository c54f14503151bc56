/*
 * Reads and writes a FlatBuffers table with a timestamp and an optional Vec3 position, stored as a
 * separate table and referenced by offset. The Vec3 must be finished before startRecordEntry or
 * createRecordEntry is called, because the builder cannot build one table while another is open.
 */
package flatbuffer.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RecordEntry extends Table {
  public static RecordEntry getRootAsRecordEntry(ByteBuffer _bb) { return getRootAsRecordEntry(_bb, new RecordEntry()); }
  public static RecordEntry getRootAsRecordEntry(ByteBuffer _bb, RecordEntry obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordEntry __assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public long timestamp() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public Vec3 position() { return position(new Vec3()); }
  /**
   * Returns null rather than a zero vector when no position was written, so callers must check the
   * result before reading x, y or z.
   */
  public Vec3 position(Vec3 obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createRecordEntry(FlatBufferBuilder builder,
      long timestamp,
      int positionOffset) {
    builder.startObject(2);
    RecordEntry.addTimestamp(builder, timestamp);
    RecordEntry.addPosition(builder, positionOffset);
    return RecordEntry.endRecordEntry(builder);
  }

  public static void startRecordEntry(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(0, timestamp, 0); }
  public static void addPosition(FlatBufferBuilder builder, int positionOffset) { builder.addOffset(1, positionOffset, 0); }
  public static int endRecordEntry(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
