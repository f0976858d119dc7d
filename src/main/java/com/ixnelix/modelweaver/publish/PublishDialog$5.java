package com.ixnelix.modelweaver.publish;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item-state changes from the component it is registered on to
 * PublishDialog.overwriteItemStateChanged, passing along the dialog it was built with.
 */
class PublishDialog$5 implements ItemListener {
  final PublishDialog dialog;

  PublishDialog$5(PublishDialog dialog) {
    this.dialog = dialog;
  }

  @Override // java.awt.event.ItemListener
  public void itemStateChanged(ItemEvent e) {
    PublishDialog.overwriteItemStateChanged (this.dialog, e);
  }
}
