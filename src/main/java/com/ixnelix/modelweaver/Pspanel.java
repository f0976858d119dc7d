/*
 * Shows one frame at a time from an image of vertically stacked frames, scaled to fit and centred
 * in the host's view. The user changes frames with the arrow keys or by dragging the mouse
 * sideways, and a background thread also steps them. The four listener objects send their events
 * back through static relay methods to the private handlers. Only setup sets host, image and
 * frameCount and starts the autorun thread, and the other methods depend on all of these. The
 * autorun thread and the synchronized frame methods share frameIndex under the panel's lock.
 */
package com.ixnelix.modelweaver;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class Pspanel extends Panel 
{
	private static String decryptedText = "";

	private final String label = Pspanel.decryptedText;

	private static final String hint = "";

	private static final int MODE_STOP = 0; 
	private static final int MODE_FORWARD = 1;
	private static final int MODE_BACKWARD = 2;
	private volatile boolean paused = false;
	private volatile boolean running = true;

	private String caption = "";

	/**
	 * Created by startAutorun, which setup calls; the input handlers use it directly.
	 */
	private Pspanel$Autorun autorun;
	private PsInterface host;
	private String imageName;
	private Image image;
	private int frameCount;
	private int imageWidth, frameHeight;
	private int drawWidth, drawHeight;
	private Rectangle bounds = new Rectangle();
	private volatile int frameIndex;
	/**
	 * Mouse-press frame and point; each drag position is measured against these.
	 */
	private int dragStartFrame;
	private Point dragStart;
	private MediaTracker tracker;
	/**
	 * Off-screen image used by update, replaced by the resize listener; it stays null while the
	 * panel has zero size.
	 */
	private Image buffer;

	public Pspanel() 
	{
		super();
		addListeners();
		tracker = new MediaTracker(this);
	}

	public Pspanel(PsInterface host, Image image, int frames) 
	{
		this();
		setup(host, image, frames);
	}

	public Pspanel(PsInterface host, String imageName, int frames) 
	{
		this();
		this.imageName = imageName;
		image = host.loadImage(imageName);
		setup(host, image, frames);
	}

	/**
	 * Blocks the caller until the image has loaded or failed. An interruption is printed and
	 * ignored, and the image is removed afterwards so later waits do not include it.
	 */
	void awaitImage(Image image) 
	{
		tracker.addImage(image, 0);
		try {
			tracker.waitForAll();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			tracker.removeImage(image);
		}
	}

	/**
	 * Ends the autorun loop after its current sleep.
	 */
	public void stop() {
		running = false;
		image = null;
	}

	/**
	 * Fits one frame into the view while keeping its shape. Example: a 200x1200 image with 12
	 * frames gives frameHeight 100; for a 400x300 view, 200*300 > 400*100, so drawWidth is 400,
	 * drawHeight is 400*100/200 = 200, and bounds start at (0, 50). frameCount must be positive.
	 */
	private void layoutImage() {
		imageWidth = image.getWidth(this);
		frameHeight = image.getHeight(this) / frameCount;
		// compare the aspect ratios without integer truncation
		if (imageWidth * host.getViewSize().height > host.getViewSize().width * frameHeight) {
			drawWidth = host.getViewSize().width;
			drawHeight = drawWidth * frameHeight / imageWidth;
		} else {
			drawHeight = host.getViewSize().height;
			drawWidth = drawHeight * imageWidth / frameHeight;
		}
		bounds.setLocation((host.getViewSize().width - drawWidth) / 2, (host.getViewSize().height - drawHeight) / 2);
		bounds.setSize(drawWidth, drawHeight);
	}

	/**
	 * The image must finish loading before layoutImage reads its size, because AWT reports -1
	 * until then. host must also be set first, since the layout uses its view size. Autorun then
	 * starts in mode 2.
	 */
	public void setup(PsInterface host, Image image, int frames) {
		this.host = host;
		host.setStatus(hint);
		awaitImage(image);
		this.image = image;
		this.frameCount = frames;
		layoutImage();
		host.setStatus("");
		frameIndex = 0;
		startAutorun();
		requestFocus();
	}

	public void addNotify() {
		super.addNotify();
	}

	private void addListeners() {
		addKeyListener(new Pspanel$1(this));
		addMouseListener(new Pspanel$2(this));
		addMouseMotionListener(new Pspanel$3(this));
		addComponentListener(new Pspanel$4(this));
	}

	/**
	 * autorun.pause stops stepping, and setPaused(false) then clears the flag again, so
	 * host.selectAt sees false while a key is held. The right arrow steps down and the left arrow
	 * steps up.
	 */
	private void handleKeyPressed(KeyEvent e) {
		autorun.pause();
		autorun.setPaused(false);
		host.selectAt(new Point(), paused);

		switch (e.getKeyCode()) {
			case KeyEvent.VK_RIGHT:
				previousFrame();
				break;

			case KeyEvent.VK_LEFT:
				nextFrame();
				break;

			default:
				break;
		}
	}

	private void handleKeyReleased(KeyEvent e) {
		autorun.setPaused(true);
		host.selectAt(new Point(), paused);
		repaint();
	}

	private void handleMousePressed(MouseEvent e) {
		autorun.pause();
		dragStart = e.getPoint();
		getSize();
		dragStartFrame = frameIndex;
		host.selectAt(dragStart, paused);
	}

	private void handleMouseReleased(MouseEvent e) {
		autorun.setPaused(true);
		repaint();
	}

	private void handleMouseClicked(MouseEvent e) {
		Point location = e.getPoint();
		host.setOrigin(location);
		repaint();
	}

	/**
	 * Example: with 12 frames, a start at frame 1 and a drag 100 px to the right, (-100/20)+1 =
	 * -4. Java's % keeps the sign (-4), so adding 12 and taking % again gives 8.
	 */
	private synchronized void handleMouseDragged(MouseEvent e) {
		autorun.setPaused(false);
		Point location = e.getPoint();
		// every 20 pixels of horizontal drag move one frame
		frameIndex = (((dragStart.x - location.x) / 20 + dragStartFrame) % frameCount + frameCount) % frameCount;

		repaint();
	}

	private void handleMouseMoved(MouseEvent e) {
		Point location = e.getPoint();
		host.selectAt(location, paused);
		host.moveTo(location);
	}

	/**
	 * Copies source rows index*frameHeight to (index+1)*frameHeight, scaled into bounds: frame 3
	 * with frameHeight 100 uses rows 300-400.
	 */
	void drawFrame(Graphics g, int index) {
		g.drawImage(
			image,
			bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height,
			0, index * frameHeight, imageWidth, (index + 1) * frameHeight, this);
	}

	public synchronized void nextFrame() {
		frameIndex = (frameIndex + 1) % frameCount;
		repaint();
	}

	public synchronized void previousFrame() {
		frameIndex = (frameIndex + frameCount - 1) % frameCount;
		repaint();
	}

	public void playForward() {
		autorun.requestForward();
	}

	public void playBackward() {
		autorun.requestBackward();
	}

	public void pause() {
		autorun.pause();
	}

	public void paint(Graphics g) {
		host.paintBackground(g);
		drawFrame(g, frameIndex);
		host.paintForeground(g);
	}

	/**
	 * Replaces the default update, which clears the background first. The whole frame is painted
	 * into the buffer and copied to the screen in one drawImage.
	 */
	public void update(Graphics g) {

		Graphics bufferGraphics = buffer.getGraphics();
		try {
			paint(bufferGraphics);
			g.drawImage(buffer, 0, 0, this);
		} finally {
			bufferGraphics.dispose();
		}
	}

	public void startAutorun() {
		autorun = new Pspanel$Autorun(this, MODE_BACKWARD);
		autorun.start();
	}

	/**
	 * These static helpers let the listener and autorun classes reach the panel's private handlers
	 * and fields.
	 */
	static void relayKeyPressed(Pspanel panel, KeyEvent e) {
		panel.handleKeyPressed(e);
	}

	static void relayKeyReleased(Pspanel panel, KeyEvent e) {
		panel.handleKeyReleased(e);
	}

	static void relayMousePressed(Pspanel panel, MouseEvent e) {
		panel.handleMousePressed(e);
	}

	static void relayMouseReleased(Pspanel panel, MouseEvent e) {
		panel.handleMouseReleased(e);
	}

	static void relayMouseClicked(Pspanel panel, MouseEvent e) {
		panel.handleMouseClicked(e);
	}

	static void relayMouseDragged(Pspanel panel, MouseEvent e) {
		panel.handleMouseDragged(e);
	}

	static void relayMouseMoved(Pspanel panel, MouseEvent e) {
		panel.handleMouseMoved(e);
	}

	static void relayLayout(Pspanel panel) {
		panel.layoutImage();
	}

	static Image putBuffer(Pspanel panel, Image buffer) {
		panel.buffer = buffer;
		return buffer;
	}

	static Image fetchBuffer(Pspanel panel) {
		return panel.buffer;
	}

	static boolean fetchRunning(Pspanel panel) {
		return panel.running;
	}

	static int postDecrementFrame(Pspanel panel) {
		return panel.frameIndex--;
	}

	static int postIncrementFrame(Pspanel panel) {
		return panel.frameIndex++;
	}

	static int putFrameIndex(Pspanel panel, int frameIndex) {
		panel.frameIndex = frameIndex;
		return frameIndex;
	}

	static int fetchFrameIndex(Pspanel panel) {
		return panel.frameIndex;
	}

	static int fetchFrameCount(Pspanel panel) {
		return panel.frameCount;
	}

	static boolean fetchPaused(Pspanel panel) {
		return panel.paused;
	}

	static boolean putPaused(Pspanel panel, boolean paused) {
		panel.paused = paused;
		return paused;
	}

}
