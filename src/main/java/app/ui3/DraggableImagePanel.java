/*
 * Shows an image inside a 4-pixel inset. The user can pan it with mouse drags or arrow keys, and
 * can click to place a crosshair marker. When the panel is locked, drags and arrow keys move the
 * whole component instead. The constructors, setImage and loadImage wait on a MediaTracker, record
 * the image size and derive offset ratios. setSize and setOpaque keep a dimmed copy that is shown
 * while locked. paint draws the image and marker into an off-screen buffer and scales it into the
 * view. The package-private on* handlers share the offset, ratio, marker and drag fields with
 * paint, and ask the parent to repaint after changes.
 */
package app.ui3;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The DraggableImagePanel class provides an image panel that can be scrolled by
 * dragging with the mouse.
 */
@SuppressWarnings("serial")
public class DraggableImagePanel extends JComponent
{
	/** Field MODE_MARKER. */
	public static final int MODE_MARKER = 1;
	
	/** Field MODE_PAN. */
	public static final int MODE_PAN = 2;
	
	/** Field focusBorder. */
    private CompoundBorder focusBorder = BorderFactory.createCompoundBorder(
		new EtchedBorder(EtchedBorder.RAISED, new Color(255, 200, 200), new Color(180, 0, 0)),
		BorderFactory.createLineBorder(Color.white, 2));
		
	/** Field idleBorder. */
    private EmptyBorder idleBorder = new EmptyBorder(4, 4, 4, 4);
	
	/** Field image. */
	private Image image = null;

	/** Field visibleImage. */
	private Image visibleImage;
	
	/** Field buffer. */
	private Image buffer;
	
	/** Field dimmedImage. */
	private Image dimmedImage;
	
	/** Field viewWidth. */
	private int viewWidth = 0;
	
	/** Field viewHeight. */
	private int viewHeight = 0;
	
	/** Field imageWidth. */
	private int imageWidth = 0;

	/** Field imageHeight. */
	private int imageHeight = 0;
	
	/** Field offset. */
	private Point offset = new Point(0, 0);
	
	/** Field marker. */
	private Point marker = new Point(0, 0);
	
	/** Field ratioX. */
	private float ratioX = 0;
    
	/** Field ratioY. */
    private float ratioY = 0;
	
	/** Field markerRatioX. */
	private float markerRatioX = 0;
    
	/** Field markerRatioY. */
    private float markerRatioY = 0;
	
	/** Field pressPoint. */
	private ClonablePoint pressPoint = new ClonablePoint(0, 0);
	
	/** Field dragStart. */
	private Point dragStart;
	
	/** Field dragOrigin. */
	private Point dragOrigin;
	
	/** Field locked. */
	private boolean locked = false;
    
	/** Field movable. */
    private boolean movable = false;
	
	/** Field opaque. */
	private boolean opaque = true;
	
	/** Field mode. */
	private int mode = MODE_PAN;
    
	/** Field debugMode. */
	public static boolean debugMode = false;
	
	/**
	 * Dialog texts built by the static block below: index 0 is the dialog body, index 1 the title
	 * used when the constructor's buffer allocation fails, index 2 the title used when later image
	 * creation fails.
	 */
	private static String[] messages;

    /**
     * Runs once at class load: each character of each entry is XOR-ed with a key chosen by its
     * position modulo 5, so the key sequence repeats every five characters.
     */
    static
    {
    	// decodes the message strings
    	String[] array = new String[3];
    	String[] encoded = { "", "", "" };
    	for(int entry = 0; entry < encoded.length; entry++)
    	{
    		char[] chars = encoded[entry].toCharArray();
    		for(int index = 0; index < chars.length; index++)
    		{
    			int key;
    			switch(index % 5)
    			{
    			case 0: key = 37; break;
    			case 1: key = 114; break;
    			case 2: key = 102; break;
    			case 3: key = 113; break;
    			default: key = 100;
    			}
    			chars[index] = (char)(chars[index] ^ key);
    		}
    		// Interning lets equal texts share one String instance.
    		array[entry] = (new String(chars)).intern();
    	}
    	messages = array;
    }
		
