package com.elvitia.mylibrary.voice.viewmodel;

import com.elvitia.basecore.viewmodel.BaseViewModel;

import intent.IntentData;

/**
 * Holds the voice record dialog's state under "key_voice_record_status"; the dialog writes it and
 * re-renders on every change.
 */
public class VoiceRecordViewModel extends BaseViewModel {

    @Override
    public void handleIntent(IntentData intentData) {

    }
}
