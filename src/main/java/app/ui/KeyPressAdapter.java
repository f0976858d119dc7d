/*
 * Forwards key-press events to KeyCaptureDialog.onKeyPressed; key-released and key-typed events
 * keep KeyAdapter's empty defaults.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter extends KeyAdapter
{
   KeyPressAdapter(KeyCaptureDialog d) { m_d = d; }
   
   public void keyPressed(KeyEvent e)
   {
      m_d.onKeyPressed(e);
   }
   
   final KeyCaptureDialog m_d;
}
