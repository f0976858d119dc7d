/*
 * Makes a board panel accept dropped palette buttons and turns each dropped button into a tool
 * item at the drop point. The constructor registers this listener on the panel through a new
 * DropTarget, dragEnter accepts copy or move, and drop does the real work. drop looks up an item
 * already on the panel by the button's action command and just moves it. Otherwise it builds a
 * ToolItem, or a SpecialToolItem for one command, sets it up and adds it to the panel. The panel
 * must be a BoardPanel, because drop casts it to one.
 */
package app.ui;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.ui3.flavors.ToolFlavors;

public class ButtonDropListener implements DropTargetListener {
  static ResourceBundle bundle;
  private DropTarget dropTarget;
  private JPanel panel;

  public ButtonDropListener( JPanel panel ) {
    this.panel = panel;
    // The DropTarget registers this object as the panel's listener, which is what routes drag and
    // drop events on the panel to the methods below.
    this.dropTarget  = new DropTarget( panel, DnDConstants.ACTION_COPY_OR_MOVE, this );
  } // constructor


  public void dragEnter(DropTargetDragEvent dtde) {
    dtde.acceptDrag( DnDConstants.ACTION_COPY_OR_MOVE );
  }

  public void dragOver(DropTargetDragEvent dtde) {

  }

  public void dropActionChanged(DropTargetDragEvent dtde) {
  }

  public void dragExit(DropTargetEvent dte) {
  }

  /**
   * This is set once during class initialisation, before the static block further down runs; drop
   * compares each button's action command against it to choose the item type.
   */
  static String specialCommand = xorDecode( toXorChars( "" ));

  public void drop(DropTargetDropEvent dtde) {
    try {
      Transferable tr = dtde.getTransferable();
      // When the flavor is not supported, the drop is neither accepted nor rejected and the method
      // just returns.
      if( tr.isDataFlavorSupported( ToolFlavors.dataFlavor )) {
        dtde.acceptDrop( DnDConstants.ACTION_COPY_OR_MOVE );
        Component tb = ( Component ) tr.getTransferData( ToolFlavors.dataFlavor  );
        if( tb instanceof javax.swing.JButton ) {
          JButton button = ( JButton ) tb;
          //
          // Find ToolItem by actionCommand; if the actionCommand is
          // special, create a SpecialTool; otherwise Create a normal
          // ToolItem.
          //
          ToolItem item = (( BoardPanel ) panel ).findItem( button.getActionCommand());
          boolean foundIt = ( item != null ) ? true : false;
          if( !foundIt ) {
            //
            // Certain tools on the palette require special handling.
            //
            if( button.getActionCommand().equals( specialCommand )) {
              item = new SpecialToolItem();
            } else {
              item = new ToolItem();
            }
          }

          // Only a newly made item is sized, named and added; an item found on the panel keeps its
          // setup and is only moved to the drop point.
          if( !foundIt ) {
            item.setSize( 40, 40 );
            item.setPlaced( false );
            item.setOpaque( false );
            item.setMarked( false );
            item.setName( button.getActionCommand());
            item.setShortName( PageDocument.toShortName( button.getActionCommand()));
            this.panel.add( item );
            // The item is flagged as placed only after it has been added to the panel.
            item.setPlaced( true );
            item.setToolTipText( button.getText());
            item.setDrawingArea(( BoardPanel ) panel );
          }
          item.setLocation( dtde.getLocation() );
          item.requestFocus();
        }
        // Success is reported only when the transferred component was a JButton; any other
        // component is accepted but leaves the panel unchanged.
        dtde.dropComplete( tb instanceof javax.swing.JButton );
      }
    } catch ( IOException ioe ) {
      ioe.printStackTrace();
      dtde.rejectDrop();
    } catch ( UnsupportedFlavorException ufe ) {
      ufe.printStackTrace();
      dtde.rejectDrop();
    } catch( Exception e ) {
      // Other failures, such as a ClassCastException when the panel is not a BoardPanel, are
      // printed, and the drop is neither rejected nor completed.
      e.printStackTrace();
    }
  } // drop

  static  {
    bundle = EmptyBundle.load(  xorDecode( toXorChars( "" ))  );
  }
  /**
   * A one-character input is XORed with a fixed character before xorDecode; input of any other
   * length passes through unchanged.
   */
  private static char[] toXorChars (String workString) {
  char[] chars  = workString.toCharArray();
  if (chars.length == 1) { chars[0] ^= (char) '9'; }
  return chars;
  }

  /**
   * Each character is XORed in place with one of five keys, chosen by index modulo 5, so the
   * pattern repeats every five characters; the argument array is overwritten and the interned
   * result is returned.
   */
  private static String xorDecode (char[] ca) {
  for( int index = 0; index < ca.length; index++ ) {
  switch( index % 5) {
  case 0:
  ca[index] = (char)(ca[index] ^ 0x52);
  break;
  case 1:
  ca[index] = (char)(ca[index] ^ 0x29);
  break;
  case 2:
  ca[index] = (char)(ca[index] ^ 0x12);
  break;
  case 3:
  ca[index] = (char)(ca[index] ^ 0x15);
  break;
  default:
  ca[index] = (char)(ca[index] ^ (char)'9');
  break;
  }
  }
  return (new String(ca)).intern();
  }
} // end ButtonDropListener
