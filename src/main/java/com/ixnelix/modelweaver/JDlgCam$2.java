/*
 * Key listener that forwards each key release to the owning JDlgCam's scaleKeyReleased handler.
 */
package com.ixnelix.modelweaver;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JDlgCam$2 extends KeyAdapter {

    final JDlgCam owner;

    JDlgCam$2(JDlgCam owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        owner.scaleKeyReleased(evt);
    }
}
