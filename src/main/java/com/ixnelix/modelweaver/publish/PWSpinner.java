/*
 * Provides an integer entry widget: a number field in the center, with an up button and a down
 * button stacked in a panel to its east. Holding the left mouse button on an enabled arrow starts
 * a ContinueInvoke thread. That thread steps the value by one through the Swing event thread: once
 * at once, again after 500 ms, then every 100 ms, until the release handler sets its stop flag.
 * The value is kept only as the field's text, so empty or unparseable text reads as 0. Each arrow
 * draws a filled black triangle when the button is large enough and paints an icon otherwise.
 */
package com.ixnelix.modelweaver.publish;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Polygon;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

// 數字選擇器，由數字輸入框與上下按鈕組成
public class PWSpinner extends JPanel {
	// 向上按鈕的圖標資源
	public static final ImageIcon UP_ICON;
	// 向下按鈕的圖標資源
	public static final ImageIcon DOWN_ICON;
	/**
	 * Holds the value as text; every getter and setter below reads or writes this field's text
	 * rather than a separate number.
	 */
	JNumberField editor;
	// 按鈕面板
	JPanel buttonPanel = new JPanel();
	// 向上按鈕
	JButton upButton;
	// 向下按鈕
	JButton downButton;
	BorderLayout mainLayout = new BorderLayout();
	GridLayout buttonLayout = new GridLayout();

