/*
 * Base of the app's pages: onCreateView inflates getContentViewId(), then onViewCreated runs
 * setView and loadData in that order, both empty unless overridden. The bind helpers search only
 * under getView() and reuse BaseActivity's null-skipping helpers.
 */
package com.zalvotra.edu.teacher.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yu.common.launche.LauncherHelper;
import com.yu.common.mvp.Viewer;

/**
 * A page: its view is getContentViewId(); once the view exists setView lays it out, then loadData
 * fills it.
 */
public abstract class BaseFragment extends Fragment implements Viewer {
    private LauncherHelper launchHelper;

    protected abstract int getContentViewId();

    protected void setView(@Nullable Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(savedInstanceState);
        // Runs on each view creation, so a page whose view is rebuilt loads its data again.
        loadData();
    }

    public LauncherHelper getLaunchHelper() {
        if (launchHelper == null) {
            launchHelper = LauncherHelper.from(this);
        }
        return launchHelper;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T bindView(int id) {
        // getView() is null before onCreateView and after the view is destroyed, so every bindView
        // then returns null.
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    public <T extends View> T bindView(int id, View.OnClickListener listener) {
        return BaseActivity.listen(bindView(id), listener);
    }

    public <T extends View> T bindView(int id, boolean visible) {
        return BaseActivity.show(bindView(id), visible);
    }

    public TextView bindText(int id, CharSequence text) {
        return BaseActivity.setText(bindView(id), text);
    }
}
