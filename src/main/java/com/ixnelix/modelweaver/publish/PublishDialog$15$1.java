/*
 * Ends the whole application with exit status 0 as soon as the window it listens to begins
 * closing.
 */
package com.ixnelix.modelweaver.publish;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PublishDialog$15$1 extends WindowAdapter {
  final PublishDialog$15 outer;

  PublishDialog$15$1(PublishDialog$15 outer) {
    this.outer = outer;
  }

  @Override // java.awt.event.WindowAdapter
  public void windowClosing(WindowEvent e) {
    System.exit (0);
  }
}
