/*
 * Gives the renamed font tag both its colour and its size, keeping a stack of open tags so that
 * nested ones close in the right order. Opening a tag pushes its start offset in the output
 * together with the parsed colour and size. Closing a tag pops that entry and spans the text from
 * the start offset up to the current end.
 */
package com.zalvotra.edu.teacher.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles <font color size> (renamed by HtmlParser), which Html ignores the size of: the text
 * gets the colour and a size of size*2 dp.
 */
public class CustomerTagHandler implements Html.TagHandler {
    static final String TAG = "myfont";
    /**
     * Each entry is {start offset, colour, size}; colour 0 and size 0 mean "not given".
     */
    private final Deque<int[]> open = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Other tags are passed over, leaving them unstyled by this handler.
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            String color = attribute(xmlReader, "color");
            String size = attribute(xmlReader, "size");
            int c = 0;
            try {
                // A missing or unparsable colour stays 0. A colour that parses to 0 (fully
                // transparent black) is also treated as no colour.
                c = color == null ? 0 : Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
            int s = 0;
            try {
                // "7" gives 7; "big" or "" gives 0, so no size span is set.
                s = size == null ? 0 : Integer.parseInt(size.trim());
            } catch (NumberFormatException ignored) {
            }
            open.push(new int[]{output.length(), c, s});
        } else if (!open.isEmpty()) {
            int[] o = open.pop();
            if (o[1] != 0) {
                output.setSpan(new ForegroundColorSpan(o[1]), o[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (o[2] > 0) {
                // The true flag makes the size dp, so size="7" becomes 14 dp.
                output.setSpan(new AbsoluteSizeSpan(o[2] * 2, true), o[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Html passes no attributes to a TagHandler: read them from the parser's current element. */
    private static String attribute(XMLReader reader, String name) {
        try {
            // Reads the parser's private fields by reflection; if any lookup fails, the attribute
            // is treated as absent.
            Field f = reader.getClass().getDeclaredField("theNewElement");
            f.setAccessible(true);
            Object element = f.get(reader);
            Field a = element.getClass().getDeclaredField("theAtts");
            a.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) a.get(element);
            return atts.getValue(name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
