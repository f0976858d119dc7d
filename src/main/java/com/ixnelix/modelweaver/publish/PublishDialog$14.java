package com.ixnelix.modelweaver.publish;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events from the component it is registered on to
 * PublishDialog.helpActionPerformed, passing along the dialog it was built with.
 */
class PublishDialog$14 implements ActionListener {
  final PublishDialog dialog;

  PublishDialog$14(PublishDialog dialog) {
    this.dialog = dialog;
  }

  @Override // java.awt.event.ActionListener
  public void actionPerformed(ActionEvent e) {
    PublishDialog.helpActionPerformed (this.dialog, e);
  }
}
