/*
 * Plain mutable holder of recording settings whose defaults describe 16-bit mono PCM at 16000 Hz
 * written out as WAV. The record directory has no default and stays null until setRecordDir is
 * called. No setter checks its value, so any int reaches channelConfig, encodingConfig and
 * sampleRate as given.
 */
package com.elvitia.mylibrary.voice.state;

import android.media.AudioFormat;

/**
 * How the recorder records: sample encoding and rate, channel, the output file format and the
 * folder that the file is written to.
 */
public class RecordConfig {

    /**
     * Output file formats; extension is the file name suffix.
     */
    public enum RecordFormat {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm");

        /**
         * Includes the leading dot, so it can be appended to a base name as it is, e.g. "voice" +
         * ".wav" gives "voice.wav".
         */
        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.WAV;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Samples per second; with the 16-bit mono defaults that is 16000 × 2 bytes × 1 channel =
     * 32000 bytes of PCM per second.
     */
    private int sampleRate = 16000;
    private String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    /**
     * A null format is stored as given, and getFormat then returns null.
     */
    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public void setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
