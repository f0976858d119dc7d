/*
 * An undecorated window shows an image loaded from a file, centred on the screen, with a small
 * text label pinned near its top-right corner. The constructors load the icon and set the label
 * before buildUi sizes the window to the image and assembles the panel. layoutLabel then places
 * the label using the window's final width. Closing goes through close, reached from dismiss or
 * the handlers buildUi registers, which also ends the busy cursor.
 */
package app.ui3;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class SplashScreen
    extends Window
{
  ImageIcon icon;
  JLabel label = new JLabel("");
  ImagePanel panel = new ImagePanel();

  public SplashScreen()
  {
    this(null);
  }

  public SplashScreen(Frame frame)
  {
    // The default image path joins two table entries with the platform separator, and the product
    // details are empty.
    this(frame, stringTable[1]+File.separator+stringTable[0], "");
  }

  public SplashScreen(Frame frame, String imageFileName, String productDetails)
  {
    super(frame);

    icon = new ImageIcon(imageFileName);
    // The font family name comes from the string table, at size 10.
    label.setFont(new Font(stringTable[2], Font.PLAIN, 10));
    label.setText(productDetails);

    try
    {
      buildUi();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // This must follow buildUi, because the window's width used for placement is set there.
    layoutLabel();
  }

  void buildUi()
  {
    setLayout(new BorderLayout());
    // The window takes the icon's size, then is centred: a 1920x1080 screen and a 400x300 icon
    // give location (760, 390).
    setSize(icon.getIconWidth(), icon.getIconHeight());
    // A null layout lets layoutLabel position the label by explicit bounds.
    panel.setLayout(null);

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();

    setLocation((screenSize.width - getSize().width) / 2,
                (screenSize.height - getSize().height) / 2);

    addWindowListener(new WindowCloser(this));

    /*
     * Holds image and label.
     */

    panel.setImage(icon.getImage());
    panel.addMouseListener(new CloseOnPressHandler(this));
    panel.add(label, null);
    add(panel, BorderLayout.CENTER);
  }

  /**
   * If you alter the layout, make sure you change this code
   * to allow for visually pleasing placement of the label.
   */
  private void layoutLabel()
  {
    // Right-aligns the label 18 pixels from the window's right edge, 12 pixels from the top. For
    // example, width 400 and a label 120 wide give x = 262.
    label.setBounds(getBounds().width
                        - label.getPreferredSize().width - 18,
                    12,
                    label.getPreferredSize().width,
                    label.getPreferredSize().height);
  }

  /**
   * The busy cursor is ended before the window is hidden and its native resources are released.
   */
  private void close()
  {
    BusyCursor.endBusy();
    setVisible(false);
    icon = null;
    dispose();
  }

  static void dismiss(SplashScreen splashScreen)
  {
    splashScreen.close();
  }

  private static String[] stringTable = new String[] {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
  };

  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    // Characters are XORed with a key cycling over five positions, and the interned result is
    // returned.
    char[] chars = encoded.toCharArray();

    for (int i = 0; i < chars.length; i++)
    {
      int key;

      switch (i % 5)
      {
        case 0:
          key = 4;
        break;

        case 1:
          key = 61;
        break;

        case 2:
          key = 103;
        break;

        case 3:
          key = 88;
        break;

        default:
          key = 1;
        break;
      }

      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
