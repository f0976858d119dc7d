package app.ui.view;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A {@link ScrollingTextPanel} object represents a screen component that can
 * be added to an application to display a scrolling piece of text.
 *
 */
public class ScrollingTextPanel extends JPanel implements Runnable {

    // Scroll and paint mode codes.
    public static final int    MODE_NONE     = 0;
    public static final int    MODE_TOP      = 1;
    public static final int    MODE_MIDDLE   = 2;
    public static final int    MODE_BOTTOM   = 3;
    public static final int    MODE_FULL     = 4;
    public static final int    MODE_LAST     = 5;

    private int                scrollMode    = MODE_TOP;
    private int                paintMode     = MODE_FULL;
    private volatile int       frameDelay    = 100; // msec
    private int                scrollOffset  = 0;
    private String[] textLines;
    private Font               font;
    private volatile BufferedImage renderedImage;
    private Thread             thread;
    private volatile boolean   running       = true;

    /** Main class constructor. */
    public ScrollingTextPanel() {
        this.initLayout();
    }

    private void initLayout() {
        this.setLayout(null);
    }

    /**
     * This method scrolls the image one pixel at a time while this panel
     * is running.
     */
    @Override
    public void run() {
        scrollOffset = 0;
        while (running) {
            try {
                Thread.sleep(this.getFrameDelay());
                if (renderedImage != null) {
                    switch (this.scrollMode) {
                        case MODE_NONE: {
                            break;
                        }
                        case MODE_TOP: {
                            this.scrollOffset =
                                  (this.scrollOffset + 1) % renderedImage.getHeight();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                this.repaint();
            } catch (InterruptedException ie) {
                // stop() interrupts: this thread ends, even where start() has already set running again
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Render the text as a buffered image.
        if (this.renderedImage == null) {
            this.renderedImage = renderText(this.getTextLines());
        }

        // Paint the generated image.
        if (this.renderedImage == null) {
            return;
        }
        switch (this.paintMode) {
            case MODE_MIDDLE: {
                break;
            }
            case MODE_BOTTOM: {
                break;
            }
            case MODE_FULL: {
                // Paint the generated image at the current scroll offset.
                g.drawImage(this.renderedImage, 0, -this.scrollOffset, this);
                break;
            }
            case MODE_NONE: 
            default: {
                break;
            }
        }
    }

    private BufferedImage renderText(String[] lines) {
        BufferedImage image = null;
        if (lines == null) { return image; }
        int width = 0;
        int height = 0;
        if (lines.length > 0) {

            // Work out how big the bounding box has to be to contain the message.
            Graphics g = this.getGraphics();
            FontMetrics fontMetrics = g.getFontMetrics();
            width = fontMetrics.stringWidth(lines[0]);
            for (int i = 0; i < lines.length; i++) {
                if (width < fontMetrics.stringWidth(lines[i])) {
                    width = fontMetrics.stringWidth(lines[i]);
                }
            }
            g.dispose();
            // Lines that are all empty give nothing to draw (and no image of width 0).
            if (width == 0) { return image; }

            // Start the text just off the bottom of the visible panel.
            height = fontMetrics.getHeight() * lines.length + this.getHeight();

            // Create the image to paint on.
            image = (BufferedImage) this.createImage(width, height);

            // Get the image graphics context.
            Graphics2D g2 = image.createGraphics();
            FontRenderContext frc = g2.getFontRenderContext();

            // Paint the background.
            g2.setColor(this.getBackground());
            g2.fillRect(0, 0, width, height);

            // Initialise the rendering colors.
            g2.setColor(this.getForeground());

            // Draw each text line onto the Graphics2D object using a TextLayout object.
            //
            // Each subsequent text line is offset by the height of the current font.
            int y = this.getHeight();
            for (int i = 0; i < lines.length; i++) {
                // TextLayout rejects empty text; blank lines only take up space.
                if (!lines[i].isEmpty()) {
                    TextLayout tl = new TextLayout(lines[i], this.getFont(), frc);
                    tl.draw(g2, 0, y);
                }
                y += fontMetrics.getHeight();
            }
            g2.dispose();
        }
        return image;
    }

    /**
     * Start the panel scroll.
     */
    public void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Stop the panel scroll.
     */
    public void stop() {
        running = false;
        if (thread == null) {
            return;
        }
        thread.interrupt();
    }

    /**
     * Get the time delay between subsequent scroll steps.
     *
     * @return the time delay in milliseconds.
     */
    public int getFrameDelay() {
        return this.frameDelay;
    }

    /**
     * Set the time delay between subsequent scroll steps.
     *
     * @param frameDelay the time delay in milliseconds.
     */
    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    /**
     * Get the scroll text lines.
     *
     * @return the text lines this object scrolls.
     */
    public String[] getTextLines() {
        return textLines;
    }

    /**
     * Set the scroll text lines.
     *
     * @param textLines the text lines this object should scroll.
     */
    public void setTextLines(String[] textLines) {
        this.textLines = textLines;
        this.renderedImage = null;
    }

    @Override
    public Font getFont() {
        return this.font;
    }

    @Override
    public void setFont(Font font) {
        this.font = font;
    }
}
