/*
 * Records microphone audio to AMR-NB files with MediaRecorder and can probe whether the microphone
 * delivers data. startRecording builds and configures a recorder through prepareRecorder when none
 * exists, then prepares and starts it and returns the new file's path. stopRecording stops and
 * releases the recorder and sets it to null, so the next start creates a fresh recorder and file.
 * The shared state is the recorder and the isRecording flag, and calls are expected in
 * start-then-stop order.
 */
package com.wellebex.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AmrRecorder {
    private MediaRecorder recorder;
    private boolean isRecording;
    private Context context;

    public AmrRecorder(Context context) {
        this.recorder = null;
        this.isRecording = false;
        this.context = context;
    }

    /**
     * Sets source, output format and encoder in the order MediaRecorder requires, creates the
     * audio directory if needed and returns the absolute path of the timestamp-named output file.
     */
    private String prepareRecorder() throws IOException, IllegalArgumentException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        String fileUrl = getAudioDir(context);
        File recordFileDir = new File(fileUrl);
        if (!recordFileDir.exists()) {
            recordFileDir.mkdirs();
        }
        File recordFile = new File(recordFileDir, generateFileName());
        fileUrl = recordFile.getAbsolutePath();
        recorder.setOutputFile(fileUrl);
        return fileUrl;
    }

    /**
     * The pattern gives 14 digits plus .amr, so two recordings started in the same second get the
     * same name.
     */
    public String generateFileName() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String fileName = simpleDateFormat.format(date) + ".amr";
        return fileName;
    }

    /**
     * Returns <external storage>/Android/data/<package>/audio/ when external storage is mounted,
     * and /data/data/<package>/audio/ otherwise. Both paths end in a slash.
     */
    public String getAudioDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(
                    new File(new File(new File(
                            Environment.getExternalStorageDirectory(), "Android"), "data"), context
                            .getPackageName()), "audio");
            return directory.getAbsolutePath() + "/";
        } else {
            StringBuffer directoryBuffer = new StringBuffer();
            directoryBuffer.append("/data/data/").append(context.getPackageName())
                    .append("/audio/");
            return directoryBuffer.toString();
        }
    }

    /**
     * 检查录音是否可用
     */
    public boolean checkRecordAvailable() throws Exception {
        // The probe opens a 44100 Hz stereo 16-bit AudioRecord sized to the platform minimum
        // buffer.
        final int RECORDER_SAMPLERATE = 44100;
        final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_STEREO;
        final int RECORDER_AUDIO_ENCODING_PCM = AudioFormat.ENCODING_PCM_16BIT;
        final int FRAME_BUFFERS_SIZE = 160;

        boolean isAvailiable = false;
        byte[] buffer = null;
        // buffer size in bytes
        int bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING_PCM);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING_PCM, bufferSize);
        // If startRecording throws, the record is stopped and released before the error is
        // rethrown wrapped in an Exception, so the microphone is not left held.
        try {
            audioRecord.startRecording();
        } catch (Throwable e) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception ex) {
            }
            throw new Exception(e);
        }
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            PCMFormat format = PCMFormat.PCM_16BIT;
            int bytesPerFrame = format.getBytesPerFrame();
            // Frame count is the mono minimum buffer divided by 2 bytes per frame, rounded up to a
            // multiple of 160. Example: 3584 bytes gives 1792 frames; 1792 mod 160 is 32, so 128
            // is added, giving 1920 frames and a 3840-byte buffer.
            int frameSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, AudioFormat.CHANNEL_IN_MONO,
                    format.getAudioFormat()) / bytesPerFrame;
            if (frameSize % FRAME_BUFFERS_SIZE != 0) {
                frameSize += (FRAME_BUFFERS_SIZE - frameSize % FRAME_BUFFERS_SIZE);
            }
            buffer = new byte[frameSize * bytesPerFrame];
            // The microphone counts as available only when one read returns a positive byte count.
            if (audioRecord.read(buffer, 0, buffer.length) > 0) {
                isAvailiable = true;
            }
        }
        // Stopping and releasing here runs whether or not the read succeeded, freeing the
        // microphone before the result is returned.
        try {
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception ex) {
        }
        return isAvailiable;
    }

    // 启动录制
    public String startRecording() throws Exception {
        String fileUrl = "";
        // A second start while recording returns an empty string, not the path of the running
        // file.
        if (isRecording) {
            return fileUrl;
        }
        try {
            if (recorder == null) {
                fileUrl = prepareRecorder();
            }
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the recorder is released and set to null, so the next call starts
            // over with a freshly configured recorder.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            throw e;
        }
        isRecording = true;
        return fileUrl;
    }

    // 停止录制
    public void stopRecording() throws Exception {
        // The flag is cleared before stopping, and the finally block releases the recorder even
        // when stop throws, so state resets either way.
        isRecording = false;
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
