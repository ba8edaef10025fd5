package com.zalvotra.edu.teacher.moudle.im.core;

import com.tencent.teduboard.TEduBoardController;

/** What joining a classroom needs: its id, and the board's listener and first settings. */
public class TICClassroomOption {
    public int classId = -1;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
