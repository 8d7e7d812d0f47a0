package com.belnono.face.ui;

import android.app.Activity;
import android.view.View;

import com.megvii.livenessdetection.Detector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses and paces the liveness actions of a face check: stepCount different actions in random
 * order (blink, open mouth, nod, shake head). The current action and its time limit are kept for
 * the screen; faceStatus is the last face state the screen reported (-1 before the first frame).
 */
public class DetectionController {
    private static final Detector.DetectionType[] ACTIONS = {
            Detector.DetectionType.BLINK, Detector.DetectionType.MOUTH,
            Detector.DetectionType.POS_PITCH, Detector.DetectionType.POS_YAW};

    public final Activity activity;
    public final View contentView;
    public final int stepCount;
    public List<Detector.DetectionType> steps;
    public int faceStatus = -1;
    public Detector.DetectionType currentStep;
    public long stepTimeout;
    public boolean faceTooLarge;
    public boolean started;

    public DetectionController(Activity activity, View contentView, int stepCount) {
        this.activity = activity;
        this.contentView = contentView;
        this.stepCount = Math.max(1, Math.min(stepCount, ACTIONS.length));
        resetSteps();
    }

    /** Draws a new random set of actions. */
    public void resetSteps() {
        List<Detector.DetectionType> all = new ArrayList<>();
        Collections.addAll(all, ACTIONS);
        Collections.shuffle(all);
        steps = new ArrayList<>(all.subList(0, stepCount));
    }

    public void start() {
        started = true;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** The action the user must do now, and the seconds given for it. */
    public void prepareStep(Detector.DetectionType type, long timeoutS) {
        currentStep = type;
        stepTimeout = timeoutS;
    }

    public void setFaceTooLarge(boolean tooLarge) {
        faceTooLarge = tooLarge;
    }

    public void release() {
        started = false;
        currentStep = null;
    }
}
