package com.ixnelix.modelweaver.publish;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events from the component it is registered on to
 * PublishDialog.qualityStateChanged, passing along the dialog it was built with.
 */
class PublishDialog$11 implements ChangeListener {
  final PublishDialog dialog;

  PublishDialog$11(PublishDialog dialog) {
    this.dialog = dialog;
  }

  @Override // javax.swing.event.ChangeListener
  public void stateChanged(ChangeEvent e) {
    PublishDialog.qualityStateChanged (this.dialog, e);
  }
}
