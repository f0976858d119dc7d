package com.ixnelix.modelweaver.publish;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the component it is registered on to
 * PublishDialog.publishActionPerformed, passing along the dialog it was built with.
 */
class PublishDialog$12 implements ActionListener {
  final PublishDialog dialog;

  PublishDialog$12(PublishDialog dialog) {
    this.dialog = dialog;
  }

  @Override // java.awt.event.ActionListener
  public void actionPerformed(ActionEvent e) {
    PublishDialog.publishActionPerformed (this.dialog, e);
  }
}
