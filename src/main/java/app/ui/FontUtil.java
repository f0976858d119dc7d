/*
 * Applies one plain 12-point font to a container and to every component nested inside it,
 * recursing through child containers.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ResourceBundle;

public class FontUtil {
  static ResourceBundle bundle = EmptyBundle.load( xorDecode( toXorChars( "" )));
  /**
   * This must stay above baseFont, because static fields initialise in textual order and baseFont
   * would otherwise be built before the family is set.
   */
  private static String fontFamily = xorDecode( toXorChars( "" ));

  static Font baseFont = new Font( fontFamily, Font.PLAIN, 12 ) ;
  public FontUtil() {
  }

  /**
   * Every Swing component is also a Container, so JComponents take the recursive branch; only AWT
   * components that are not containers get the font directly.
   */
  public static void applyFont( Container parent ) {
    parent.setFont( baseFont );
    Component[] cs = parent.getComponents();
    for ( int i = 0; i < cs.length; i++ ) {
      if (cs[i] instanceof Container) {
        applyFont(( Container ) cs[i] );
      } else {
        cs[i].setFont( baseFont );
      }
    }
  } // applyFont

private static char[] toXorChars (String workString) {
char[] chars  = workString.toCharArray();
if (chars.length == 1) { chars[0] ^= (char) '['; }
return chars;
}

/**
 * Each character is XORed in place with a key picked by index modulo 5, and the interned string is
 * returned.
 */
private static String xorDecode (char[] ca) {
for( int index = 0; index < ca.length; index++ ) {
switch( index % 5) {
case 0:
ca[index] = (char)(ca[index] ^ 0x3A);
break;
case 1:
ca[index] = (char)(ca[index] ^ 0x27);
break;
case 2:
ca[index] = (char)(ca[index] ^ 0x39);
break;
case 3:
ca[index] = (char)(ca[index] ^ 0x4C);
break;
default:
ca[index] = (char)(ca[index] ^ (char)'[');
break;
}
}
return (new String(ca)).intern();
}
} // end FontUtil
