/*
 * Declares the paper-style properties shared by the note text widgets. It holds one shared
 * attribute set, STYLE_ATTRS, which is fetched from AttributeCache when the interface is
 * initialized and which the implementers use to read their styled values.
 */
package com.bralavo.widget.editor;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.NotePaperAttributes;

public interface NoteInterface {

    NotePaperAttributes STYLE_ATTRS = AttributeCache.getInstance(NotePaperAttributes.class);

    int getLineColor();

    void setLineColor(int lineColor);

    int getMarginColor();

    void setMarginColor(int marginColor);

    int getPaperColor();

    void setPaperColor(int paperColor);

    int getPaperColorType();

    void setPaperColorType(int paperColorType);

    boolean getShouldDrawMargin();

    void setShouldDrawMargin(boolean shouldDrawMargin);

    boolean getShouldDrawLine();

    void setShouldDrawLine(boolean shouldDrawLine);

    int getMarginWidth();

    void setMarginWidth(int marginWidth);

}
