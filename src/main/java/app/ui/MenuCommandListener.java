package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuCommandListener implements ActionListener
{
   MenuCommandListener(GeneralTab t) { m_t = t; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_t.onCommand(e);
   }
   
   final GeneralTab m_t;
}
