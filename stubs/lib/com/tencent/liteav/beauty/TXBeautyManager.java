// Stand-in for the LiteAV beauty filter (com.tencent.liteav.beauty): keeps the levels set.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public int beautyStyle;
    public int beautyLevel;
    public int whitenessLevel;
    public int ruddyLevel;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }
}
