package com.zalvotra.edu.teacher.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/** The playback engine handed to the JiaoZi players: the platform MediaPlayer. */
public class JZMediaExo extends JZMediaSystem {
    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
