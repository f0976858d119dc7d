/*
 * Re-enables the eighteen frame buttons and menu items that PublishOp$1 disables. PublishOp runs
 * it with invokeAndWait from its finally block, so the controls return on the event dispatch
 * thread whether publishing succeeded, reported a PublishException or failed some other way.
 */
package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.JFrmPrj;

class PublishOp$2 implements Runnable {
  final PublishOp owner;

  final JFrmPrj frame;

  PublishOp$2(PublishOp op, JFrmPrj frame) {
    this.owner = op;
    this.frame = frame;
  }

  @Override // java.lang.Runnable
  public void run() {
    this.frame.newButton.setEnabled (true);
    this.frame.openButton.setEnabled (true);
    this.frame.saveButton.setEnabled (true);
    this.frame.newMenuItem.setEnabled (true);
    this.frame.openMenuItem.setEnabled (true);
    this.frame.saveMenuItem.setEnabled (true);
    this.frame.saveAsMenuItem.setEnabled (true);
    this.frame.importMenuItem.setEnabled (true);
    this.frame.exportMenuItem.setEnabled (true);
    this.frame.publishMenuItem.setEnabled (true);
    this.frame.publishButton.setEnabled (true);
    this.frame.previewMenuItem.setEnabled (true);
    this.frame.previewButton.setEnabled (true);
    this.frame.closeMenuItem.setEnabled (true);
    this.frame.addButton.setEnabled (true);
    this.frame.removeButton.setEnabled (true);
    this.frame.settingsMenuItem.setEnabled (true);
    this.frame.exitMenuItem.setEnabled (true);
  }
}
