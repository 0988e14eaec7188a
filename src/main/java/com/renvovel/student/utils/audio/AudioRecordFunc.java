/*
 * Owns at most one AudioRecord at a time: startRecordAndFile opens it and starts a writer thread
 * that appends raw PCM to a ".raw" file beside the target and hands copies of each buffer to the
 * listener. stopRecordAndFile clears the shared volatile isRecording flag, waits for that thread,
 * releases the recorder and, for a finished recording, writes the WAV file as a 44-byte header
 * followed by the raw data. The raw file is deleted on each stop that finds a recorder.
 * setHeadSetOn and setAfterAndroidM only take effect if called before start.
 */
package com.renvovel.student.utils.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone into a WAV file (16 kHz, 16 bit, mono). While recording, every buffer
 * goes to the OnRecordListener (for the level meter); when a recording is finished (stop type
 * other than 0) the WAV file is written and OnRecordCloseCallback is told which question it
 * belongs to. A stop of type 0 (pause) drops the recording.
 */
public class AudioRecordFunc {

    public interface OnRecordListener {
        void recordBytes(byte[] bytes, int length);

        void recordBytesError();
    }

    public interface OnRecordCloseCallback {
        void onClose(int recordType, int index);
    }

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecord audioRecord;
    private Thread writer;
    /**
     * Written by the calling thread and read by the writer thread's loop, hence volatile.
     */
    private volatile boolean isRecording = false;
    private boolean afterAndroidM = false;
    private boolean headSetOn = false;
    private String rawPath;
    /**
     * rawPath is always wavPath plus ".raw"; stopRecordAndFile reads both.
     */
    private String wavPath;
    private OnRecordListener onRecordListener;
    private OnRecordCloseCallback onRecordCloseCallback;

    public void setOnRecordListener(OnRecordListener listener) {
        this.onRecordListener = listener;
    }

    public void setOnRecordCloseCallback(OnRecordCloseCallback callback) {
        this.onRecordCloseCallback = callback;
    }

    /** On API 23 and later a refused permission shows as a recorder that does not start recording. */
    public void setAfterAndroidM(boolean afterAndroidM) {
        this.afterAndroidM = afterAndroidM;
    }

    /** With a headset the plain microphone is used, else the voice source that cancels the speaker's echo. */
    public void setHeadSetOn(boolean headSetOn) {
        this.headSetOn = headSetOn;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /** Ends the reading loop; the file is written by stopRecordAndFile. */
    public void setRecording(boolean recording) {
        this.isRecording = recording;
    }

    /** Starts recording into dir + fileName (a WAV file once finished). */
    public synchronized void startRecordAndFile(String dir, String fileName) {
        // A second start while a recorder is open is ignored, so the first recording keeps its
        // paths.
        if (audioRecord != null) {
            return;
        }
        new File(dir).mkdirs();
        // dir is joined by plain concatenation, so it must end with a separator: "/x/rec/" +
        // "a.wav" gives "/x/rec/a.wav" and the raw file "/x/rec/a.wav.raw".
        wavPath = dir + fileName;
        rawPath = wavPath + ".raw";
        // getMinBufferSize returns a negative code on failure, and the max also guarantees 2048
        // bytes, which at 16000 samples/s × 2 bytes is 64 ms of audio.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), 2048);
        int source = headSetOn ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        try {
            audioRecord = new AudioRecord(source, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            // releaseRecord sets audioRecord to null, so the check below reports the failure
            // through recordBytesError.
            releaseRecord();
        }
        // Before API 23 only a failed construction or start is detected here; from API 23 a
        // recorder that is not in the recording state counts as a failure too.
        if (audioRecord == null || (afterAndroidM && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)) {
            releaseRecord();
            if (onRecordListener != null) {
                onRecordListener.recordBytesError();
            }
            return;
        }
        isRecording = true;
        // Held in locals so the thread keeps using this recorder and path even after the fields
        // are cleared by stop or replaced by a later start.
        final AudioRecord record = audioRecord;
        final String raw = rawPath;
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try {
                    OutputStream out = new FileOutputStream(raw);
                    try {
                        while (isRecording) {
                            int read = record.read(buffer, 0, bufferSize);
                            // A negative read is an AudioRecord error code; it ends the loop
                            // through the catch below.
                            if (read < 0) {
                                throw new IOException("AudioRecord.read " + read);
                            }
                            out.write(buffer, 0, read);
                            if (onRecordListener != null) {
                                // The listener gets its own copy because buffer is refilled by the
                                // next read.
                                byte[] copy = new byte[read];
                                System.arraycopy(buffer, 0, copy, 0, read);
                                onRecordListener.recordBytes(copy, read);
                            }
                        }
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // Ends the loop state, but the recorder stays open until stopRecordAndFile is
                    // called; the error callback runs on the writer thread.
                    isRecording = false;
                    if (onRecordListener != null) {
                        onRecordListener.recordBytesError();
                    }
                }
            }
        });
        writer.start();
    }

    /**
     * Stops the recording. A finished recording (recordType other than 0) becomes the WAV file,
     * and the close callback gets recordType and the question index.
     */
    public void stopRecordAndFile(int recordType, int index) {
        // Shares the monitor with startRecordAndFile, so a new start cannot open a recorder while
        // this one is being shut down.
        synchronized (this) {
            if (audioRecord == null) {
                return;
            }
            isRecording = false;
            try {
                if (writer != null) {
                    // The loop only sees the cleared flag after its current read returns; the join
                    // waits for that, at most 2 seconds.
                    writer.join(2000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            writer = null;
            releaseRecord();
        }
        // WAV conversion and callbacks run after the lock is released, on the thread that called
        // stop.
        File raw = new File(rawPath);
        try {
            // recordType 0 discards the recording: no WAV file and no close callback.
            if (recordType != 0 && raw.exists()) {
                copyWaveFile(rawPath, wavPath);
                if (onRecordCloseCallback != null) {
                    onRecordCloseCallback.onClose(recordType, index);
                }
            }
        } catch (IOException e) {
            if (onRecordListener != null) {
                onRecordListener.recordBytesError();
            }
        } finally {
            // The raw file is removed in every case, also after a failed conversion.
            raw.delete();
        }
    }

    private void releaseRecord() {
        if (audioRecord != null) {
            try {
                // stop throws IllegalStateException on a recorder that never initialised; it is
                // caught so release still runs.
                audioRecord.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** Writes the PCM data of rawFile with a WAV header to wavFile. */
    private static void copyWaveFile(String rawFile, String wavFile) throws IOException {
        // The data length is the raw file's size, taken before copying; the header must match it
        // exactly.
        long dataLength = new File(rawFile).length();
        InputStream in = new FileInputStream(rawFile);
        OutputStream out = new FileOutputStream(wavFile);
        try {
            out.write(waveHeader(dataLength, SAMPLE_RATE, 1, 16));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static byte[] waveHeader(long dataLength, int sampleRate, int channels, int bits) {
        // For these settings 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) sampleRate * channels * bits / 8;
        // The RIFF size excludes its first 8 bytes: 44 - 8 = 36 header bytes plus the data.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, riffLength);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        // fmt chunk size 16, then format code 1 (PCM) at byte 20. The 16-bit fields at 20, 22, 32
        // and 34 are little-endian and their values fit in one byte, so only the low byte is set
        // and the high byte stays zero.
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) channels;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        // Block align: bytes per sample frame, 1 × 16 / 8 = 2.
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, dataLength);
        return h;
    }

    /**
     * Writes the low 32 bits little-endian, low byte first, e.g. 32000 = 0x7D00 gives 00 7D 00 00.
     */
    private static void putInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
