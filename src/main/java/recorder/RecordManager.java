/*
 * One shared instance. start builds the AudioRecord and the output file on the caller's thread,
 * then a worker thread runs record until the volatile status leaves START. stop lets the worker
 * finish and keep the file, cancel interrupts it so the file is deleted, and release cancels and
 * then drops the listeners. Posted callbacks read the listener fields when they run, so a listener
 * cleared in between gets nothing.
 */
package recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.elvitia.mylibrary.voice.state.AudioRecordStatus;
import com.elvitia.mylibrary.voice.state.RecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import callback2.FileListener;
import callback2.RecordListener;
import callback2.RecordVolumeListener;

/**
 * Records one voice clip from the microphone at a time. The clip is written as 16-bit PCM, in a WAV
 * file for the WAV and MP3 formats (there is no MP3 encoder on board) and as raw PCM for the PCM
 * format. Status, time and file callbacks run on the main thread. Recording stops by itself after
 * {@link #MAX_SECONDS} seconds.
 */
public class RecordManager {
    public static final int MAX_SECONDS = 180;

    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    public RecordConfig config = new RecordConfig();
    public RecordVolumeListener timeListener;
    public RecordListener statusListener;
    public FileListener fileListener;

    private volatile AudioRecordStatus status = AudioRecordStatus.AUDIO_RECORD_IDLE;
    private Thread thread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(RecordConfig config) {
        this.config = config;
    }

