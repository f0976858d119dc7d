/*
 * Opens the entry named by the action command through MainDialog.openEntry, exactly as
 * EntryMenuListener does.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecentMenuListener implements ActionListener
{
   RecentMenuListener(MainDialog f) { m_f = f; }
   
   public void actionPerformed(ActionEvent e)
   {
      m_f.openEntry(e.getActionCommand());
   }
   
   final MainDialog m_f;
}
