/*
 * Focus listener that selects, through the owner's selector, the index of the BorderLabel gaining
 * focus. The event source must be a BorderLabel for the cast to succeed.
 */
package com.ixnelix.modelweaver;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class JDlgCam$11 implements FocusListener {

    final JDlgCam owner;

    JDlgCam$11(JDlgCam owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent evt) {
        owner.selector.select(((BorderLabel) evt.getSource()).getIndex());
    }

    public void focusLost(FocusEvent evt) {
    }
}