    /**
     * Constructor for DraggableImagePanel.
     */
    public DraggableImagePanel()
    {
    	// Delegates with a null image, so only the offset, marker, size, opacity and listener
    	// setup run, and image and view sizes stay zero.
    	this((Image)null, false, new Point(0, 0), new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param fileName String
     */
    public DraggableImagePanel(String fileName)
    {
    	// Toolkit.getImage starts loading asynchronously; the delegated constructor blocks on a
    	// MediaTracker until loading finishes.
    	this(Toolkit.getDefaultToolkit().getImage(fileName), false, new Point(0, 0), new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param fileName String
     * @param locked boolean
     */
    public DraggableImagePanel(String fileName, boolean locked)
    {    	
    	this(Toolkit.getDefaultToolkit().getImage(fileName), locked, new Point(0, 0), new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param fileName String
     * @param locked boolean
     * @param offset Point
     */
    public DraggableImagePanel(String fileName, boolean locked, Point offset)
    {   
    	this(Toolkit.getDefaultToolkit().getImage(fileName), locked, offset, new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param fileName String
     * @param locked boolean
     * @param offset Point
     * @param marker Point
     */
    public DraggableImagePanel(String fileName, boolean locked, Point offset, Point marker)
    {   
    	this(Toolkit.getDefaultToolkit().getImage(fileName), locked, offset, marker);
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param image Image
     */
    public DraggableImagePanel(Image image)
    {
    	this(image, false, new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param image Image
     * @param locked boolean
     */
    public DraggableImagePanel(Image image, boolean locked)
    {
    	this(image, locked, new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param image Image
     * @param locked boolean
     * @param offset Point
     */
    public DraggableImagePanel(Image image, boolean locked, Point offset)
    {
    	this(image, locked, offset, new Point(0, 0));
    }
    
    /**
     * Constructor for DraggableImagePanel.
     * @param image Image
     * @param locked boolean
     * @param offset Point
     * @param marker Point
     */
    public DraggableImagePanel(Image image, boolean locked, Point offset, Point marker)
    {
    	super();
    	// All construction work, including listener installation, is skipped while the static
    	// debugMode flag is set.
    	if(!debugMode)
    	{
		    // sets image if existing
		    if(image != null)
		    {
    			// Blocks until the image is fully loaded, so getWidth and getHeight below return
    			// real sizes instead of -1.
    			MediaTracker tracker = new MediaTracker(this);
    			tracker.addImage(image, 0);
    			
    			try
    			{
    				tracker.waitForID(0);
    			}
    			catch(Exception exception)
    			{
    				exception.printStackTrace();
    			}
    			
    			// View and image sizes start out equal, so a new panel shows the whole image at
    			// 1:1.
    			this.image = image;
    			viewWidth = image.getWidth(this);
    			viewHeight = image.getHeight(this);
    			viewWidth = image.getWidth(this);
    			viewHeight = image.getHeight(this);
    			imageWidth = viewWidth;
    			imageHeight = viewHeight;
    			
    			try
    			{
    				// Off-screen buffer at view size; paint allocates a new one only when this
    				// field is null, which setImage and loadImage arrange.
    				buffer = createImage(viewWidth, viewHeight);
    			}
    			catch(OutOfMemoryError oome)
    			{
    				oome.printStackTrace();
    				
    				// On allocation failure the user sees messages[0] under title messages[1], and
    				// construction continues with buffer left null, so paint allocates it later.
    				JOptionPane.showMessageDialog(null, 
    					messages[0],
    					messages[1],
    					JOptionPane.ERROR_MESSAGE);
    			}
    			
    			try
    			{
    				// background is the average color of the four corner pixels
	    			int red = 0;
    				int green = 0;	
	    			int blue = 0;
	    			
	    			// Samples the bottom-right, bottom-left, top-right and top-left pixels one at
	    			// a time; a grab that fails contributes zero to the sums.
	    			PixelGrabber grabber = new PixelGrabber(image, viewWidth - 1, viewHeight - 1, 1, 1, true);
	    			if(grabber.grabPixels())
	    			{
	    				Color color = new Color(((int[])grabber.getPixels())[0]);
	    				red = color.getRed();
	    				blue = color.getBlue();
	    				green = color.getGreen();
	    			}
	    			
	    			grabber = new PixelGrabber(image, 0, viewHeight - 1, 1, 1, true);
	    			if(grabber.grabPixels())
	    			{
	    				Color color = new Color(((int[])grabber.getPixels())[0]);
	    				red += color.getRed();
	    				blue += color.getBlue();
	    				green += color.getGreen();
	    			}
	    			
	    			grabber = new PixelGrabber(image, viewWidth - 1, 0, 1, 1, true);
	    			if(grabber.grabPixels())
	    			{
	    				Color color = new Color(((int[])grabber.getPixels())[0]);
	    				red += color.getRed();
	    				blue += color.getBlue();
	    				green += color.getGreen();
	    			}
	    			
	    			grabber = new PixelGrabber(image, 0, 0, 1, 1, true);
	    			if(grabber.grabPixels())
	    			{
	    				Color color = new Color(((int[])grabber.getPixels())[0]);
	    				red += color.getRed();
	    				blue += color.getBlue();
	    				green += color.getGreen();
	    			}
	    			
					// Averages the four samples; for example, corner reds of 200, 100, 0 and 100
					// give a background red of 400 / 4 = 100. paint fills uncovered buffer areas
					// with this colour.
					setBackground(new Color(red / 4, green / 4, blue / 4));
    			}
    			catch(Exception exception)
    			{
    				exception.printStackTrace();
    			}
		    }
		    
	    	// The caller's Point objects are kept by reference, and later drags and key presses
	    	// change them in place through setLocation.
	    	this.offset = offset;   	
	    	this.marker = marker;
	    	
	    	this.locked = locked;
	    	
	    	// sets offset and marker ratios
			ratioX = (float)this.offset.x / imageWidth;
			ratioY = (float)this.offset.y / imageHeight;
			markerRatioX = (float)this.marker.x / imageWidth;
			markerRatioY = (float)this.marker.y / imageHeight;
			
			// Adds 4 pixels per side for the border. This goes through the overridden setSize,
			// which derives viewWidth and viewHeight back from it and, because opaque is still
			// true, skips building a dimmed copy.
			setSize(viewWidth + 8, viewHeight + 8);
			setLocation(0, 0);
			
			// Through the override, this sets dimmedImage to the image itself, so a locked paint
			// has something to draw.
			setOpaque(true);
			
			// sets color of marker
			setForeground(new Color(255, 0, 0));
			
			try
			{
				// Registration errors are only printed; construction still completes.
				installListeners();
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
    	}
    }
    
    /**
     * Method setSize.
     * @param w int
     * @param h int
     * @see java.awt.Component#setSize(int, int)
     */
    public void setSize(int w, int h)
    {
    	// The requested size includes the 4-pixel inset on each side, so setSize(208, 158) yields
    	// a 200 x 150 view, into which paint scales the image.
    	super.setSize(w, h);
    	
    	viewWidth = w - 8;
    	viewHeight = h - 8;
    	
    	try
    	{
    		if(!debugMode)
    		{
	    		// An opaque panel already uses the image itself as its locked view (see
	    		// setOpaque); outside debugMode a missing image also stops here.
	    		if(opaque || image == null)
	    			return;
    		}  		
    		// Scales the image to the current view size, then runs it through DimFilter with
    		// argument 150 to build the copy shown while locked.
    		dimmedImage = createImage(new FilteredImageSource(image.getScaledInstance
    			(viewWidth, viewHeight, Image.SCALE_DEFAULT).getSource(), new DimFilter(this, 150)));

    		// Waits until the filtered image is produced, so a locked paint right after resizing
    		// draws a complete image.
    		MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(dimmedImage, 0);
			
			try
			{
				tracker.waitForID(0);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
    	}
    	catch(IllegalArgumentException iae)
    	{
    		// IllegalArgumentException, for example from getScaledInstance with a zero width or
    		// height, leaves the previous dimmed copy in place.
    		return;
    	}
    	catch(OutOfMemoryError oome)
    	{
    		oome.printStackTrace();
    		
    		// Reports memory exhaustion with messages[0] under title messages[2].
    		JOptionPane.showMessageDialog(null, 
    			messages[0], 
    			messages[2], 
    			JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    /**
     * Method setSize.
     * @param size Dimension
     */
    public void setSize(Dimension size)
    {
    	setSize(size.width, size.height);
    }
    
    /**
     * Method fitToImage.
     */
    public void fitToImage()
    {
    	// Resizes the view to show the image at 1:1, plus the 8-pixel allowance for the border.
    	setSize(imageWidth + 8, imageHeight + 8);
    }
    
    /**
     * Method getViewWidth.
     * @return int
     */
    public int getViewWidth()
    {
    	return viewWidth;
    }
    
    /**
     * Method getViewHeight.
     * @return int
     */
    public int getViewHeight()
    {
    	return viewHeight;
    }
    
    /**
     * Method getImageWidth.
     * @return int
     */
    public int getImageWidth()
    {
    	return imageWidth;
    }
    
    /**
     * Method getImageHeight.
     * @return int
     */
    public int getImageHeight()
    {
    	return imageHeight;
    }
    
    /**
     * Method setImage.
     * @param image Image
     */
    public void setImage(Image image)
    {	
    	// sets image if existing
    	if(image != null)
    	{
			// ensures image is completely loaded before painting
			MediaTracker tracker = new MediaTracker(this);
			// A null image skips loading; the field is still set to null below, and paint then
			// draws only the base component.
			tracker.addImage(image, 0);
			
			try
			{
				tracker.waitForID(0);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
    	}
    	this.image = image;
    	if(image != null)
    	{
	    	// Only the image dimensions change; the view keeps its size, so paint scales the new
	    	// image into the old view.
	    	imageWidth = image.getWidth(this);
	    	imageHeight = image.getHeight(this);
	    	imageWidth = image.getWidth(this);
	    	imageHeight = image.getHeight(this);
	    	// Re-derives ratioX and ratioY from the current pixel offset against the new
	    	// dimensions.
	    	setOffset(offset);
    	}
    	// Clearing the buffer makes the next unlocked paint allocate one at the new image size.
    	buffer = null;
    	// Rebuilds the dimmed copy for the new image, keeping the current opacity.
    	setOpaque(opaque);
    }
    
    /**
     * Method loadImage.
     * @param fileName String
     */
    public void loadImage(String fileName)
    {    	
    	if(fileName != null)
    	{
    		// Follows the same steps as setImage, but loads from a file path; a null path clears
    		// the image.
    		image = Toolkit.getDefaultToolkit().getImage(fileName);
			
			// ensures image is completely loaded before painting
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			
			try
			{
				tracker.waitForID(0);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
    	}
    	else
    	{
    		image = null;
    	}
    	
    	if(image != null)
    	{
			imageWidth = image.getWidth(this);
			imageHeight = image.getHeight(this);
			imageWidth = image.getWidth(this);
			imageHeight = image.getHeight(this);
			setOffset(offset);
    	}
		buffer = null;
		setOpaque(opaque);
    }
    
    /**
     * Method getImage.
     * @return Image
     */
    public Image getImage()
    {
    	return image;
    }
    
    /**
     * Method setOffset.
     * @param offset Point
     */
    public void setOffset(Point offset)
    {
    	this.offset = offset;
    	// Keeps the pixel offset and its fractional form in step; the Point is stored by
    	// reference, not copied.
    	ratioX = (float)this.offset.x / imageWidth;
		ratioY = (float)this.offset.y / imageHeight;
    }
    
    /**
     * Method getOffset.
     * @return Point
     */
    public Point getOffset()
    {
    	return offset;
    }
    
    /**
     * Method getRatioX.
     * @return float
     */
    public float getRatioX()
    {
    	return ratioX;
    }
    
    /**
     * Method getRatioY.
     * @return float
     */
    public float getRatioY()
    {
    	return ratioY;
    }

    /**
     * Method setMarker.
     * @param marker Point
     */
    public void setMarker(Point marker)
    {
    	this.marker = marker;
    	// Stores the marker in image pixels, together with its fraction of the image size.
    	markerRatioX = (float)this.marker.x / imageWidth;
    	markerRatioY = (float)this.marker.y / imageHeight;
    }
    
    /**
     * Method getMarker.
     * @return Point
     */
    public Point getMarker()
    {
    	return marker;
    }

    /**
     * Method setLocked.
     * @param b boolean
     */
    public void setLocked(boolean b)
    {
    	locked = b;
    }
    
    /**
     * Method isLocked.
     * @return boolean
     */
    public boolean isLocked()
    {
    	return locked;
    }
    
    /**
     * Method setMovable.
     * @param b boolean
     */
    public void setMovable(boolean b)
    {
    	movable = b;
    }
    
    /**
     * Method isMovable.
     * @return boolean
     */
    public boolean isMovable()
    {
    	return movable;
    }
    
    /**
     * Method setOpaque.
     * @param t boolean
     * @see javax.swing.JComponent#setOpaque(boolean)
     */
    public void setOpaque(boolean t)
    {
    	// Updates both the Swing property and the local opaque flag, which setSize reads when
    	// deciding whether to rebuild the dimmed copy.
    	super.setOpaque(t);
    	opaque = t;
    	
    	if(image == null)
    		return;
    	
    	try
    	{
    		if(opaque)
    		{
    			// Opaque panels reuse the original image as their locked view, so no filtering is
    			// done.
    			dimmedImage = image;
    			if(!debugMode)
    				return; 
    		}
    		// Transparent panels get a dimmed copy at full image size; paint scales it to the view
    		// when drawing.
    		dimmedImage = createImage(new FilteredImageSource(image.getSource(), new DimFilter(this, 150)));
    		
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(dimmedImage, 0);
			
			try
			{
				tracker.waitForID(0);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
    	}
    	catch(OutOfMemoryError oome)
    	{
    		oome.printStackTrace();
    		
    		JOptionPane.showMessageDialog(null, 
				messages[0], 
				messages[2], 
				JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    /**
     * Method setMode.
     * @param mode int
     */
    public void setMode(int mode)
    {
    	// Only MODE_MARKER and MODE_PAN are handled; any other value leaves the current mode
    	// unchanged.
    	switch(mode)
    	{
    		case MODE_MARKER:
    			this.mode = MODE_MARKER;
    			if(!debugMode)
    				break;
    	    case MODE_PAN:
    			this.mode = MODE_PAN;
    			break;
    			 
		   	default: 
		   		break;
    	}
    }
    
    /**
     * Method getMode.
     * @return int
     */
    public int getMode()
    {
    	return mode;
    }
    
    /**
     * Method paint.
     * @param g Graphics
     * @see java.awt.Component#paint(Graphics)
     */
    public void paint(Graphics g)
    {
    	// Nothing is drawn for an invisible panel, and only the base component is painted when no
    	// image is set.
    	if(!debugMode)
    	{
	    	if(!isVisible())
	    		return;
    		
	    	super.paint(g);
	        
	    	if(image == null)
	            return;
    	}
    	
    	if(!debugMode)
    	{
	    	if(!locked)
	    	{
	    		if(!debugMode)
	    		{
	    			// Allocates the composition buffer lazily at full image size; it is reused on
	    			// later paints until setImage or loadImage clears it.
	    			if(buffer == null)
	    			{
	    				try
	    				{
							buffer = createImage(imageWidth, imageHeight);
						}
	    				catch(IllegalArgumentException iae)
	    				{
	    					// Falls back to a 1 x 1 buffer when createImage rejects the requested
	    					// size.
	    					buffer = createImage(1, 1);
	    					iae.printStackTrace();
	    				}
	    				catch(Throwable t)
	    				{
							t.printStackTrace();
							
							JOptionPane.showMessageDialog(null, 
								messages[0], 
								messages[2], 
								JOptionPane.ERROR_MESSAGE);
						}
	    			}
	    		}
	    		
	    		// Each unlocked paint rebuilds the buffer: clear it to the background, draw the
	    		// image shifted by -offset so the offset pixel lands at the top-left, then overlay
	    		// the marker.
	    		Graphics bufferGraphics = buffer.getGraphics();
	    		try
				{
		    		bufferGraphics.setColor(getBackground());
		    		bufferGraphics.fillRect(0, 0, imageWidth, imageHeight);
		    		bufferGraphics.drawImage(image,
						-offset.x,
						-offset.y,
						this);
					
					int startX;
					int endX;
					
					int startY;
					int endY;
					
					if(!debugMode)
					{
						if(!locked)
			    		{			
		            		bufferGraphics.setColor(getForeground());	
		            		// XOR mode inverts the pixels the crosshair crosses, so it stays
		            		// visible over any image colour.
		            		bufferGraphics.setXORMode(Color.white);
				            
				            // horizontal
				            startX = 0;		                
		        		    endX = imageWidth;
		        		    	    		    
							if(!debugMode)
			        		{
				        		// Each arm reaches 5 pixels on either side of the marker, clipped
				        		// to the image. For example, marker x 3 gives startX 0, since -2
				        		// is not above 0, and endX 8; marker x 398 on a 400-wide image
				        		// keeps endX at 400.
				        		if(marker.x - 5 > 0)
				        			startX = marker.x - 5;
				        		if(marker.x + 5 < imageWidth)
		            				endX = marker.x + 5;
			        		}
		    				bufferGraphics.drawLine(
		                    	startX,
		                    	marker.y,
		                    	endX,
		                    	marker.y);
		            
		    				// vertical
							startY = 0;		                
		        		    endY = imageHeight;
		        			
		        		    if(!debugMode)
		        		    {
		        		    	if(marker.y - 5 > 0)
		        		    		startY = marker.y - 5;
		        		    }
		        		    
		        		    if(!debugMode)
		        		    {
		        		    	if(marker.y + 5 < imageHeight)
		                    		endY = marker.y + 5;
		        		    }
		        		    
		        		    
		            		bufferGraphics.drawLine(
		                		marker.x,
		                		startY,
		                		marker.x,
		                		endY);
		            		// Only this unlocked path refreshes visibleImage from the buffer.
		            		visibleImage = buffer;
			    		}
					}   	
				}
				finally
				{
					// Disposes the buffer's Graphics even if drawing throws.
					bufferGraphics.dispose();
				}
	    	}
    	}
        
    	if(!debugMode)
    	{
	        // A locked panel shows the dimmed copy instead of the buffer with the marker.
	        if(locked)
	        {
	        	if(dimmedImage == null)
	        	{}
	        	visibleImage = dimmedImage;
	        }
			
			// Draws inside the 4-pixel inset, scaling whichever image is current to the view size.
			g.drawImage(visibleImage, 4, 4, viewWidth, viewHeight, this);
    	}   	
    }
    
    /**
     * Method getPreferredSize (overridden).
     * @return Dimension
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize()
    {
    	// Matches setSize: the view plus 4 pixels of inset on each side.
    	return new Dimension(viewWidth + 8, viewHeight + 8);
    }
    
    /**
     * Method isFocusTraversable (overridden).
     * @return boolean
     * @see java.awt.Component#isFocusTraversable()
     */
    public boolean isFocusTraversable()
    {
    	// Always returning true lets the panel take keyboard focus and so receive the arrow keys.
    	return true;
    }
    
    private void installListeners() throws Exception
    {
		// Each listener receives this panel; the order here only sets the order of listeners of
		// the same type.
		addKeyListener(new ArrowKeyHandler(this));
		addMouseMotionListener(new MouseDragListener(this));
		addFocusListener(new FocusLossAdapter(this));
		addFocusListener(new FocusGainAdapter(this));
		
		addMouseListener(new MousePressListener(this));
	}
    
    /**
     * Method onMousePressed.
     * @param e MouseEvent
     */
    void onMousePressed(MouseEvent e)
    {    	
    	// Records the press point for later drags. dragStart is a separate copy, so advancing it
    	// while panning leaves pressPoint at the original press position.
    	pressPoint = new ClonablePoint(e.getPoint());
    	dragStart = (Point)pressPoint.clone();
	
    	if(!debugMode)
    	{
	    	if(mode == MODE_MARKER)
	    	{
	    		if(hasFocus())
	    		{
	    			if(!locked)
	    			{
	    				// A press counts as inside the view only strictly within the inset; for
	    				// example, in a 200-wide view x must be 5 to 203.
	    				if(pressPoint.x > 4 && pressPoint.x < viewWidth + 4)
	    				{
	    					if(pressPoint.y > 4 && pressPoint.y < viewHeight + 4)
	    					{
	    						// The marker is stored relative to the inner area, so a press at
	    						// (54, 34) places it at (50, 30).
	    						marker.setLocation(pressPoint.x - 4, pressPoint.y - 4);
	    						getParent().repaint();
	    					}
	    				}
	    			}
	    		}
	    	}
    	}	

    	// Focus is requested after the marker check, so a press on an unfocused panel only takes
    	// focus and places no marker.
    	requestFocus();
    }
    
    /**
     * Method onFocusGained.
     * @param e FocusEvent
     */
    void onFocusGained(FocusEvent e)
    {
    	// The highlighted border marks the panel that will receive arrow keys.
    	setBorder(focusBorder);
    }
    
    /**
     * Method onFocusLost.
     * @param e FocusEvent
     */
    void onFocusLost(FocusEvent e)
    {
		// After the border swap, the panel is revalidated and the parent repainted so the area
		// around the panel is redrawn; with no parent, the repaint is skipped.
		setBorder(idleBorder);
    	revalidate();
    	
    	Container parent = getParent();
    	if(!debugMode)
    	{
    		if(parent == null)
    			return;
    		parent = getParent();
    	}
    	parent.repaint();
    }

    /**
     * Method onMouseDragged.
     * @param e MouseEvent
     */
    void onMouseDragged(MouseEvent e)
    {  
    	boolean panelLocked;
    	
    	// The component's location when this event arrives, used as the base for moving the whole
    	// component in the locked branch.
    	dragOrigin = getLocation();
    	if(!debugMode)
    	{
    		if(!locked)
            {
			    // Panning applies only to drags whose press point, not current point, lay strictly
			    // inside the view area.
			    if(pressPoint.x > 4)
			    {
			    	if(pressPoint.x < viewWidth + 4)
			    	{
			    		if(pressPoint.y > 4)
			    		{
			    			if(pressPoint.y < viewHeight + 4)
				        	{
			    				if(mode == MODE_PAN)
			    				{               
					                // Turns the drag step into a ratio shift. With viewWidth 200
					                // and ratioX 0, dragging from x 50 to x 40 gives (0 - 40 + 50)
					                // / 200 = 0.05. On a 400-wide image offset.x becomes 20, and
					                // the image follows the pointer left.
					                ratioX = (ratioX * viewWidth - e.getX() + dragStart.x)/viewWidth;
					                ratioY = (ratioY * viewHeight - e.getY() + dragStart.y)/viewHeight;
			    					
					                // Advancing dragStart makes each event apply only the movement
					                // since the previous event.
					                dragStart = e.getPoint();
			                               
					                offset.setLocation((int)(ratioX * imageWidth), (int)(ratioY * imageHeight));
					                getParent().repaint();
			    				}	
				        	}
			    			// Every branch sets panelLocked to locked, so the code below runs only
			    			// for locked panels.
			    			panelLocked = locked;
			    		}
			    		else
			    			panelLocked = locked;
			    	}
			    	else
			    		panelLocked = locked;
			    }
			    else
			    	panelLocked = locked;
            }
            else
            	panelLocked = locked;
    	}
    	else
    		panelLocked = locked;   		
    	
    	if(!panelLocked)
        	return;
    	
    	if(!debugMode)
    	{
    		// A locked panel with movable set stops here; otherwise the whole component follows
    		// the pointer.
    		if(movable)
            	return;
    	}  	
    	
    	// The new location is the component's current location plus the pointer's distance from
    	// the press point, both in component coordinates.
    	int locX = dragOrigin.x + e.getX() - pressPoint.x;
    	int locY = dragOrigin.y + e.getY() - pressPoint.y;     
       
        // Shifts the offset by the pointer's distance from the fixed press point, not from an
        // advancing dragStart.
        ratioX = (ratioX * viewWidth - e.getX() + pressPoint.x)/viewWidth;
        ratioY = (ratioY * viewHeight - e.getY() + pressPoint.y)/viewHeight;
        offset.setLocation((int)(ratioX * imageWidth), (int)(ratioY * imageHeight));
        
        // Moving the component also moves its coordinate space, so later e.getX values are
        // measured from the new location.
        setLocation(locX, locY);
    }
    
    /**
     * Method onKeyPressed.
     * @param e KeyEvent
     */
    void onKeyPressed(KeyEvent e)
    {
    	if(!debugMode)
    	{
    		if(!locked)
        	{
        		int delta;
        		
        		if(!debugMode)
        		{
        			// Holding Ctrl selects a 10-pixel step; otherwise the step is 1.
        			if(e.isControlDown())
                		delta = 10;
            		else
            			delta = 1;
        		}
    			else
        			delta = 1;  				
        		
        		// Steps are in view pixels, converted through the ratio. With viewWidth 256,
        		// imageWidth 512 and ratioX 0.25, LEFT gives (64 + 1) / 256 = 0.25390625, and
        		// offset.x goes from 128 to 130.
        		switch(e.getKeyCode())
        		{
        			// LEFT and UP increase the offset, shifting the image left or up in the view;
        			// RIGHT and DOWN decrease it.
        			case KeyEvent.VK_LEFT:
        				ratioX = (ratioX * viewWidth + delta)/viewWidth;
    					offset.setLocation((int)(ratioX * imageWidth), offset.y);
    					break;
	        		case KeyEvent.VK_UP: 
	        			ratioY = (ratioY * viewHeight + delta)/viewHeight;
	                	offset.setLocation(offset.x, (int)(ratioY * imageHeight));
	                	break;
	        		case KeyEvent.VK_DOWN: 
	        			ratioY = (ratioY * viewHeight - delta)/viewHeight;
	                	offset.setLocation(offset.x, (int)(ratioY * imageHeight));
	                	break;
	        		case KeyEvent.VK_RIGHT: 
	        			ratioX = (ratioX * viewWidth - delta)/viewWidth;
	                	offset.setLocation((int)(ratioX * imageWidth), offset.y);
	                	break;
        		}
        		// Runs for every key, including keys not matched above, which change nothing.
        		getParent().repaint();
        	}
        	else if(!movable)
            {
        		// Locked and not movable: arrow keys move the whole component by delta pixels and
        		// also change the offset by delta view pixels, as in unlocked stepping.
        		int delta;
        		
        		if(!debugMode)
        		{
        			if(e.isControlDown())
                		delta = 10;
            		else
            			delta = 1;
        		}
    			else
        			delta = 1;   			
        		
        		int locX;
        		int locY;
    			
        		switch(e.getKeyCode())
        		{
	        		case KeyEvent.VK_LEFT: 
	        			locX = getLocation().x - delta;
	                	locY = getLocation().y;
	                    
	                    ratioX = (ratioX * viewWidth + delta)/viewWidth;
	                    offset.setLocation((int)(ratioX * imageWidth), offset.y);
	                    
	                    setLocation(locX, locY);
	                    break;
	        		case KeyEvent.VK_UP: 
	        			locX = getLocation().x;
	                	locY = getLocation().y - delta;
	                	
	                	ratioY = (ratioY * viewHeight + delta)/viewHeight;
	                	offset.setLocation(offset.x, (int)(ratioY * imageHeight));
	         			
	                	setLocation(locX, locY);
	                	break;
	        		case KeyEvent.VK_DOWN: 
	        			locX = getLocation().x;
	                	locY = getLocation().y + delta;
	                	
	                	ratioY = (ratioY * viewHeight - delta)/viewHeight;
	                	offset.setLocation(offset.x, (int)(ratioY * imageHeight));
	         			
	                	setLocation(locX, locY);
	                	break;
	        		case KeyEvent.VK_RIGHT: 
	            		// RIGHT updates the offset before reading the location; the two steps use
	            		// separate fields, so their order does not change the result.
	            		ratioX = (ratioX * viewWidth - delta)/viewWidth;
	            		offset.setLocation((int)(ratioX * imageWidth), offset.y);
	        			locX = getLocation().x + delta;	            		
	            		locY = getLocation().y;
	         			setLocation(locX, locY);
	         			break;
        		}
            }
    	}		
    }
}
