/*
 * Reads and writes a FlatBuffers table with four fields: a long id, an int code, a string title
 * and an int flags value. It is built with startRecord, the add methods and endRecord, or with
 * createRecord in one call. In either case the title string must be created first in the same
 * builder. FlatRecordGroup keeps these tables in a vector, and getRootRecord reads one that is the
 * buffer's root.
 */
package records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatRecord extends Table {
  /**
   * The 8-byte id is added before the 4-byte fields to limit padding. A zero value is left out,
   * and its getter then returns 0, or null for the title.
   */
  public static int createRecord(FlatBufferBuilder builder, long recordId, int recordCode, int recordTitleOffset, int recordFlags) {
    builder.startObject(4);
    FlatRecord.addRecordId(builder, recordId);
    FlatRecord.addRecordFlags(builder, recordFlags);
    FlatRecord.addRecordTitle(builder, recordTitleOffset);
    FlatRecord.addRecordCode(builder, recordCode);
    return FlatRecord.endRecord(builder);
  }


  public static FlatRecord getRootRecord(ByteBuffer _bb) {
    return getRootRecordInto(_bb, new FlatRecord());
  }
  public static FlatRecord getRootRecordInto(ByteBuffer _bb, FlatRecord obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // Forces little-endian order on the caller's buffer, then adds the stored root offset to the
    // position to find the table start.
    return (obj.wrapAt(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public static void startRecord(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addRecordId(FlatBufferBuilder builder, long recordId) { builder.addLong(0, recordId, 0L); }
  public static void addRecordCode(FlatBufferBuilder builder, int recordCode) { builder.addInt(1, recordCode, 0); }
  public static void addRecordTitle(FlatBufferBuilder builder, int recordTitleOffset) { builder.addOffset(2, recordTitleOffset, 0); }
  public static void addRecordFlags(FlatBufferBuilder builder, int recordFlags) { builder.addInt(3, recordFlags, 0); }
  public static int endRecord(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  public long recordId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int recordCode() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Returns null when no title was stored.
   */
  public String recordTitle() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer recordTitleAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public int recordFlags() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  /**
   * FlatRecordGroup.records calls this to place a reused instance on a vector element's table.
   */
  public FlatRecord wrapAt(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
}
