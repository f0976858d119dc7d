/*
 * Mouse listener that forwards each click to the owning JDlgCam's thumbsMouseClicked handler; it
 * keeps no state.
 */
package com.ixnelix.modelweaver;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JDlgCam$10 extends MouseAdapter {

    final JDlgCam owner;

    JDlgCam$10(JDlgCam owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        owner.thumbsMouseClicked(evt);
    }
}
