package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter extends KeyAdapter
{
   KeyPressAdapter(ConfirmDialog d) { m_d = d; }
   
   public void keyPressed(KeyEvent e)
   {
      m_d.onKeyPressed(e);
   }
   
   final ConfirmDialog m_d;
}
