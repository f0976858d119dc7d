/*
 * Builds a Swing tab that shows a BoardPanel under a ToolbarPanel, with the board held in a scroll
 * pane. The document constructor creates the toolbar, hands it and the document to the board, adds
 * a ButtonDropListener on the board and lays everything out. Any failure is only printed, so the
 * tab can end up partly built. onShown scrolls the view to the board's bottom edge.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.layout.CenterLayout;

public class BoardTab extends JPanel {
	CenterLayout layoutHelper = new CenterLayout();
	BorderLayout borderLayout = new BorderLayout();
	ToolbarPanel header; 
	JScrollPane scrollPane = new JScrollPane();
	BoardPanel canvas;
	ButtonDropListener dropListener;
	private static String[] texts;

	static {
		String[] strings = new String[3];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		texts = strings;
	}
	
	public BoardTab() {
	}
	
	public BoardTab(PageDocument doc) {
		try {
			header = new ToolbarPanel();
			canvas = new BoardPanel(doc, header);
			dropListener = new ButtonDropListener(canvas);
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void initComponents() throws Exception {
		this.setLayout(borderLayout);
		int width = Toolkit.getDefaultToolkit().getScreenSize().width;
		// On a non-headless run with a screen at least 1024 pixels wide (for example 1280), the
		// scroll pane asks for 500x360; otherwise it asks for 400x300.
		if ((!MainDialog.headless) && width >= 1024)
		    scrollPane.setPreferredSize(new Dimension(500, 360));
		else
			scrollPane.setPreferredSize(new Dimension(400, 300));
		 
		addComponentListener(new ComponentShownAdapter(this));
        add(header, BorderLayout.NORTH); 
        add(scrollPane, BorderLayout.CENTER);
        // The board sits in a wrapper panel using CenterLayout, and the viewport holds the wrapper
        // rather than the board itself.
        JPanel panel = new JPanel(layoutHelper);
   
        panel.add(canvas, null);
        scrollPane.getViewport().add(panel, null);
	}
	
	void reload() {
		canvas.saveItemBounds();
	
	}
	
	void onShown(ComponentEvent evt) {
		
		System.out.println(texts[0] + canvas.getHeight());
		// The target rectangle starts at y equal to the board height, so the viewport scrolls down
		// to the board's last row.
		scrollPane.getViewport().scrollRectToVisible(
				new Rectangle(0, canvas.getHeight(), 1, 1));
		scrollPane.validate();
		
	}

	// XORs each character with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so index 7 uses the same key as index 2.
			switch (i % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 81;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 116;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
