/*
 * Window listener that forwards each window-closing event to the owning JDlgCam's
 * dialogWindowClosing handler.
 */
package com.ixnelix.modelweaver;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JDlgCam$7 extends WindowAdapter {

    final JDlgCam owner;

    JDlgCam$7(JDlgCam owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent evt) {
        owner.dialogWindowClosing(evt);
    }
}
