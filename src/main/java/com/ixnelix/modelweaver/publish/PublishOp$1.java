/*
 * Disables the project frame's file, import/export, publish, preview, close, add/remove, settings
 * and exit buttons and menu items. PublishOp runs it through SwingUtilities.invokeAndWait before
 * publishing, so the changes happen on the event dispatch thread while the worker waits.
 * PublishOp$2 turns the same eighteen controls back on afterwards.
 */
package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.JFrmPrj;

class PublishOp$1 implements Runnable {
  final PublishOp owner;

  final JFrmPrj frame;

  PublishOp$1(PublishOp op, JFrmPrj frame) {
    this.owner = op;
    this.frame = frame;
  }

  @Override // java.lang.Runnable
  public void run() {
    this.frame.newButton.setEnabled (false);
    this.frame.openButton.setEnabled (false);
    this.frame.saveButton.setEnabled (false);
    this.frame.newMenuItem.setEnabled (false);
    this.frame.openMenuItem.setEnabled (false);
    this.frame.saveMenuItem.setEnabled (false);
    this.frame.saveAsMenuItem.setEnabled (false);
    this.frame.importMenuItem.setEnabled (false);
    this.frame.exportMenuItem.setEnabled (false);
    this.frame.publishMenuItem.setEnabled (false);
    this.frame.publishButton.setEnabled (false);
    this.frame.previewMenuItem.setEnabled (false);
    this.frame.previewButton.setEnabled (false);
    this.frame.closeMenuItem.setEnabled (false);
    this.frame.addButton.setEnabled (false);
    this.frame.removeButton.setEnabled (false);
    this.frame.settingsMenuItem.setEnabled (false);
    this.frame.exitMenuItem.setEnabled (false);
  }
}
