/*
 * Forwards item-state changes from the component it is registered on to
 * PublishDialog.localItemStateChanged, passing along the dialog it was built with.
 */
package com.ixnelix.modelweaver.publish;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PublishDialog$1 implements ItemListener {
  final PublishDialog dialog;

  PublishDialog$1(PublishDialog dialog) {
    this.dialog = dialog;
  }

  @Override // java.awt.event.ItemListener
  public void itemStateChanged(ItemEvent e) {
    PublishDialog.localItemStateChanged (this.dialog, e);
  }
}
