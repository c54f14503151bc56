/*
 * Stores three floats as a FlatBuffers table rather than a struct, so each coordinate is an
 * optional field that reads back as 0.0f when absent. createVec3 builds the whole table in one
 * call; the start, add and end methods do the same thing step by step.
 */
package flatbuffer.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Vec3 extends Table {
  public static Vec3 getRootAsVec3(ByteBuffer _bb) { return getRootAsVec3(_bb, new Vec3()); }
  public static Vec3 getRootAsVec3(ByteBuffer _bb, Vec3 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public Vec3 __assign(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public float x() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float y() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float z() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static int createVec3(FlatBufferBuilder builder,
      float x,
      float y,
      float z) {
    builder.startObject(3);
    Vec3.addZ(builder, z);
    Vec3.addY(builder, y);
    Vec3.addX(builder, x);
    return Vec3.endVec3(builder);
  }

  public static void startVec3(FlatBufferBuilder builder) { builder.startObject(3); }
  /**
   * With 0.0 as the default, a zero coordinate is left out of the buffer unless the builder forces
   * defaults, and the reader then returns 0.0f anyway.
   */
  public static void addX(FlatBufferBuilder builder, float x) { builder.addFloat(0, x, 0.0); }
  public static void addY(FlatBufferBuilder builder, float y) { builder.addFloat(1, y, 0.0); }
  public static void addZ(FlatBufferBuilder builder, float z) { builder.addFloat(2, z, 0.0); }
  public static int endVec3(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
