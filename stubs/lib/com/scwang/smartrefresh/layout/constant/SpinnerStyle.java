// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry
// here; 2.x lives under another package): how the header and footer move.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
