/*
 * Creates a NotePaperDrawer for a note view through its package-private constructor.
 */
package com.bralavo.pro;

import com.bralavo.widget.editor.NoteInterface;

public class NotePaperDrawerFactory {
    NotePaperDrawerFactory() {
    }

    public static NotePaperDrawer create(NoteInterface noteInterface) {
        return new NotePaperDrawer(noteInterface);
    }
}
