package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener
{
   MenuActionListener(GeneralTab t) { m_t = t; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_t.onAction(e);
   }
   
   final GeneralTab m_t;
}