	public PWSpinner() {
		editor = new JNumberField(0, 16, 1.0, Integer.MAX_VALUE, true, true);
		// 初始化向上按鈕
		upButton = new JButton() {
			// 方向指示箭頭形狀
			private Polygon arrowShape;
			// 箭頭外輪廓的三個頂點(按順序是上、左、右)
			private int xPoints[] = new int[3];
			private int yPoints[] = new int[3];
			private int iconX, iconY;
			// 提供給paintComponent函數使用的繪筆
			private Graphics2D graphics;
			// 界面重新布局事件
			public void doLayout() {
				super.doLayout();
				// The triangle spans 2/5 to 3/5 of the width and 3/8 to 5/8 of the height. At the
				// 18x8 preferred size this gives x from 7 to 11 (gap 4) and y from 1 to 4 (gap 3),
				// which is too small, so the icon is used. At 30x16 the gaps are 7 and 5, so the
				// polygon is built.
				xPoints[0] = getWidth() / 2;
				xPoints[1] = getWidth() * 2 / 5;
				xPoints[2] = getWidth() * 3 / 5 + 1;
				yPoints[0] = getHeight() * 3 / 8 - 2;
				yPoints[1] = getHeight() * 5 / 8 - 1;
				yPoints[2] = getHeight() * 5 / 8 - 1;
				// 若按鈕尺寸太小，則直接設置箭頭圖标
				if (xPoints[2] - xPoints[1] < 5 || yPoints[1] - yPoints[0] < 4) {
					arrowShape = null;
					// Centers the icon, shifted one pixel right and one pixel up; this position is
					// read only while arrowShape is null.
					iconX = (getWidth() - DOWN_ICON.getImage().getWidth(null)) / 2 + 1;
					iconY = (getHeight() - DOWN_ICON.getImage().getHeight(null)) / 2 - 1;
				} else {
					arrowShape = new Polygon(xPoints, yPoints, 3);
				}
			}
			// 界面確認事件
			public void validate() {
				// Repeats the geometry from doLayout, so a validate pass also refreshes the shape
				// for the current size.
				super.validate();
				xPoints[0] = getWidth() / 2;
				xPoints[1] = getWidth() * 2 / 5 - 1;
				xPoints[2] = getWidth() * 3 / 5 + 1;
				yPoints[0] = getHeight() * 3 / 8 - 2;
				yPoints[1] = getHeight() * 5 / 8 - 1;
				yPoints[2] = getHeight() * 5 / 8 - 1;
				// 若按鈕尺寸太小，則直接設置箭頭圖标
				if (xPoints[2] - xPoints[1] < 5 || yPoints[1] - yPoints[0] < 4) {
					arrowShape = null;
					iconX = (getWidth() - DOWN_ICON.getImage().getWidth(null)) / 2 + 1;
					iconY = (getHeight() - DOWN_ICON.getImage().getHeight(null)) / 2 - 1;
				} else {
					arrowShape = new Polygon(xPoints, yPoints, 3);
				}
			}
			// 繪制按鈕事件
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				// A null shape means the last layout found the button too small, so the icon is
				// painted instead of the triangle.
				if (arrowShape == null) {
					UP_ICON.paintIcon(this, g, iconX, iconY);
				} else {
					g.setColor(Color.black);
					graphics = (Graphics2D) g;
					graphics.fill(arrowShape);
				}
			}
		};
		// 初始化向下按鈕
		downButton = new JButton() {
			// 方向指示箭頭形狀
			private Polygon arrowShape;
			// 箭頭外輪廓的三個頂點(按順序是下、左、右)
			private int xPoints[] = new int[3];
			private int yPoints[] = new int[3];
			private int iconX, iconY;
			// 提供給paintComponent函數使用的繪筆
			private Graphics2D graphics;
			// 界面重新布局事件
			public void doLayout() {
				super.doLayout();
				xPoints[0] = getWidth() / 2;
				xPoints[1] = getWidth() * 2 / 5;
				xPoints[2] = getWidth() * 3 / 5 + 1;
				// The vertices mirror the up arrow: the tip sits at 5/8 of the height and the base
				// at 3/8, so the size test below subtracts in the opposite order.
				yPoints[0] = getHeight() * 5 / 8 - 1;
				yPoints[1] = getHeight() * 3 / 8 - 2;
				yPoints[2] = getHeight() * 3 / 8 - 2;
				// 若按鈕尺寸太小，則直接設置箭頭圖标
				if (xPoints[2] - xPoints[1] < 5 || yPoints[0] - yPoints[1] < 4) {
					arrowShape = null;
					iconX = (getWidth() - DOWN_ICON.getImage().getWidth(null)) / 2 + 1;
					iconY = (getHeight() - DOWN_ICON.getImage().getHeight(null)) / 2 - 1;
				} else {
					arrowShape = new Polygon(xPoints, yPoints, 3);
				}
			}
			// 界面確認事件(與doLayout內容相同)
			public void validate() {
				super.validate();
				xPoints[0] = getWidth() / 2;
				xPoints[1] = getWidth() * 2 / 5;
				xPoints[2] = getWidth() * 3 / 5 + 1;
				yPoints[0] = getHeight() * 5 / 8 - 1;
				yPoints[1] = getHeight() * 3 / 8 - 2;
				yPoints[2] = getHeight() * 3 / 8 - 2;
				// 若按鈕尺寸太小，則直接設置箭頭圖标
				if (xPoints[2] - xPoints[1] < 5 || yPoints[0] - yPoints[1] < 4) {
					arrowShape = null;
					iconX = (getWidth() - DOWN_ICON.getImage().getWidth(null)) / 2 + 1;
					iconY = (getHeight() - DOWN_ICON.getImage().getHeight(null)) / 2 - 1;
				} else {
					arrowShape = new Polygon(xPoints, yPoints, 3);
				}
			}
			// 繪制按鈕事件
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (arrowShape == null) {
					DOWN_ICON.paintIcon(this, g, iconX, iconY);
				} else {
					g.setColor(Color.black);
					graphics = (Graphics2D) g;
					graphics.fill(arrowShape);
				}
			}
		};
		// Any exception from layout is printed and swallowed, so construction still completes.
		try {
			initLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public synchronized void setValue(final int value) {
		editor.setText(String.valueOf(value));
	}

	/**
	 * Both empty text and text that does not parse as an int yield 0, so stepping a cleared
	 * spinner starts from 0.
	 */
	public synchronized int getValue() {
		if (!editor.getText().equals(""))
			try {
				return Integer.parseInt(editor.getText());
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}
		return 0;
	}

	public synchronized void setMinimum(int minValue) {
		editor.setMinimum(minValue);
	}

	public synchronized void setMaximum(int maxValue) {
		editor.setMaximum(maxValue);
	}

	public synchronized void clear() {
		editor.setText("");
	}

	/**
	 * Trims before testing, so whitespace-only text counts as empty here, while getValue would try
	 * to parse it and get 0.
	 */
	public synchronized boolean isEmpty() {
		return editor.getText().trim().equals("");
	}

	public void addEditorDocumentListener(DocumentListener dl) {
		editor.getDocument().addDocumentListener(dl);
	}

	public void removeEditorDocumentListener(DocumentListener dl) {
		editor.getDocument().removeDocumentListener(dl);
	}

	public void addEditorFocusListener(FocusListener fl) {
		editor.addFocusListener(fl);
	}

	public void removeEditorFocusListener(FocusListener fl) {
		editor.removeFocusListener(fl);
	}

	/**
	 * 设置是否激活选择器 当激活选择器，被选择器覆盖的编辑框也将得到所指示的状态 When activating the picker, which is
	 * covered the edit boxes will be the indicated state
	 * 
	 * @param isEnabled
	 *            状态 true为激活，false为非激活
	 * 
	 */
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		editor.setEnabled(isEnabled);
		// Editability is toggled as well, so a disabled spinner rejects typing as well as arrow
		// presses.
		editor.setEditable(isEnabled);
		downButton.setEnabled(isEnabled);
		upButton.setEnabled(isEnabled);
	}
	private static String[] lookupStrings;

	static {
		// The table is built before the icons because entries 2 and 3 are what the two ImageIcon
		// constructors receive; the icon fields are static final, so they must be assigned in this
		// block.
		lookupStrings = new String[] { decode(""), decode(""), decode(""), decode("") };
		UP_ICON = new ImageIcon(lookupStrings[2]);
		DOWN_ICON = new ImageIcon(lookupStrings[3]);
	}

	// 以循環密鑰對字串逐字異或還原
	private static String decode(String encoded) {
		// XORs each character with a key picked by its index modulo 5, so applying the method
		// twice returns the input; the result is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 51;
				break;
			case 3:
				key = 110;
				break;
			default:
				key = 101;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	private void initLayout() throws Exception {
		editor.setColumns(6);

		// One column and two rows stack the buttons in the order they are added: up on top, down
		// below.
		buttonPanel.setLayout(buttonLayout);
		buttonLayout.setColumns(1);
		buttonLayout.setRows(2);
		upButton.setFocusPainted(false);
		upButton.setDefaultCapable(false);
		upButton.setPreferredSize(new Dimension(18, 8));
		upButton.addMouseListener(new MouseAdapter() {
			// 调用PWSpinner的指引
			final PWSpinner spinner = PWSpinner.this;
			/**
			 * 向上按鈕的按下事件處理函數，執行以下業務邏輯： 开始循环递增PWSpinner实例的值，与onUpReleased构成互逆方法
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mousePressed(MouseEvent e) {
				spinner.onUpPressed(e);
			}
			/**
			 * 向上按鈕的釋放事件處理函數，執行以下業務邏輯： 停止循环递增PWSpinner实例的值，与onUpPressed构成互逆方法
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseReleased(MouseEvent e) {
				spinner.onUpReleased(e);
			}
		});
		downButton.setFocusPainted(false);
		downButton.setDefaultCapable(false);
		downButton.setPreferredSize(new Dimension(18, 8));
		downButton.addMouseListener(new MouseAdapter() {
			// 调用PWSpinner的指引
			final PWSpinner spinner = PWSpinner.this;
			/**
			 * 向下按鈕的按下事件處理函數，執行以下業務邏輯： 开始循环递减PWSpinner实例的值，与onDownReleased构成互逆方法
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mousePressed(MouseEvent e) {
				spinner.onDownPressed(e);
			}

			/**
			 * 循环递减PWSpinner實例的停止事件處理函數，執行以下業務邏輯： 停止循环递减PWSpinner实例的值，与onDownPressed构成互逆方法
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseReleased(MouseEvent e) {
				spinner.onDownReleased(e);
			}
		});
		this.setLayout(mainLayout);
		this.setForeground(Color.black);
		this.setBorder(null);
		this.add(editor, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.EAST);
		buttonPanel.add(upButton, null);
		buttonPanel.add(downButton, null);
		// The arrow panel starts hidden, so only the number field shows until the panel is made
		// visible.
		buttonPanel.setVisible(false);
	}

	/**
	 * Holds the running repeat thread between a press and its release; the release handlers stop
	 * it and clear this reference.
	 */
	ContinueInvoke repeater;
	/**
	 * 向上按鈕的按下事件處理函數，執行以下業務邏輯： 开始循环递增PWSpinner实例的值，与onUpReleased构成互逆方法
	 * 
	 * @param e
	 *            MouseEvent
	 */
	void onUpPressed(MouseEvent e) {
		// A disabled button starts nothing. Each qualifying press creates a fresh thread, because
		// a Java thread that has finished cannot be started again.
		if (this.upButton.isEnabled()) {
			// 判斷是否按下鼠標左鍵
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
				// 取得旋轉事件執行類的實例
				repeater = new ContinueInvoke(this, ContinueInvoke.MODE_UP);
				// 開始運行事件
				repeater.start();
			}
		}
	}
	/**
	 * 向上按鈕的釋放事件處理函數，執行以下業務邏輯： 停止循环递增PWSpinner实例的值，与onUpPressed构成互逆方法
	 * 
	 * @param e
	 *            MouseEvent
	 */
	void onUpReleased(MouseEvent e) {
		// Stopping only sets a flag; the thread exits at its next loop check, after any step or
		// sleep already in progress.
		if (this.upButton.isEnabled()) {
			// 判斷是否釋放鼠標左鍵
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
				// 取消旋轉事件
				repeater.requestStop();
				// 釋放旋轉事件執行類的實例
				repeater = null;
			}
		}
	}
	/**
	 * 向下按鈕的按下事件處理函數，執行以下業務邏輯： 开始循环递减PWSpinner实例的值，与onDownReleased构成互逆方法
	 * 
	 * @param event
	 *            MouseEvent
	 */
	void onDownPressed(MouseEvent event) {
		// Mirrors onUpPressed, with MODE_DOWN so the thread subtracts one on each step.
		if (this.downButton.isEnabled()) {
			// 判斷是否按下鼠標左鍵
			if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
				// 取得旋轉事件執行類的實例
				repeater = new ContinueInvoke(this, ContinueInvoke.MODE_DOWN);
				// 開始運行事件
				repeater.start();
			}
		}
	}
	/**
	 * 向下按鈕的釋放事件處理函數，執行以下業務邏輯： 停止循环递减PWSpinner实例的值，与onDownPressed构成互逆方法
	 * 
	 * @param event
	 *            MouseEvent
	 */
	void onDownReleased(MouseEvent event) {
		if (this.downButton.isEnabled()) {
			// 判斷是否釋放鼠標左鍵
			if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
				// 取消旋轉事件
				repeater.requestStop();
				// 釋放旋轉事件執行類的實例
				repeater = null;
			}
		}
	}
	/**
	 * 循环递增 / 递减PWSpinner的值的实现类，当方向按钮按住不放的时候实施循环递增 / 递减操作
	 * 
	 */
	static class ContinueInvoke extends Thread {
		// 鼠標按下事件之後，延遲500毫秒後執行循環遞增(減)事件
		public final static int INITIAL_DELAY = 500;
		// 遞增(減)事件之後，延遲100毫秒後執行下一個循環遞增(減)事件
		public final static int REPEAT_DELAY = 100;

		// 當前線程的模式-遞增
		public final static int MODE_UP = 0;
		// 當前線程的模式-遞減
		public final static int MODE_DOWN = 1;

		// 當前線程的模式，默認為遞增模式
		int mode = MODE_UP;
		// 延遲時間
		int delay = 0;
		// 本類所對應的組件
		final PWSpinner spinner;
		// 停止線程的開關標識
		volatile boolean stopped = false;
		// 交由swing事件線程執行的遞增事件
		private Runnable incrementTask = new Runnable() {
			// Runs on the event thread, so the read and write of the field's text happen where
			// Swing expects them.
			final ContinueInvoke invoke = ContinueInvoke.this;
			// 遞增事件
			public void run() {
				int val = invoke.spinner.getValue();
				// 調用PWSpinner組件的setValue方法進行遞增
				invoke.spinner.setValue(val + 1);
			}
		};

		// 交由swing事件線程執行的遞減事件
		private Runnable decrementTask = new Runnable() {
			final ContinueInvoke invoke = ContinueInvoke.this;
			// 遞減事件
			public void run() {
				int val = invoke.spinner.getValue();
				// 調用PWSpinner組件的setValue方法進行遞減
				invoke.spinner.setValue(val - 1);
			}
		};

		// 構造器，使用默認的遞增模式
		public ContinueInvoke(PWSpinner pSpinner) {
			// Leaves mode at its default MODE_UP.
			spinner = pSpinner;
		}
		// 構造器，pMode為當前線程的模式
		public ContinueInvoke(PWSpinner pSpinner, int pMode) {
			spinner = pSpinner;
			mode = pMode;
		}

		// 請求停止線程
		public void requestStop() {
			stopped = true;
		}

		// 與requestStop函數共同構成線程的控制方法
		public void run() {
			// Each pass applies one step and then sleeps. The stop flag is volatile, so the
			// release handler's write on the event thread is seen here. Holding for 750 ms gives
			// steps at about 0, 500, 600 and 700 ms.
			while (!stopped) {
				// Any mode other than MODE_UP decrements.
				switch (mode) {
				case MODE_UP:
					// invokeAndWait blocks this thread until the step has been applied, so steps
					// cannot queue up faster than the event thread handles them.
					try {
						// 同步方式傳遞遞增事件
						SwingUtilities.invokeAndWait(incrementTask);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
					break;
				default:
					try {
						// 同步方式傳遞遞減事件
						SwingUtilities.invokeAndWait(decrementTask);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
					break;
				}

				try {
					// 初次執行延遲較長(比如500毫秒)，如果鼠標未被釋放，
					// 則每次延遲100毫秒後執行遞增(減)事件
					switch (delay) {
					// delay is 0 only before the first sleep, so the first wait is 500 ms and
					// every later wait is 100 ms.
					case 0:
						delay = INITIAL_DELAY;
						break;
					default:
						delay = REPEAT_DELAY;
						break;
					}
					// 延遲delay毫秒
					Thread.sleep(delay);
				} catch (Exception ex) {
					// An interrupt during sleep is printed and the loop goes on, so only the stop
					// flag ends the thread.
					ex.printStackTrace();
				}
			}
		}
	}
}
