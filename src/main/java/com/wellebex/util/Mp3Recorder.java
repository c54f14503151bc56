/*
 * Records microphone PCM with AudioRecord and feeds it through a RingBuffer to an EncodeThread,
 * which holds the ring buffer and the MP3 output stream. startEncodingToFile sizes the
 * AudioRecord, allocates a ring buffer ten reads large, initialises SimpleLame, opens a
 * timestamp-named file and registers the encode thread for position notifications. startRecording
 * then spawns a reader thread that copies each read into the ring buffer while the volatile
 * isRecording flag holds. stopRecording only clears the flag; the reader thread then releases the
 * recorder, signals and joins the encode thread, and closes the stream.
 */
package com.wellebex.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Message;

import com.buihha.audiorecorder.SimpleLame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Mp3Recorder {
    /**
     * MP3比特率
     */
    private final static int MP3_BITRATE = 32;

    /**
     * 默认采样率
     */
    private final static int DEFAULT_SAMPLE_RATE = 44100;

    /**
     * 帧大小
     */
    private final static int FRAME_SAMPLES = 160;

    static {
        // The native mp3lame library is loaded once when the class initialises, before any
        // SimpleLame call.
        System.loadLibrary("mp3lame");
    }

    private int sampleRate;
    private int channelConfig;
    private PCMFormat format;

    private int bufferSize;
    private RingBuffer ringBuffer;
    private AudioRecord audioRecord = null;
    private byte[] buffer;
    private FileOutputStream outputStream = null;
    private EncodeThread encodeThread;
    private volatile boolean isRecording = false;

    public Mp3Recorder() {
        this(DEFAULT_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, PCMFormat.PCM_16BIT);
    }

    public Mp3Recorder(int sampleRate, int channelConfig, PCMFormat format) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.format = format;
    }

    /**
     * Rounds the minimum buffer to a whole number of 160-sample frames. Example: mono 16-bit at
     * 44100 Hz with a 3584-byte minimum gives 1792 frames, rounded to 1920, so bufferSize is 3840
     * bytes.
     */
    private void initRecorder() {
        int bytesPerFrame = format.getBytesPerFrame();
        int frameSize = AudioRecord.getMinBufferSize(
                sampleRate,
                channelConfig,
                format.getAudioFormat()
        ) / bytesPerFrame;
        if (frameSize % FRAME_SAMPLES != 0) {
            frameSize += (FRAME_SAMPLES - frameSize % FRAME_SAMPLES);
        }
        bufferSize = frameSize * bytesPerFrame;
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                channelConfig,
                format.getAudioFormat(),
                bufferSize
        );
        buffer = new byte[bufferSize];
    }

    private String startEncodingToFile() throws IOException, IllegalArgumentException {
        initRecorder();
        // Ten read buffers of headroom let the reader keep writing while the encoder falls behind.
        // Once the buffer is full, write stores fewer bytes than offered.
        ringBuffer = new RingBuffer(10 * bufferSize);
        // SimpleLame is initialised with the sample rate, 1, the sample rate again and the 32
        // bitrate.
        SimpleLame.init(sampleRate, 1, sampleRate, MP3_BITRATE);
        String fileUrl = getAudioDir();
        File recordFileDir = new File(fileUrl);
        if (!recordFileDir.exists()) {
            recordFileDir.mkdirs();
        }
        File recordFile = new File(recordFileDir, createFileName());
        fileUrl = recordFile.getAbsolutePath();
        try {
            outputStream = new FileOutputStream(recordFile);
        } catch (IOException e) {
            audioRecord.release();
            audioRecord = null;
            throw e;
        }
        encodeThread = new EncodeThread(ringBuffer, outputStream, bufferSize);
        encodeThread.start();
        // Position callbacks every FRAME_SAMPLES frames go to the encode thread and are delivered
        // on its handler.
        audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
        audioRecord.setPositionNotificationPeriod(FRAME_SAMPLES);
        return fileUrl;
    }

    public String createFileName() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String fileName = simpleDateFormat.format(date) + ".mp3";
        return fileName;
    }

    /**
     * Uses <external storage>/product/audio/ when external storage is mounted, and otherwise a
     * fixed directory under the data directory.
     */
    public String getAudioDir() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() + "/product/audio/"
                :
                Environment.getDataDirectory().getPath() + "/data/com.fpi.epma/file/";
    }

    /**
     * 检查录音是否可用
     */
    public boolean checkRecordAvailable() {
        boolean isAvailiable = false;
        try {
            // Reuses the current recorder or initialises one. The probe fails only when read
            // returns ERROR_INVALID_OPERATION or an exception is thrown.
            if (audioRecord == null) {
                initRecorder();
            }
            audioRecord.startRecording();
            if (AudioRecord.ERROR_INVALID_OPERATION != audioRecord.read(buffer, 0, bufferSize)) {
                isAvailiable = true;
            }
        } catch (Exception e) {
        }
        // Afterwards audioRecord is always null, so the next startRecording goes through
        // startEncodingToFile.
        try {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        } catch (Exception e) {
        }
        return isAvailiable;
    }

    // 启动录制
    public String startRecording() throws IOException, IllegalArgumentException {
        String fileUrl = "";
        if (isRecording) {
            return fileUrl;
        }
        // The path is returned only when setup ran on this call; otherwise fileUrl stays empty.
        if (audioRecord == null) {
            fileUrl = startEncodingToFile();
        }
        audioRecord.startRecording();
        isRecording = true;
        // Reads continue on this thread until stopRecording clears the volatile flag.
        new Thread() {
            @Override
            public void run() {
                while (isRecording) {
                    int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                    // Only positive counts are written, so error codes returned by read are
                    // skipped.
                    if (bufferReadResult > 0) {
                        ringBuffer.write(buffer, bufferReadResult);
                    }
                }
                try {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                    // 通知编码线程停止
                    Message.obtain(encodeThread.getHandler(), 1).sendToTarget();
                    // Joining waits for the encode thread to finish before the finally block
                    // closes the stream it writes to.
                    encodeThread.join();
                } catch (InterruptedException e) {
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
        return fileUrl;
    }

    // 停止录制
    public void stopRecording() throws IOException {
        // Returns immediately; the recorder is released, the encoder is joined and the file is
        // closed later on the reader thread.
        isRecording = false;
    }
}
