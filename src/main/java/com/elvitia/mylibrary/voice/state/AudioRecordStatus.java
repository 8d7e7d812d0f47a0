package com.elvitia.mylibrary.voice.state;

/**
 * States that the recorder reports to its RecordListener, in the order of one recording: idle,
 * prepare, start, pause, stop or finish or cancel, then release.
 */
public enum AudioRecordStatus {
    AUDIO_RECORD_IDLE,
    AUDIO_RECORD_PREPARE,
    AUDIO_RECORD_START,
    AUDIO_RECORD_PAUSE,
    AUDIO_RECORD_STOP,
    AUDIO_RECORD_FINISH,
    AUDIO_RECORD_CANCEL,
    AUDIO_RECORD_RELEASE
}
