/*
 * Key listener that forwards each key release to the owning JDlgCam's levelKeyReleased handler.
 */
package com.ixnelix.modelweaver;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JDlgCam$1 extends KeyAdapter {

    final JDlgCam owner;

    JDlgCam$1(JDlgCam owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent evt) {
        owner.levelKeyReleased(evt);
    }
}
