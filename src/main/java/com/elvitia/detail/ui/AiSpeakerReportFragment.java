/*
 * A bottom panel of five playback-speed choices and several action buttons, where every user
 * action is passed to the SpeakerListener given at construction. initView builds the speed labels
 * from the speeds array, marks the entry equal to the listener's current speed as selected, and
 * wires all click handlers. If the listener is null, initView returns before any view is wired.
 * The only selection state is the selected flag on each speed view.
 */
package com.elvitia.detail.ui;

import android.view.View;
import android.widget.TextView;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mylibrary.databinding.FragmentAiSpeakerReportBinding;

public class AiSpeakerReportFragment extends BaseFragment<FragmentAiSpeakerReportBinding> {

    public SpeakerListener listener;
    /**
     * Parallel to speeds, so view i shows and reports speeds[i]. It stays null if initView
     * returned early.
     */
    public TextView[] speedViews;

    public AiSpeakerReportFragment(SpeakerListener listener) {
        this.listener = listener;
    }

    /**
     * The length of this array sizes speedViews, but exactly five binding views are assigned
     * below, so the values and those assignments must change together.
     */
    public float[] speeds = new float[]{ 1f, 1.25f, 1.5f, 1.75f, 2f };

    @Override
    public void initView() {
        if(listener == null) {
            return;
        }

        speedViews = new TextView[speeds.length];
        speedViews[0] = binding.tvPlaySpeed1;
        speedViews[1] = binding.tvPlaySpeed2;
        speedViews[2] = binding.tvPlaySpeed3;
        speedViews[3] = binding.tvPlaySpeed4;
        speedViews[4] = binding.tvPlaySpeed5;
        for(int i = 0; i < speeds.length; i++) {
            if (speedViews[i] != null) {
                // Float concatenation gives labels such as 1f as "1.0X" and 1.25f as "1.25X".
                speedViews[i].setText(speeds[i] + "X");
                float speed = listener.getCurrentSpeed();
                // Exact float equality: a current speed of 1.5f selects the third view, and a
                // speed not in the list leaves every view unselected.
                speedViews[i].setSelected(speed == speeds[i]);
                // Copied into an effectively final local so the lambda captures this iteration's
                // index.
                int index = i;
                speedViews[i].setOnClickListener(v -> onSpeedClicked(index, v));
            }
        }

        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.flPublish.setOnClickListener(this::onPublishClicked);
        binding.flLook.setOnClickListener(this::onLookClicked);

        binding.flError.setOnClickListener(this::onErrorClicked);
        binding.flCaution.setOnClickListener(this::onCautionClicked);
    }

    @Override
    public FragmentAiSpeakerReportBinding createBinding() {
        return FragmentAiSpeakerReportBinding.inflate(getLayoutInflater());
    }

    /**
     * Selects only the clicked view, clears the other four, then reports speeds[i]. Any throwable
     * is printed and swallowed, so a click cannot crash the panel.
     */
    private void onSpeedClicked(int i,View v) {
        try {
            for (int j = 0; j < speedViews.length; j++) {
                speedViews[j].setSelected(j == i);
            }
            if (listener != null) {
                listener.onSpeedSelected(speeds[i]);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private void onCloseClicked(View v) {
        if(listener != null) {
            listener.onClose();
        }
    }

    private void onPublishClicked(View v) {
        if(listener != null) {
            listener.onPublishClicked();
        }
    }

    private void onLookClicked(View v) {
        if(listener != null) {
            listener.onLookClicked();
        }
    }

    private void onErrorClicked(View v) {
        if(listener != null) {
            listener.onErrorClicked();
        }
    }

    private void onCautionClicked(View v) {
        if(listener != null) {
            listener.onCautionClicked();
        }
    }

    /**
     * getCurrentSpeed is read once per speed view during initView. Each other method is called
     * once per matching click.
     */
    public interface SpeakerListener {

        float getCurrentSpeed();

        void onSpeedSelected(float speed);

        void onClose();

        void onPublishClicked();

        void onLookClicked();

        void onErrorClicked();

        void onCautionClicked();
    }
}
