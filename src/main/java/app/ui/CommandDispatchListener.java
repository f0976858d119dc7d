package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandDispatchListener implements ActionListener
{
   CommandDispatchListener(MainDialog f) { m_f = f; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_f.recordPath(e.getActionCommand());
   }
   
   final MainDialog m_f;
}