    public void setTimeListener(RecordVolumeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setStatusListener(RecordListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setFileListener(FileListener fileListener) {
        this.fileListener = fileListener;
    }

    public AudioRecordStatus getStatus() {
        return status;
    }

    /** Starts a new clip; does nothing while one is being recorded. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        // Only START blocks a new clip; after a finished clip the status is still STOP, and after
        // a failure it is IDLE, so start goes ahead in both cases.
        if (status == AudioRecordStatus.AUDIO_RECORD_START) {
            return;
        }
        final RecordConfig cfg = config;
        setStatus(AudioRecordStatus.AUDIO_RECORD_PREPARE);
        // getMinBufferSize gives a negative error code for unsupported settings; Math.max then
        // still yields 2048, and a bad setting surfaces as the constructor's exception or an
        // uninitialized state below.
        int minBuffer = AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getEncodingConfig());
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, cfg.getSampleRate(), cfg.getChannelConfig(),
                    cfg.getEncodingConfig(), Math.max(minBuffer, 2048));
            // PREPARE has already been posted, so on failure the listener sees PREPARE followed by
            // onError, and fail leaves the status IDLE.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                fail("microphone not available");
                return;
            }
        } catch (Exception e) {
            fail("microphone not available: " + e.getMessage());
            return;
        }
        // A null directory falls back to the working directory; if it cannot be created, opening
        // the file fails on the worker, which posts an error and then CANCEL.
        final File dir = new File(cfg.getRecordDir() != null ? cfg.getRecordDir() : ".");
        dir.mkdirs();
        // Every format but PCM, MP3 included, is written as WAV.
        final boolean wav = cfg.getFormat() != RecordConfig.RecordFormat.PCM;
        final File out = new File(dir, "record_" + System.currentTimeMillis() + (wav ? ".wav" : ".pcm"));
        final int bufferSize = Math.max(minBuffer, 2048);
        // thread is set before the status turns START, so the new worker's isCurrent check holds,
        // while an earlier worker still in its loop sees isCurrent false and exits.
        thread = new Thread(() -> record(record, cfg, out, wav, bufferSize), "voice-recorder");
        setStatus(AudioRecordStatus.AUDIO_RECORD_START);
        thread.start();
    }

    /** Ends the clip; the file is handed to the file listener, then the status turns to stop. */
    public synchronized void stop() {
        if (status == AudioRecordStatus.AUDIO_RECORD_START) {
            // Only the status flips; the worker leaves its loop after its current read returns,
            // then writes the header and delivers the file.
            status = AudioRecordStatus.AUDIO_RECORD_STOP;
        }
    }

    /** Ends the clip and throws it away. */
    public synchronized void cancel() {
        if (status == AudioRecordStatus.AUDIO_RECORD_START) {
            // The interrupt flag, not the status, is what makes the worker delete the file,
            // because release overwrites the status right after this call.
            thread.interrupt();
            status = AudioRecordStatus.AUDIO_RECORD_CANCEL;
        }
    }

    /** Ends any clip without keeping it and forgets the listeners. */
    public synchronized void release() {
        cancel();
        // Captured before the fields are cleared, so the RELEASE callback still reaches the old
        // listener while callbacks the worker posts later find null.
        final RecordListener released = statusListener;
        status = AudioRecordStatus.AUDIO_RECORD_RELEASE;
        main.post(() -> {
            if (released != null) {
                released.onStatusChanged(AudioRecordStatus.AUDIO_RECORD_RELEASE);
            }
        });
        timeListener = null;
        statusListener = null;
        fileListener = null;
        status = AudioRecordStatus.AUDIO_RECORD_IDLE;
    }

    private void record(AudioRecord record, RecordConfig cfg, File out, boolean wav, int bufferSize) {
        byte[] buf = new byte[bufferSize];
        long bytes = 0;
        // Any channel setting other than CHANNEL_IN_STEREO counts as mono, and each sample as 2
        // bytes: 16000 Hz mono gives 32000 bytes per second.
        int channels = cfg.getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        long bytesPerSecond = (long) cfg.getSampleRate() * channels * 2;
        int lastSecond = 0;
        boolean failed = false;
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (wav) {
                // 44 zero bytes hold the place of the WAV header, which is written once the data
                // length is known.
                fos.write(new byte[44]);
            }
            record.startRecording();
            while (status == AudioRecordStatus.AUDIO_RECORD_START && isCurrent()) {
                int n = record.read(buf, 0, buf.length);
                if (n > 0) {
                    fos.write(buf, 0, n);
                    bytes += n;
                }
                // Seconds come from bytes written: at 32000 bytes per second, 96000 bytes give 3.
                // The time listener fires once per new second, called directly on this recording
                // thread.
                int seconds = (int) (bytes / bytesPerSecond);
                if (seconds != lastSecond) {
                    lastSecond = seconds;
                    final RecordVolumeListener listener = timeListener;
                    if (listener != null) {
                        listener.onTimeChanged(seconds);
                    }
                    if (seconds >= MAX_SECONDS) {
                        // At 16000 Hz mono that is 5,760,000 bytes; stop only sets STOP, so the
                        // clip ends normally and is kept.
                        stop();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            failed = true;
            // fail sets IDLE and posts onError; failed then makes the code below delete the file
            // and post CANCEL too.
            fail("recording failed: " + e.getMessage());
        } finally {
            try {
                // stop throws if recording never started; it is ignored so release still runs.
                record.stop();
            } catch (RuntimeException ignored) {
            }
            record.release();
        }
        if (failed || Thread.currentThread().isInterrupted()) {
            out.delete();
            post(AudioRecordStatus.AUDIO_RECORD_CANCEL);
            return;
        }
        if (wav) {
            try {
                writeWavHeader(out, bytes, cfg.getSampleRate(), channels);
            } catch (IOException e) {
                fail("recording failed: " + e.getMessage());
                return;
            }
        }
        // Both posts go through the same main handler, so onFile runs before the STOP status
        // callback.
        main.post(() -> {
            FileListener listener = fileListener;
            if (listener != null) {
                listener.onFile(out);
            }
        });
        post(AudioRecordStatus.AUDIO_RECORD_STOP);
    }

    private static void writeWavHeader(File file, long dataLength, int sampleRate, int channels) throws IOException {
        long byteRate = (long) sampleRate * channels * 2;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            // RandomAccessFile writes big-endian, so each number is byte-reversed into WAV's
            // little-endian order. The RIFF size is the data plus the 36 header bytes after this
            // field: 32000 data bytes give 32036.
            raf.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
            raf.writeBytes("WAVE");
            raf.writeBytes("fmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) channels));
            raf.writeInt(Integer.reverseBytes(sampleRate));
            raf.writeInt(Integer.reverseBytes((int) byteRate));
            raf.writeShort(Short.reverseBytes((short) (channels * 2)));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLength));
        }
    }

    private void setStatus(AudioRecordStatus s) {
        status = s;
        post(s);
    }

    private synchronized boolean isCurrent() {
        return thread == Thread.currentThread();
    }

    private void post(final AudioRecordStatus s) {
        main.post(() -> {
            RecordListener listener = statusListener;
            if (listener != null) {
                listener.onStatusChanged(s);
            }
        });
    }

    private void fail(final String msg) {
        status = AudioRecordStatus.AUDIO_RECORD_IDLE;
        main.post(() -> {
            RecordListener listener = statusListener;
            if (listener != null) {
                listener.onError(msg);
            }
        });
    }
}
