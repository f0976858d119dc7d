/*
 * Edits the minimum, maximum and current value of the page model's range with two scroll bars and
 * a slider, each paired with a read-only text field. The constructor first copies the model into
 * the widgets, then builds the layout and attaches the listeners, then applies the shared font.
 * Scrolling either bar writes all three fields back to the model and then re-reads the model;
 * moving the slider writes only the value. Border titles come from a bundle that the static block
 * loads once, using the decoded keys array.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

import app.model.RangeValue;

public class RangePanel extends JPanel {
  static ResourceBundle bundle;

  JPanel minPanel = new JPanel();
  JPanel maxPanel = new JPanel();
  BorderLayout minLayout = new BorderLayout();
  BorderLayout maxLayout = new BorderLayout();
  JScrollBar minScroll = new JScrollBar();
  JTextField minField = new JTextField();

  JTextField maxField = new JTextField();
  JScrollBar maxScroll = new JScrollBar();
  JPanel sliderPanel = new JPanel();
  JTextField valueField = new JTextField();
  JSlider slider = new JSlider();
  BoxLayout mainLayout = new BoxLayout( this, BoxLayout.Y_AXIS );
  Border minBorder;
  TitledBorder minTitled;
  Border maxBorder;
  TitledBorder maxTitled;
  Border sliderBorder;
  TitledBorder sliderTitled;
  FlowLayout minFlow = new FlowLayout();
  FlowLayout maxFlow = new FlowLayout();
  FlowLayout sliderFlow = new FlowLayout();
  static final String maxTitle;

  static final String minTitle;

  static final String sliderTitle;

  static final String helpText;

  static final String warningText;

  RangeValue lowerValue = new RangeValue();
  RangeValue upperValue = new RangeValue();
  PageDocument model;
  FieldDocumentListener fieldListener;
  /**
   * This leaves model null and builds no widgets; only the other constructor gives a working
   * panel.
   */
  public RangePanel() {
  }

  public RangePanel( PageDocument model ) {
    this.model = model;
    try {
      // Syncing before buildLayout sets the initial scroll bar and slider values before any
      // listener is attached, so those values are not written back to the model.
      syncWithModel( false );
      buildLayout();
      FontUtil.applyFont( this );
    } catch (Exception e) {
      // Any failure, such as a null model, is printed and leaves the panel only partly built.
      e.printStackTrace();
    }
  }

  void buildLayout() throws Exception {
    minBorder = BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140 ));
    // Key index 0 is the slider title, 1 the maximum and 2 the minimum, the same mapping the
    // static block uses.
    minTitled = new TitledBorder( minBorder, bundle.getString(keys[2]));
    maxBorder = BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140 ));
    maxTitled = new TitledBorder( maxBorder, bundle.getString(keys[1]));
    sliderBorder = BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140 ));
    sliderTitled = new TitledBorder( sliderBorder, bundle.getString(keys[0]));
    setLayout( mainLayout );
    maxPanel.setLayout( maxFlow );
    minPanel.setLayout( minFlow );
    minScroll.addAdjustmentListener( new MinScrollListener( this ));
    minScroll.setPreferredSize( new Dimension( 16, 22 ));
    minField.setBackground( SystemColor.controlLtHighlight );
    minField.setPreferredSize( new Dimension( 50, 22 ));
    // All three fields are read-only, so they change only through the scroll bars and the slider.
    minField.setEditable( false );

    maxField.setBackground( SystemColor.controlLtHighlight );
    maxField.setPreferredSize( new Dimension( 50, 22 ));
    maxField.setCaretColor( SystemColor.activeCaptionBorder );
    maxField.setEditable( false );
    maxScroll.addAdjustmentListener( new MaxScrollListener( this ));
    maxScroll.setPreferredSize( new Dimension( 16, 22 ));
    valueField.setBackground( SystemColor.controlLtHighlight );
    valueField.setPreferredSize( new Dimension( 50, 22 ));
    valueField.setEditable( false );
    slider.setOpaque( false );
    slider.setPreferredSize( new Dimension( 200, 22 ));
    slider.addChangeListener( new SliderChangeListener( this ));
    minPanel.setBorder( minTitled );
    maxPanel.setBorder( maxTitled );
    sliderPanel.setLayout( sliderFlow );
    sliderPanel.setBorder( sliderTitled );
    this.add( minPanel, null );
    minPanel.add( minField, null );
    minPanel.add( minScroll, null );
    this.add( maxPanel, null );
    maxPanel.add( maxField, null );
    maxPanel.add( maxScroll, null );
    this.add( sliderPanel, null );
    sliderPanel.add( valueField, null );
    sliderPanel.add( slider, null );
  } // buildLayout

  void syncWithModel( final boolean saveFirst ) throws IOException, ClassNotFoundException {
    //
    // If we are being asked to save data to the model in order
    // to adjust the minimumRange or maximumRange, we need to do it
    // here.
    //
    if (saveFirst) {
      // Each field's text is parsed with new Integer, so non-numeric text throws
      // NumberFormatException and no later field is written. This branch returns without
      // refreshing the widgets.
      model.getRange().setMaximum( new Integer( maxField.getText()));
      model.getRange().setMinimum( new Integer( minField.getText()));
      model.getRange().setValue( new Integer( valueField.getText()));
      return;
    }
    model.getRange().getMaximum();
    maxField.setText( model.getRange().getMaximum().toString());
    minField.setText( model.getRange().getMinimum().toString());
    valueField.setText( model.getRange().getValue().toString());

    // The maximum is set before the minimum. After each call, the slider's range model adjusts the
    // other bound and the value to keep minimum <= value <= maximum.
    slider.setMaximum( model.getRange().getMaximum().intValue());
    slider.setMinimum( model.getRange().getMinimum().intValue());
    slider.setValue( model.getRange().getValue().intValue());
    slider.repaint();

    // Both bars span 0 to 30 with a visible amount of 0, so a model bound above 30 is clamped to
    // 30; for example, a maximum of 45 sets maxScroll to 30.
    maxScroll.setUnitIncrement( -1 );
    maxScroll.setMaximum( 30 );
    maxScroll.setMinimum( 0 );
    maxScroll.setVisibleAmount( 0 );
    maxScroll.setValue( model.getRange().getMaximum().intValue());

    minScroll.setUnitIncrement( -1 );
    minScroll.setMaximum( 30 );
    minScroll.setMinimum( 0 );
    minScroll.setVisibleAmount( 0 );
    minScroll.setValue( model.getRange().getMinimum().intValue());

  } // syncWithModel

  void adjustScrollSizes() {
    // Only the two listed platforms get taller bars; every other platform keeps the 16 by 22 size
    // set in buildLayout.
    switch (MainDialog.getPlatform()) {
      case MainDialog.MODE_ONE:
      case MainDialog.MODE_TWO:
        maxScroll.setPreferredSize( new Dimension( 16, 32 ));
        minScroll.setPreferredSize( new Dimension( 16, 32 ));
        break;
      default:
        break;
    }
  } // adjustScrollSizes

  void onSliderChanged( ChangeEvent e ) {
    JSlider s = (JSlider) e.getSource();
    // The slider writes only the value; the range bounds in the model are left as they are.
    this.valueField.setText( "" + s.getValue());
    try {
      model.getRange().setValue( new Integer( s.getValue()));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  } // onSliderChanged

  void addFieldListener( JTextField field ) {
    field.getDocument().addDocumentListener( this.fieldListenerFor( field ));
  }

  /**
   * One listener is created on the first call, bound to that call's owner, and the same instance
   * is returned on every later call.
   */
  FieldDocumentListener fieldListenerFor( JTextField owner ) {
    if (this.fieldListener == null ) {
      this.fieldListener = new FieldDocumentListener( this, owner );
    }
    return this.fieldListener;
  } // fieldListenerFor

  void onDocumentChanged( DocumentEvent e, JTextField owner ) {
  }

  void onMaxScrolled( AdjustmentEvent e ) {
    this.maxField.setText( "" + maxScroll.getValue());
    // When the maximum does not exceed the minimum it is pushed up by one, which fires another
    // adjustment event. For example, with minimum 5, moving max to 5 sets it to 6, and the
    // re-entered call then saves.
    if (this.maxScroll.getValue() <= this.minScroll.getValue()) {
      maxScroll.setValue( maxScroll.getValue() + 1 );
    } else {
      try {
        // All three fields are written to the model; if parsing or saving fails, the reload is
        // skipped and the widgets keep what the user set.
        this.syncWithModel( true );
      } catch (Exception ex) {
        return;
      }
      try {
        // Reloading sets the bars and the slider to the stored values; failures here are ignored.
        this.syncWithModel( false );
      } catch (Exception ex) {
      }
    }
  } // onMaxScrolled

  void onMinScrolled( AdjustmentEvent e ) {
    this.minField.setText( "" + minScroll.getValue());
    // The mirror of onMaxScrolled: the minimum is pulled down by one when it reaches the maximum.
    // For example, with maximum 10, moving min to 10 sets it to 9.
    if (this.maxScroll.getValue() <= this.minScroll.getValue()) {
      this.minScroll.setValue( this.minScroll.getValue() - 1 );
    } else {
      try {
        this.syncWithModel( true );
      } catch (Exception ex) {
        return;
      }
      try {
        this.syncWithModel( false );
      } catch (Exception ex) {
      }
    }
  } // onMinScrolled

private static String[] keys = {xorDecode(toXorChars("" )),
    xorDecode(toXorChars(""  )),
    xorDecode(toXorChars("" ))};

static  {
  // Static fields and this block run in textual order, so keys is already filled and bundle is
  // loaded before the four titles and two texts are read.
  bundle = EmptyBundle.load( xorDecode( toXorChars( "" ) ) );
  maxTitle = bundle.getString( keys[1] );
  minTitle = bundle.getString( keys[2] );
  sliderTitle = bundle.getString( keys[0] );
  helpText = bundle.getString( xorDecode( toXorChars( ""  ) ) );
  warningText = bundle.getString( xorDecode( toXorChars( "" ) ) );
}
/**
 * A single-character input is XORed with a fixed character; input of any other length passes
 * through unchanged.
 */
private static char[] toXorChars (String workString) {
char[] chars  = workString.toCharArray();
if (chars.length == 1) { chars[0] ^= (char) 'i'; }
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
ca[index] = (char)(ca[index] ^ 0x14);
break;
case 1:
ca[index] = (char)(ca[index] ^ 0x23);
break;
case 2:
ca[index] = (char)(ca[index] ^ 0x12);
break;
case 3:
ca[index] = (char)(ca[index] ^ 0x2D);
break;
default:
ca[index] = (char)(ca[index] ^ (char)'i');
break;
}
}
return (new String(ca)).intern();
}
} // end RangePanel
