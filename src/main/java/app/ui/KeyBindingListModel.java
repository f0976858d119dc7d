/*
 * A Swing list model over a ListData that holds parallel vectors of names and key codes. Each row
 * joins PageDocument's display name for the name with a readable key name, and setValueAt replaces
 * a stored code. getSize follows m_data.size(), so both vectors must hold at least that many
 * elements.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

class KeyBindingListModel extends AbstractListModel implements ListModel
{
   KeyBindingListModel(PageDocument f, ListData l)
   {
      m_pageDocument = f;
      m_data = l;
   }
   
   public int getSize()
   {
      return m_data.size();
   }
   
   public Object getElementAt(int index)
   {
      // The same index selects from getNames and getCodes, which keeps each name paired with its
      // code by position.
      String key = (String) m_data.getNames().elementAt(index);
      String name = m_pageDocument.toDisplayName(key);
      String keyString = getDisplayText(index);
      return name + "" + keyString + "";
   }
   
   public int getValue(int index)
   {
      // Codes are stored boxed as Integer; an element of any other type throws ClassCastException
      // here.
      return ((Integer)m_data.getCodes().elementAt(index)).intValue();
   }
   
   public String getDisplayText(int index)
   {
      int value = getValue(index);
      // A code of zero gets a label from the bundle instead of KeyEvent.getKeyText; for example,
      // 65, which is KeyEvent.VK_A, yields the platform's text for the A key.
      if (!MainDialog.headless && value == 0)
      {
         return bundle.getString(ZERO_CODE_KEY);
      }
      return KeyEvent.getKeyText(value);
   }
   
   /**
    * The new code is written into the codes vector in place; this method fires no list-data event.
    */
   public void setValueAt(Integer newValue, int index)
   {
      m_data.getCodes().setElementAt(newValue, index);
   }
   
   private static final String ZERO_CODE_KEY = decodeString(decodeChars(""));
   static ResourceBundle bundle = EmptyBundle.load(
     decodeString(decodeChars("")));
   PageDocument m_pageDocument;
   ListData m_data;
   
   /**
    * Only a one-character input is changed, by XOR with 0x43; inputs of any other length are
    * returned unchanged.
    */
   private static char[] decodeChars(String src)
   {
      char[] dest = src.toCharArray();
      if (dest.length != 1)
         return dest;
      dest[0] ^= 0x43;
      return dest;
   }
   
   private static String decodeString(char[] src)
   {
      // XORs each character with the five-character key, cycling by i mod 5, then interns the
      // result.
      for (int i=0, n=src.length; i < n; ++i) src[i] ^= "SC[SC".charAt(i % 5);
      return new String(src).intern();
   }
}
