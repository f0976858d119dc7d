/*
 * Window listener that routes a user's close of a JDlgApplet through closeDialog, so the panel is
 * stopped and the open count lowered.
 */
package com.ixnelix.modelweaver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JDlgApplet$1 extends WindowAdapter {

    final JDlgApplet dialog;

    JDlgApplet$1(JDlgApplet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent winEvt) {
        JDlgApplet.closeDialog(dialog);
    }
}
