package com.ixnelix.modelweaver.publish;

import javax.swing.JFrame;

final class PublishDialog$15 implements Runnable {
  @Override // java.lang.Runnable
  public void run() {
    PublishDialog p = new PublishDialog (new JFrame (), true);
    p.addWindowListener (new PublishDialog$15$1 (this));
    p.setVisible (true);
    // modal: the dialog has closed, by its buttons or its window
    System.exit (0);
  }
}
