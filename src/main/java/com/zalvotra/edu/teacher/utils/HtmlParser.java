package com.zalvotra.edu.teacher.utils;

import android.text.Html;
import android.text.Spanned;

public class HtmlParser {
    /** The HTML text as styled text; tags Html doesn't know go to the handler. */
    public static Spanned buildSpannedText(String html, Html.TagHandler handler) {
        // The handler's own tag name, so that Html leaves <font size> to it.
        String text = html.replaceAll("(?i)<font", "<" + CustomerTagHandler.TAG).replaceAll("(?i)</font>", "</" + CustomerTagHandler.TAG + ">");
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null, handler);
    }
}
