/*
 * Reads and writes a FlatBuffers table that groups FlatRecord tables, holding a long group id, an
 * int count and a vector of record offsets. The records are built first and their offsets passed
 * to createRecordsVector. That vector's offset then goes to createRecordGroup or addRecords, and
 * finishRecordGroupBuffer completes the buffer. Reading starts at getRootRecordGroup, and
 * records(j) follows the j-th offset to a FlatRecord in the same buffer.
 */
package records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatRecordGroup extends Table {
  /**
   * groupCount is stored exactly as given and is not checked against the length of the records
   * vector.
   */
  public static int createRecordGroup(FlatBufferBuilder builder, long groupId, int groupCount, int recordsOffset) {
    builder.startObject(3);
    FlatRecordGroup.addGroupId(builder, groupId);
    FlatRecordGroup.addRecords(builder, recordsOffset);
    FlatRecordGroup.addGroupCount(builder, groupCount);
    return FlatRecordGroup.endRecordGroup(builder);
  }


  public static FlatRecordGroup getRootRecordGroup(ByteBuffer _bb) {
    return getRootRecordGroupInto(_bb, new FlatRecordGroup());
  }
  public static FlatRecordGroup getRootRecordGroupInto(ByteBuffer _bb, FlatRecordGroup obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.wrapAt(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public static void startRecordGroup(FlatBufferBuilder builder) { builder.startObject(3); }
  public static void addGroupId(FlatBufferBuilder builder, long groupId) { builder.addLong(0, groupId, 0L); }
  public static void addGroupCount(FlatBufferBuilder builder, int groupCount) { builder.addInt(1, groupCount, 0); }
  public static void addRecords(FlatBufferBuilder builder, int recordsOffset) { builder.addOffset(2, recordsOffset, 0); }
  /**
   * Offsets are added last first because the builder writes backwards, and addOffset turns each
   * absolute offset into one relative to its slot. For data {a, b}, b is written first and a
   * becomes element 0.
   */
  public static int createRecordsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  /**
   * The caller must then add numElems offsets in reverse order and call builder.endVector().
   */
  public static void startRecordsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endRecordGroup(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishRecordGroupBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }

  public long groupId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int groupCount() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Allocates a new FlatRecord on each call; records(obj, j) lets a loop reuse one instance.
   */
  public FlatRecord records(int j) { return records(new FlatRecord(), j); }
  /**
   * Each element is a 4-byte relative offset, and __indirect adds it to the element's own position
   * to reach the record table. Returns null when no vector was stored; j must be below
   * recordsLength().
   */
  public FlatRecord records(FlatRecord obj, int j) { int o = __offset(8); return o != 0 ? obj.wrapAt(__indirect(__vector(o) + j * 4), bb) : null; }
  /**
   * Returns 0 both when the vector is absent and when it is empty.
   */
  public int recordsLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }

  public FlatRecordGroup wrapAt(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
}
