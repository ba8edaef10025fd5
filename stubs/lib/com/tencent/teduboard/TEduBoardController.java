// Stand-in for the Tencent interactive whiteboard (com.tencent.teduboard, not served by any
// registry here; a cloud-synced renderer). A plain board: pages that can be added and turned, and
// a view on which the pen draws strokes in the brush colour and the eraser removes them; reset
// and clear empty it.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TEduBoardController {

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardColor {
        public int color;

        public TEduBoardColor(int color) {
            this.color = color;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor = new TEduBoardColor(Color.RED);
        public boolean timSync;
    }

    public static class TEduBoardCursorIcon {
        public String cursor;
        public String url;
    }

    public static class TEduBoardToolType {
        public static final int TEDU_BOARD_TOOL_TYPE_MOUSE = 0;
        public static final int TEDU_BOARD_TOOL_TYPE_PEN = 1;
        public static final int TEDU_BOARD_TOOL_TYPE_ERASER = 2;
    }

    public static class TEduBoardTranscodeFileResult {
        public String url;
        public String title;
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBAddBoard(List<String> boardList, String addedBoardId);

        void onTEBDeleteBoard(List<String> boardList, String deletedBoardId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBRectSelected();

        void onTEBRefresh();

        void onTEBDeleteFile(String fileId);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int errorCode, String errorMsg);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBH5PPTStatusChanged(int status, String fileId, String message);

        void onTEBAddImagesFile(String fileId);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddImageElement(String url);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
    }

    private final List<String> boards = new ArrayList<>();
    private final Map<String, List<Stroke>> strokes = new HashMap<>();
    private final BoardView view;
    private int current;
    private int nextId;
    private int toolType = TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
    private int brushColor = Color.RED;
    private boolean drawEnable = true;
    private int roomId;

    private static class Stroke {
        final Path path = new Path();
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }

    public TEduBoardController(Context context) {
        view = new BoardView(context);
        boards.add(newBoardId());
    }

    private String newBoardId() {
        return "board#" + (nextId++);
    }

    /**
     * Only the room id and brush colour are kept. The auth parameters and timSync are ignored, and
     * no onTEBInit or other callback is ever raised, unlike the real controller, which reports its
     * start-up through its callback.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        this.roomId = roomId;
        if (initParam != null && initParam.brushColor != null) {
            brushColor = initParam.brushColor.color;
        }
    }

    public View getBoardRenderView() {
        return view;
    }

    /**
     * Does nothing in this stub, whereas the real call sets the cursor shown for that tool.
     */
    public void setCursorIcon(int toolType, TEduBoardCursorIcon icon) {
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public int getToolType() {
        return toolType;
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    /**
     * Does nothing here: no board data is synced between users, unlike the real board.
     */
    public void setDataSyncEnable(boolean enable) {
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color.color;
    }

    /** Back to one empty page. */
    public void reset() {
        boards.clear();
        strokes.clear();
        boards.add(newBoardId());
        current = 0;
        view.invalidate();
    }

    /** Clears the current page (the background too when clearBackground). */
    public void clear(boolean clearBackground) {
        // clearBackground is ignored, so only the current page's strokes are removed.
        strokes.remove(getCurrentBoard());
        view.invalidate();
    }

    public List<String> getBoardList() {
        return new ArrayList<>(boards);
    }

    public String getCurrentBoard() {
        return boards.get(current);
    }

    /** Adds a page after the last one; its id. */
    public String addBoard(String url) {
        // The url is ignored, so the new page is blank rather than showing that content.
        String id = newBoardId();
        boards.add(id);
        return id;
    }

    public void nextBoard() {
        if (current < boards.size() - 1) {
            current++;
            view.invalidate();
        }
    }

    public void prevBoard() {
        if (current > 0) {
            current--;
            view.invalidate();
        }
    }

    public String getFileInfo(String fileId) {
        return fileId;
    }

    /** The strokes on the current page. */
    public int getStrokeCount() {
        List<Stroke> s = strokes.get(getCurrentBoard());
        return s == null ? 0 : s.size();
    }

    private class BoardView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BoardView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!drawEnable) {
                return false;
            }
            List<Stroke> page = strokes.get(getCurrentBoard());
            if (page == null) {
                page = new ArrayList<>();
                strokes.put(getCurrentBoard(), page);
            }
            // The eraser removes the page's last stroke on a touch-down wherever it lands, unlike
            // the real board, which erases what lies under the touch.
            if (toolType == TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_ERASER) {
                if (e.getAction() == MotionEvent.ACTION_DOWN && !page.isEmpty()) {
                    page.remove(page.size() - 1);
                    invalidate();
                }
                return true;
            }
            // Every tool other than the eraser draws a freehand stroke here, the mouse tool
            // included.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                Stroke s = new Stroke(brushColor);
                s.path.moveTo(e.getX(), e.getY());
                page.add(s);
            } else if (!page.isEmpty()) {
                page.get(page.size() - 1).path.lineTo(e.getX(), e.getY());
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            List<Stroke> page = strokes.get(getCurrentBoard());
            if (page == null) {
                return;
            }
            for (Stroke s : page) {
                paint.setColor(s.color);
                canvas.drawPath(s.path, paint);
            }
        }
    }
}
