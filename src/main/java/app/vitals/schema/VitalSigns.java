/*
 * Reads and writes a FlatBuffers table of health and activity measurements with 23 fields, whose
 * ids run from 0 to 22 in the add methods. Writing runs startVitals, any add calls, endVitals and
 * then finishVitalsBuffer; createVitals can replace the first three. The samples vector and the
 * note string must already be built in the same builder, because only their offsets are passed in.
 * Reading starts from getRootVitals, which places an instance on the root table, and each getter
 * then finds its field through the table's vtable. Setters overwrite a stored field in place in
 * the same buffer and report false for a field that was never written.
 */
package app.vitals.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VitalSigns extends Table {
  /**
   * Each add method stores a field under its id, and the matching getter reads vtable offset 4 + 2
   * × id; for example, glucose has id 13 and is read at offset 30. A value equal to the given
   * default is not written unless the builder forces defaults, and the getter then returns that
   * default.
   */
  public static void addGlucose(FlatBufferBuilder builder, double glucose) { builder.addDouble(13, glucose, 0.0); }
  public static void addSpeed(FlatBufferBuilder builder, float speed) { builder.addFloat(8, speed, 0.0); }
  public static void addDiastolic(FlatBufferBuilder builder, int diastolic) { builder.addInt(6, diastolic, 0); }
  public static void addCholesterol(FlatBufferBuilder builder, double cholesterol) { builder.addDouble(14, cholesterol, 0.0); }
  public static void addSteps(FlatBufferBuilder builder, int steps) { builder.addInt(9, steps, 0); }
  public static void addHemoglobin(FlatBufferBuilder builder, double hemoglobin) { builder.addDouble(15, hemoglobin, 0.0); }
  public static void addCalories(FlatBufferBuilder builder, int calories) { builder.addInt(10, calories, 0); }
  public static void addLactate(FlatBufferBuilder builder, double lactate) { builder.addDouble(16, lactate, 0.0); }
  public static void addLevel(FlatBufferBuilder builder, int level) { builder.addInt(11, level, 0); }
  public static void addDistance(FlatBufferBuilder builder, double distance) { builder.addDouble(19, distance, 0.0); }
  public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(12, count, 0); }
  public static void addMood(FlatBufferBuilder builder, int mood) { builder.addInt(17, mood, 0); }
  public static void addStage(FlatBufferBuilder builder, int stage) { builder.addInt(18, stage, 0); }
  public static void addWeight(FlatBufferBuilder builder, double weight) { builder.addDouble(1, weight, 0.0); }
  public static void addBmi(FlatBufferBuilder builder, float bmi) { builder.addFloat(3, bmi, 0.0); }
  /**
   * Takes the offset returned by createSamplesVector, or by builder.endVector after
   * startSamplesVector, and stores it as field 20.
   */
  public static void addSamples(FlatBufferBuilder builder, int samplesOffset) { builder.addOffset(20, samplesOffset, 0); }
  public static void addHeartRate(FlatBufferBuilder builder, int heartRate) { builder.addInt(4, heartRate, 0); }
  public static void addRecordId(FlatBufferBuilder builder, long recordId) { builder.addLong(0, recordId, 0L); }
  /**
   * Doubles are added last first because the builder fills its buffer from the end, so data[0]
   * ends up as element 0. Each element is 8 bytes with 8-byte alignment, and an empty array gives
   * a valid zero-length vector.
   */
  public static int createSamplesVector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  /**
   * This only opens the vector. The caller must then add exactly numElems doubles, last element
   * first, and call builder.endVector() to get the offset for addSamples.
   */
  public static void startSamplesVector(FlatBufferBuilder builder, int numElems) { builder.startVector(8, numElems, 8); }
  public static void addSleepMinutes(FlatBufferBuilder builder, int sleepMinutes) { builder.addInt(21, sleepMinutes, 0); }
  /**
   * Expects the offset of a string already created in this builder, for example with
   * builder.createString before startVitals.
   */
  public static void addNote(FlatBufferBuilder builder, int noteOffset) { builder.addOffset(22, noteOffset, 0); }
  public static void addHeight(FlatBufferBuilder builder, double height) { builder.addDouble(2, height, 0.0); }
  public static void addBodyTemp(FlatBufferBuilder builder, float bodyTemp) { builder.addFloat(7, bodyTemp, 0.0); }
  public static void addSystolic(FlatBufferBuilder builder, int systolic) { builder.addInt(5, systolic, 0); }
  /**
   * Closes the table opened by startVitals and returns its offset, which finishVitalsBuffer or an
   * enclosing object needs.
   */
  public static int endVitals(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  /**
   * Writes the root offset so that getRootVitals can locate this table; the buffer is complete
   * only after this call.
   */
  public static void finishVitalsBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }

  /**
   * A vtable offset of 0 means the field was not stored, so the default 0 is returned.
   */
  public long recordId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  /**
   * Writes in place only when the field is present. If recordId was built as 0 and therefore left
   * out, nothing changes and false is returned.
   */
  public boolean setRecordId(long recordId) { int o = __offset(4); if (o != 0) { bb.putLong(o + bb_pos, recordId); return true; } else { return false; } }
  public double weight() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setWeight(double weight) { int o = __offset(6); if (o != 0) { bb.putDouble(o + bb_pos, weight); return true; } else { return false; } }
  public double height() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setHeight(double height) { int o = __offset(8); if (o != 0) { bb.putDouble(o + bb_pos, height); return true; } else { return false; } }
  public float bmi() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public boolean setBmi(float bmi) { int o = __offset(10); if (o != 0) { bb.putFloat(o + bb_pos, bmi); return true; } else { return false; } }
  public int heartRate() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setHeartRate(int heartRate) { int o = __offset(12); if (o != 0) { bb.putInt(o + bb_pos, heartRate); return true; } else { return false; } }
  public int systolic() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setSystolic(int systolic) { int o = __offset(14); if (o != 0) { bb.putInt(o + bb_pos, systolic); return true; } else { return false; } }
  public int diastolic() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setDiastolic(int diastolic) { int o = __offset(16); if (o != 0) { bb.putInt(o + bb_pos, diastolic); return true; } else { return false; } }
  public float bodyTemp() { int o = __offset(18); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public boolean setBodyTemp(float bodyTemp) { int o = __offset(18); if (o != 0) { bb.putFloat(o + bb_pos, bodyTemp); return true; } else { return false; } }
  public float speed() { int o = __offset(20); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public boolean setSpeed(float speed) { int o = __offset(20); if (o != 0) { bb.putFloat(o + bb_pos, speed); return true; } else { return false; } }
  public int steps() { int o = __offset(22); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setSteps(int steps) { int o = __offset(22); if (o != 0) { bb.putInt(o + bb_pos, steps); return true; } else { return false; } }
  public int calories() { int o = __offset(24); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setCalories(int calories) { int o = __offset(24); if (o != 0) { bb.putInt(o + bb_pos, calories); return true; } else { return false; } }
  public int level() { int o = __offset(26); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setLevel(int level) { int o = __offset(26); if (o != 0) { bb.putInt(o + bb_pos, level); return true; } else { return false; } }
  public int count() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setCount(int count) { int o = __offset(28); if (o != 0) { bb.putInt(o + bb_pos, count); return true; } else { return false; } }
  public double glucose() { int o = __offset(30); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setGlucose(double glucose) { int o = __offset(30); if (o != 0) { bb.putDouble(o + bb_pos, glucose); return true; } else { return false; } }
  public double cholesterol() { int o = __offset(32); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setCholesterol(double cholesterol) { int o = __offset(32); if (o != 0) { bb.putDouble(o + bb_pos, cholesterol); return true; } else { return false; } }
  public double hemoglobin() { int o = __offset(34); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setHemoglobin(double hemoglobin) { int o = __offset(34); if (o != 0) { bb.putDouble(o + bb_pos, hemoglobin); return true; } else { return false; } }
  public double lactate() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setLactate(double lactate) { int o = __offset(36); if (o != 0) { bb.putDouble(o + bb_pos, lactate); return true; } else { return false; } }
  public int mood() { int o = __offset(38); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setMood(int mood) { int o = __offset(38); if (o != 0) { bb.putInt(o + bb_pos, mood); return true; } else { return false; } }
  public int stage() { int o = __offset(40); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setStage(int stage) { int o = __offset(40); if (o != 0) { bb.putInt(o + bb_pos, stage); return true; } else { return false; } }
  public double distance() { int o = __offset(42); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public boolean setDistance(double distance) { int o = __offset(42); if (o != 0) { bb.putDouble(o + bb_pos, distance); return true; } else { return false; } }
  /**
   * Element j lies at the vector start plus j × 8 bytes. j is expected to be in the range 0 to
   * samplesLength() − 1, since no range check is made here. When no vector is stored, 0 is
   * returned.
   */
  public double samples(int j) { int o = __offset(44); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0; }
  public boolean setSamples(int j, double samples) { int o = __offset(44); if (o != 0) { bb.putDouble(__vector(o) + j * 8, samples); return true; } else { return false; } }
  /**
   * Returns 0 both when the vector is absent and when it is empty.
   */
  public int samplesLength() { int o = __offset(44); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Returns a view over the raw 8-byte elements, or null when the vector is absent.
   */
  public ByteBuffer samplesAsByteBuffer() { return __vector_as_bytebuffer(44, 8); }
  public int sleepMinutes() { int o = __offset(46); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public boolean setSleepMinutes(int sleepMinutes) { int o = __offset(46); if (o != 0) { bb.putInt(o + bb_pos, sleepMinutes); return true; } else { return false; } }
  /**
   * Decodes the stored string on each call and returns null when no note was written.
   */
  public String note() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the note's UTF-8 bytes without decoding them, with an element size of 1.
   */
  public ByteBuffer noteAsByteBuffer() { return __vector_as_bytebuffer(48, 1); }

  /**
   * Points this instance at the table that starts at byte _i of _bb, so one instance can be reused
   * across many tables.
   */
  public VitalSigns wrapAt(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  /**
   * Same effect as wrapAt, without returning the instance.
   */
  public void reset(int _i, ByteBuffer _bb) {
    bb = _bb;
    bb_pos = _i;
  }

  /**
   * Allocates a new reader on each call, whereas getRootVitalsInto reuses the one passed in.
   */
  public static VitalSigns getRootVitals(ByteBuffer _bb) {
    return getRootVitalsInto(_bb, new VitalSigns());
  }
  public static VitalSigns getRootVitalsInto(ByteBuffer _bb, VitalSigns obj) {
    // Switches the caller's buffer to little-endian order, which every read in this class relies
    // on; the change remains on the buffer afterwards.
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The first 4 bytes at the buffer's position hold the root table's offset relative to that
    // position. For example, with position 16 and a stored value of 12, the table starts at byte
    // 28.
    return (obj.wrapAt(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  /**
   * 23 is the number of field slots, matching ids 0 to 22.
   */
  public static void startVitals(FlatBufferBuilder builder) { builder.startObject(23); }
  public static int createVitals(FlatBufferBuilder builder,
      long recordId,
      double weight,
      double height,
      float bmi,
      int heartRate,
      int systolic,
      int diastolic,
      float bodyTemp,
      float speed,
      int steps,
      int calories,
      int level,
      int count,
      double glucose,
      double cholesterol,
      double hemoglobin,
      double lactate,
      int mood,
      int stage,
      double distance,
      int samplesOffset,
      int sleepMinutes,
      int noteOffset) {
    // Builds the whole table in one call, closed by endVitals. Any field passed as 0 is left out,
    // and its setter later returns false.
    builder.startObject(23);
    // The 8-byte doubles and the long are added first, then the 4-byte ints, floats and offsets,
    // which keeps alignment padding small. Where the reader looks is decided by the field ids, not
    // by this order.
    VitalSigns.addDistance(builder, distance);
    VitalSigns.addLactate(builder, lactate);
    VitalSigns.addHemoglobin(builder, hemoglobin);
    VitalSigns.addCholesterol(builder, cholesterol);
    VitalSigns.addGlucose(builder, glucose);
    VitalSigns.addHeight(builder, height);
    VitalSigns.addWeight(builder, weight);
    VitalSigns.addRecordId(builder, recordId);
    // The note and samples offsets must refer to objects already finished in this builder; an
    // offset of 0 leaves the field out.
    VitalSigns.addNote(builder, noteOffset);
    VitalSigns.addSleepMinutes(builder, sleepMinutes);
    VitalSigns.addSamples(builder, samplesOffset);
    VitalSigns.addStage(builder, stage);
    VitalSigns.addMood(builder, mood);
    VitalSigns.addCount(builder, count);
    VitalSigns.addLevel(builder, level);
    VitalSigns.addCalories(builder, calories);
    VitalSigns.addSteps(builder, steps);
    VitalSigns.addSpeed(builder, speed);
    VitalSigns.addBodyTemp(builder, bodyTemp);
    VitalSigns.addDiastolic(builder, diastolic);
    VitalSigns.addSystolic(builder, systolic);
    VitalSigns.addHeartRate(builder, heartRate);
    VitalSigns.addBmi(builder, bmi);
    return VitalSigns.endVitals(builder);
  }
}
