/*
 * A text field that holds one key code and shows its name. The KeyCaptureListener attached in the
 * constructor feeds key presses in, and setKeyCode updates both the stored code and the text
 * shown.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JTextField;

class KeyCaptureField extends JTextField {
  static ResourceBundle bundle;
  int keyCode;
  private static String clearKey = xorDecode( toXorChars( "" ) );
  String keyText = "";
  KeyCaptureField() {
    super();
    addKeyListener( new KeyCaptureListener( this ));
  }
  void setKeyCode( int keyCode ) {
   this.keyCode = keyCode;
   // Code 0 shows a localized text from the bundle and returns early, so keyText keeps its old
   // value; any other code shows the key name, for example KeyEvent.VK_A shows "A".
   if( this.keyCode == 0 ) {
     setText(  bundle.getString( clearKey ));
     return;
   } else {
     setText( KeyEvent.getKeyText( this.keyCode ));
   }
   this.keyText = KeyEvent.getKeyText( this.keyCode );
  }

  int getKeyCode() {
    return keyCode;
  }
  static {
    // The bundle is loaded here, after clearKey above is initialised and before any instance can
    // call setKeyCode.
    bundle = EmptyBundle.load( xorDecode( toXorChars( "" ) ));
  }
private static char[] toXorChars (String workString) {
char[] chars  = workString.toCharArray();
if (chars.length == 1) { chars[0] ^= (char) 'L'; }
return chars;
}

private static String xorDecode (char[] ca) {
for( int index = 0; index < ca.length; index++ ) {
switch( index % 5) {
case 0:
ca[index] = (char)(ca[index] ^ 0x05);
break;
case 1:
ca[index] = (char)(ca[index] ^ 0x39);
break;
case 2:
ca[index] = (char)(ca[index] ^ 0x56);
break;
case 3:
ca[index] = (char)(ca[index] ^ 0x28);
break;
default:
ca[index] = (char)(ca[index] ^ (char)'L');
break;
}
}
return (new String(ca)).intern();
}
} // end KeyCaptureField
