package com.soltalio.android.base;

import androidx.appcompat.app.AppCompatActivity;

import com.soltalio.android.others.Global;
import com.soltalio.android.threads.DefaultExecutorSupplier;

import java.util.concurrent.Executor;

/**
 * Base of the app's screens: the two executors and the reading-size toggle.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Executor getBackgroundThread() {
        return DefaultExecutorSupplier.get().forBackgroundTasks();
    }

    public Executor getMainThread() {
        return DefaultExecutorSupplier.get().forMainThreadTasks();
    }

    /**
     * Switches between the normal and the large reading size and lets the screen redraw.
     */
    public void toggleFont() {
        Global.large = !Global.large;
        setReadingFontSize(Global.readingSize());
    }

    public abstract void setReadingFontSize(float size);
}
