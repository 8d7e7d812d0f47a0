package com.cyvenor.mangopass;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the login screens: onPreCreate runs before anything is shown (screens set their
 * locale there), then the screen's layout is set and initData runs.
 */
public abstract class RootActivity extends AppCompatActivity {

    /** The screen's layout; 0 when the screen builds its views itself. */
    public abstract int getLayoutId();

    public void onPreCreate() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
    }
}
