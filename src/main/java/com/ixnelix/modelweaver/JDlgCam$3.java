/*
 * Action listener that forwards each action event to the owning JDlgCam's connectActionPerformed
 * handler.
 */
package com.ixnelix.modelweaver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDlgCam$3 implements ActionListener {

    final JDlgCam owner;

    JDlgCam$3(JDlgCam owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.connectActionPerformed(evt);
    }
}
