package callback2;

import com.elvitia.mylibrary.voice.state.AudioRecordStatus;

/**
 * Has two abstract methods, so implementers need a class, not a lambda.
 */
public interface RecordListener {
    /**
     * The audio recording status
     *
     * @param status of recording
     */
    void onStatusChanged(AudioRecordStatus status);

    /**
     * Error reported with a message
     *
     * @param msg error messages
     */
    void onError(String msg);
}
