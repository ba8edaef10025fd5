/*
 * Base of the app's screens: onCreate makes the loading dialog, then calls setView and then
 * loadData, so a subclass lays out its views before it fills them. The bind helpers look a view up
 * by id and set a click listener, visibility or text on it, returning null untouched when the id
 * is not in the layout. BaseFragment reuses the same package-level helpers.
 */
package com.zalvotra.edu.teacher.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yu.common.launche.LauncherHelper;
import com.yu.common.mvp.Viewer;
import com.zalvotra.edu.teacher.http.loading.NetLoadingProgressFactory;

/**
 * A screen: setView lays it out, then loadData fills it. loadDialog is the screen's loading
 * indicator.
 */
public abstract class BaseActivity extends AppCompatActivity implements Viewer {
    protected Dialog loadDialog;
    private LauncherHelper launchHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before setView so both hooks can use it; the factory's result must be a Dialog or
        // this cast throws.
        loadDialog = (Dialog) NetLoadingProgressFactory.createLoadingProgress(this);
        setView(savedInstanceState);
        loadData(savedInstanceState);
    }

    protected abstract void setView(@Nullable Bundle savedInstanceState);

    protected abstract void loadData(@Nullable Bundle savedInstanceState);

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public LauncherHelper getLaunchHelper() {
        // Built on first use and kept for the life of the screen.
        if (launchHelper == null) {
            launchHelper = LauncherHelper.from(this);
        }
        return launchHelper;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T bindView(int id) {
        // The caller's target type decides T; a wrong type throws ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    public <T extends View> T bindView(int id, View.OnClickListener listener) {
        return listen(bindView(id), listener);
    }

    /** Shows the view when visible is true, else hides it (GONE). */
    public <T extends View> T bindView(int id, boolean visible) {
        return show(bindView(id), visible);
    }

    public TextView bindText(int id, CharSequence text) {
        return setText(bindView(id), text);
    }

    // What the bind helpers here and in BaseFragment do with the view once found (null is skipped).

    static <T extends View> T listen(T view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    static <T extends View> T show(T view, boolean visible) {
        if (view != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    static TextView setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
        return view;
    }
}
