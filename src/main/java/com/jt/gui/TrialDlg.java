/*
 * A fixed-size, non-resizable modal-capable dialog that shows an image, a read-only word-wrapped
 * message and an optional button, all taken from a TrialDlgInfo. The constructor builds the
 * components with initComponents and then fills them through applyInfo. The button closes the
 * dialog by dispatching a window-closing event, which the window listener turns into hide and
 * dispose. The static bypass flag changes which configuration steps run here, and whether painting
 * and layout happen in ImagePanel and VerticalFlowLayout.
 */
package com.jt.gui;

import com.jt.gui.dialoginfo.DefaultTrialDlgInfo;
import com.jt.gui.dialoginfo.TrialDlgInfo;
import com.jt.gui.ui.GessoBtnUI;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import support.guard.runtime.flags.ConnectFlags;

public class TrialDlg extends JDialog {
  
  /**
   * Shared across the GUI classes. ImagePanel and VerticalFlowLayout skip their work while it is
   * true, and VerticalFlowLayout.layoutContainer can invert it.
   */
  public static boolean bypass;
  
  private static String
   strings[];
  
  static {
    String repo[] = new String[5];
    String encoded[] = { "", "", "", "", "" };
    // Each entry is decoded on its own and stored at the same index of repo, so the table keeps
    // the order of encoded.
    for (int n = 0; n < encoded.length; n++) {
      char buf[] = encoded[n].toCharArray();
      int len = buf.length;
      int start = 0;
      // XOR-decode with a repeating five-value mask
      while (start < len) {
        int mask;
        switch (start % 5) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 32;
            break;
          case 2:
            mask = 57;
            break;
          case 3:
            mask = 125;
            break;
          default:
            mask = 67;
            break;
        }
        buf[start] = (char) (buf[start] ^ mask);
        start++;
      }
      repo[n] = new String(buf).intern();
    }
    strings = repo;
  }
  
  ImagePanel imagePanel = new ImagePanel();
  TrialDlgInfo info = null;
  JButton button = new JButton();
  JScrollPane scrollPane = new JScrollPane();
  JTextArea messageArea = new JTextArea();
  
  public TrialDlg(Frame frame, String title, boolean modal, TrialDlgInfo dlgInfo) {
    super(frame, title, modal);
    
    // Failures while building or configuring are printed rather than thrown, so the dialog object
    // is still created even if it is only partly set up.
    try {
      initComponents();
      applyInfo(dlgInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public TrialDlg(Frame frame, String title, TrialDlgInfo dlgInfo) {
    this(frame, title, true, dlgInfo);
  }
  
  public TrialDlg(Frame frame, String title) {
    this(frame, title, true, null);
  }
  
  public TrialDlg() {
    this(null, "", true, null);
  }
  
  void initComponents()
   throws Exception {
    // bypass is read once on entry, so the toggle at the end uses the value seen at the start.
    boolean bypassed = bypass;
    
    setSize(TrialDlgInfo.WIDTH, TrialDlgInfo.HEIGHT);
    
    getRootPane().setDefaultButton(button);
    
    // With a null layout, the button and scroll pane are placed only by their setBounds
    // rectangles, in pixels within the fixed-size dialog.
    imagePanel.setLayout(null);
    
    button.setBounds(new Rectangle(126, 192, 50, 26));
    button.setContentAreaFilled(false);
    button.setFocusPainted(false);
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonAction(e);
      }
    });
    // The button stays hidden until applyInfo sets its visibility from dlgInfo.isEnabled().
    button.setVisible(false);
    
    setResizable(false);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        onWindowClosing(e);
      }
    });
    
    // The viewport, scroll pane and text area are all non-opaque with empty borders, so the
    // painted image shows behind the message.
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.setOpaque(false);
    scrollPane.setBounds(new Rectangle(35, 80, 240, 105));
    messageArea.setOpaque(false);
    messageArea.setEditable(false);
    messageArea.setLineWrap(true);
    messageArea.setWrapStyleWord(true);
    messageArea.setBorder(BorderFactory.createEmptyBorder());
    getContentPane().add(imagePanel);
    imagePanel.add(button, null);
    imagePanel.add(scrollPane, null);
    scrollPane.getViewport().add(messageArea, null);

    // If bypass was set on entry, ConnectFlags.state is inverted.
    // VerticalFlowLayout.layoutContainer reads that state to decide whether to invert bypass.
    if(bypassed)
      ConnectFlags.state=!ConnectFlags.state;
  }
  
  public void applyInfo(TrialDlgInfo dlgInfo) {
    boolean bypassed = bypass;
    info = dlgInfo;
    // A null info ends configuration here, unless bypass is set.
    if(!bypassed)
     if (info == null)
      return;
    try {
      // Each call adds another CenterPainter, so calling applyInfo again stacks painters on the
      // same panel.
      imagePanel.addPainter(PainterFactory.createCenterPainter(dlgInfo.getImagePath()));
      messageArea.setText(dlgInfo.getMessage());
      
      button.setVisible(dlgInfo.isEnabled());
      button.setText(dlgInfo.getText());
      // The mnemonic is skipped while bypass is set.
      if (!bypassed)
        button.setMnemonic(dlgInfo.getSymbol());
      
      // When bypass is clear and the info has no button UI, a flat GessoBtnUI with fixed blue-grey
      // colours is installed and the method returns. When the info has a UI, or bypass is set, the
      // info's UI is installed at the end.
      if (!bypassed)
        if (info.getButtonUI() == null) {
          button.setUI(new GessoBtnUI(new Color(0xD0DDFB), new Color(0x8F9DBC), new Color(0xBECBE7),
                                      new Color(0x4E5D81), new Color(0x4E5D81), GessoBtnUI.BORDER_FLAT, true));
          if (!bypassed)
            return;
        }
      button.setUI(dlgInfo.getButtonUI());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public static void main(String[] args) {
    DefaultTrialDlgInfo dlgInfo = new DefaultTrialDlgInfo();
    // The image path joins two table entries with the platform file separator.
    dlgInfo
     .setImagePath(strings[2] + File.separator + strings[1]);
    dlgInfo.setMessage(strings[0]);
    dlgInfo.setText(strings[4]);
    dlgInfo.setSymbol('O');
    dlgInfo.setEnabled(true);
    TrialDlg dlg = new TrialDlg(null, strings[3], dlgInfo);
    // Passing a new Frame that has never been shown centres the dialog on the screen.
    dlg.setLocationRelativeTo(new Frame());
    dlg.setVisible(true);
    // Because the dialog is modal, setVisible blocks here, so the process exits only after the
    // dialog closes.
    System.exit(0);
  }
  
  private void hideAndDispose() {
    setVisible(false);
    dispose();
  }
  
  void onWindowClosing(WindowEvent e) {
    hideAndDispose();
  }
  
  void onButtonAction(ActionEvent e) {
    // The button takes the same window-closing path as the title-bar close, so both end in
    // hideAndDispose.
    WindowEvent we = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
    dispatchEvent(we);
  }
}
