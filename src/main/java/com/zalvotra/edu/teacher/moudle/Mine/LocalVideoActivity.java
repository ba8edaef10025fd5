/*
 * Lists the app's external Movies directory as one header row followed by a row per file, and
 * opens a tapped file in whichever app handles video. loadData builds the rows and binds them to a
 * RecyclerView adapter. The click listener reads the same rows list by position, so position 0 is
 * always the header.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yu.common.mvp.PresenterLifeCycle;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.LocaVideoBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.LocalVideoPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.LocalVideoViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The videos downloaded to this device, under a header; a tap plays one. */
public class LocalVideoActivity extends BaseBarActivity implements LocalVideoViewer {
    @PresenterLifeCycle
    LocalVideoPresenter presenter = new LocalVideoPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, "本地视频");
        List<LocaVideoBean> rows = new ArrayList<>();
        // getExternalFilesDir is null when shared storage is unavailable, and listFiles is null
        // when the directory cannot be read; either way only the header shows.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES) == null ? null : getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        rows.add(new LocaVideoBean(true, "已下载的视频"));
        if (files != null) {
            // Every entry is listed, directories included, in the order listFiles returns, which
            // is not sorted.
            for (File f : files) {
                rows.add(new LocaVideoBean(f.getAbsolutePath()));
            }
        }
        BaseQuickAdapter<LocaVideoBean, BaseViewHolder> adapter = new BaseQuickAdapter<LocaVideoBean, BaseViewHolder>(R.layout.item_label_video) {
            @Override
            protected void convert(BaseViewHolder helper, LocaVideoBean item) {
                // Header rows show their text; file rows show just the name from the path stored
                // in t.
                helper.setText(R.id.tv_01, item.isHeader ? item.header : new File(item.t).getName());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            LocaVideoBean item = rows.get(position);
            if (!item.isHeader) {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(item.t)), "video/*"));
            }
        });
        RecyclerView rv = bindView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setNewData(rows);
    }
}
