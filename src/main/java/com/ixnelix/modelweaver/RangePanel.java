/*
 * Displays one image from an array, scaled to fit a 400 by 300 box and centered in the panel, with
 * a selection rectangle framed by four highlight bars that can be dragged. setImages computes the
 * scaled size and the centered origin, then resets the selection to the whole image. setEdge keeps
 * the selection and the four thin edge bands around it consistent. mouseMoved records the region
 * under the pointer in hoverMode, and mouseDragged uses that mode to move one edge within its
 * limits or to step the image index. The ratio getters report the selection relative to origin and
 * imageSize, so they need setImages to have run.
 */
package com.ixnelix.modelweaver;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows one of a set of images with a selection rectangle whose four edges
 * can be dragged; dragging inside the selection steps through the images.
 */
class RangePanel extends JPanel implements MouseListener, MouseMotionListener
{
	/** Edge ids passed to setEdge. */
	private final static int RESET = 0;
	/**
	 * hoverMode numbers are one higher than these ids (hover 2 is TOP, hover 5 is RIGHT), so
	 * mouseDragged maps each mode to its setEdge id explicitly.
	 */
	private final static int TOP = 1;
	private final static int LEFT = 2;
	private final static int BOTTOM = 3;
	private final static int RIGHT = 4;
	/**
	 * setEdge does nothing for BODY.
	 */
	private final static int BODY = 5;

	private Cursor defaultCursor;
	private Cursor westCursor;
	private Cursor eastCursor;
	private Cursor northCursor;
	private Cursor southCursor;


	/**
	 * Each band is edgeWidth pixels thick and lies just outside the selection: topEdge directly
	 * above it, bottomEdge directly below, leftEdge and rightEdge at its sides. mouseMoved uses
	 * these bands as hit areas.
	 */
	private Rectangle topEdge = new Rectangle();
	private Rectangle leftEdge = new Rectangle();
	private Rectangle bottomEdge = new Rectangle();
	private Rectangle rightEdge = new Rectangle();
	/**
	 * drawHandles recomputes these on every paint and drawIcons then reads them, so drawIcons
	 * relies on drawHandles having run first.
	 */
	private Rectangle topHandle = new Rectangle();
	private Rectangle leftHandle = new Rectangle();
	private Rectangle bottomHandle = new Rectangle();
	private Rectangle rightHandle = new Rectangle();

	/**
	 * Reused by drawIcons for every icon position.
	 */
	private Point scratchPoint = new Point();

	private Color highlightColor = new Color( 226, 213, 1 );

	/**
	 * Held in panel coordinates, not image coordinates; null until setImages has run with a
	 * non-empty array.
	 */
	private Rectangle selection;

	private Image[] images = null;
	private int index = 0;

	/**
	 * The displayed, scaled size, not the source image size.
	 */
	private Dimension imageSize = null;

	/**
	 * Top-left corner of the displayed image in the panel; only setImages sets it.
	 */
	private Point origin = null;

	private int handleThickness = 2;

	private int edgeWidth = 5;

	/** 0 nothing, 1 inside the selection, 2 top, 3 left, 4 bottom, 5 right edge */
	private int hoverMode;

	/**
	 * Reference point for incremental drags. mouseDragged moves it only when a move is accepted.
	 */
	private Point dragStart = null;

	private float leftRatio;

	private float topRatio;

	private float widthRatio;

	private float heightRatio;

	private JLabel pageLabel;


	private Image leftIcon = null;
	private Image rightIcon = null;
	private Image topIcon = null;
	private Image bottomIcon = null;

	/**
	 * An icon that is null keeps a 0 by 0 size.
	 */
	private Dimension leftIconSize = new Dimension();
	private Dimension rightIconSize = new Dimension();
	private Dimension topIconSize = new Dimension();
	private Dimension bottomIconSize = new Dimension();


	/**
	 * Constructor for the RangePanel object
	 *
	 * @param lblPageLabel  label that shows the current image number
	 */
	public RangePanel( JLabel lblPageLabel, Image iLeftImage, Image iRightImage, Image iTopImage, Image iBottomImage )
	{
		super();

		defaultCursor = Cursor.getDefaultCursor();
		westCursor = Cursor.getPredefinedCursor( Cursor.W_RESIZE_CURSOR );
		eastCursor = Cursor.getPredefinedCursor( Cursor.E_RESIZE_CURSOR );
		northCursor = Cursor.getPredefinedCursor( Cursor.N_RESIZE_CURSOR );
		southCursor = Cursor.getPredefinedCursor( Cursor.S_RESIZE_CURSOR );

		leftIcon = iLeftImage;
		rightIcon = iRightImage;
		topIcon = iTopImage;
		bottomIcon = iBottomImage;

		// Icon sizes are read once, here; for an image that is not yet loaded, getWidth and
		// getHeight return -1, and the sizes are not read again.
		if( !JFrmPrj.flowFlag && leftIcon != null )
			leftIconSize = new Dimension( iLeftImage.getWidth( this ), iLeftImage.getHeight( this ) );
		if( !JFrmPrj.flowFlag && rightIcon != null )
			rightIconSize = new Dimension( iRightImage.getWidth( this ), iRightImage.getHeight( this ) );
		if( !JFrmPrj.flowFlag && topIcon != null )
			topIconSize = new Dimension( iTopImage.getWidth( this ), iTopImage.getHeight( this ) );
		if( ( !JFrmPrj.flowFlag ? bottomIcon : leftIcon ) != null )
			bottomIconSize = new Dimension( iBottomImage.getWidth( this ), iBottomImage.getHeight( this ) );

		// setIndex writes the 1-based image number into this label.
		pageLabel = lblPageLabel;

		addMouseListener( this );
		addMouseMotionListener( this );
	}


	/**
	 * Sets the images of the RangePanel object and resets the selection to
	 * the whole (scaled) image.
	 *
	 * @param images The new images value
	 */
	public void setImages( Image[] images )
	{
		// The array is stored before the check, so a null array also drops the previous images,
		// and paintComponent then paints only the background.
		this.images = images;
		float imageAspect;

		if( !JFrmPrj.flowFlag && images == null || !JFrmPrj.flowFlag && images.length <= 0 )
			return;

		// Only the first image's size is used; every image is drawn into this same box.
		imageSize = new Dimension( images[ 0 ].getWidth( this ), images[ 0 ].getHeight( this ) );
		// Aspect is height over width, and 0.75 is the ratio of the 300 by 400 box, so the branch
		// picks the limiting side. A 320x240 image stays at its size, 800x450 (0.5625) becomes
		// 400x225, and 200x350 (1.75) becomes 171x300.
		imageAspect = ( float )imageSize.height / imageSize.width;
		if( !JFrmPrj.flowFlag && imageSize.width <= 400 && !JFrmPrj.flowFlag && imageSize.height <= 300 )
		{
			// small enough to be shown at its own size
		}
		else if( !JFrmPrj.flowFlag && imageAspect > 0.75f )
			imageSize = new Dimension( ( int )( 300.0f / imageAspect ), 300 );
		else
			imageSize = new Dimension( 400, ( int )( imageAspect * 400.0f ) );

		// Centers the image using the panel's current size; for example, a 500x400 panel with a
		// 400x225 image gives origin (50, 87).
		origin = new Point( ( getWidth() - imageSize.width ) / 2, ( getHeight() - imageSize.height ) / 2 );
		// Starts with the selection covering the whole displayed image.
		setEdge( RESET, new Rectangle( origin.x, origin.y, imageSize.width, imageSize.height ) );

		repaint();
	}


	/**
	 * Moves one edge (or, with RESET, the whole selection) and updates the
	 * dependent rectangles.
	 *
	 * @param edge  which edge to set
	 * @param rect  the new edge rectangle, or the selection for RESET
	 */
	private void setEdge( int edge, Rectangle rect )
	{
		// Each edge case replaces the moved band, derives the selection from it, and rebuilds the
		// two perpendicular bands; the opposite band is left as is. For TOP with selection y 100,
		// height 200 and a new band at y 140, the selection becomes y 145, height 155, so its
		// bottom stays at 300.
		switch( edge )
		{
			case RESET:
				selection = rect;

				topEdge = new Rectangle( selection.x, selection.y - edgeWidth, selection.width, edgeWidth );
				leftEdge = new Rectangle( selection.x - edgeWidth, selection.y, edgeWidth, selection.height );
				bottomEdge = new Rectangle( selection.x, selection.y + selection.height, selection.width, edgeWidth );
				rightEdge = new Rectangle( selection.x + selection.width, selection.y, edgeWidth, selection.height );
				if( !JFrmPrj.flowFlag )
					break;
			case TOP:
				topEdge = rect;

				selection = new Rectangle( selection.x, topEdge.y + edgeWidth, selection.width, selection.height + selection.y - topEdge.y - edgeWidth );
				leftEdge = new Rectangle( selection.x - edgeWidth, selection.y, edgeWidth, selection.height );
				rightEdge = new Rectangle( selection.x + selection.width, selection.y, edgeWidth, selection.height );
				if( !JFrmPrj.flowFlag )
					break;
			case LEFT:
				leftEdge = rect;
				selection = new Rectangle( leftEdge.x + edgeWidth, selection.y, selection.width + selection.x - leftEdge.x - edgeWidth, selection.height );
				topEdge = new Rectangle( selection.x, selection.y - edgeWidth, selection.width, edgeWidth );
				bottomEdge = new Rectangle( selection.x, selection.y + selection.height, selection.width, edgeWidth );
				if( !JFrmPrj.flowFlag )
					break;
			case BOTTOM:
				bottomEdge = rect;
				// The bottom band sits directly under the selection, so the height is the distance
				// from the selection top to that band.
				selection = new Rectangle( selection.x, selection.y, selection.width, bottomEdge.y - selection.y );
				leftEdge = new Rectangle( selection.x - edgeWidth, selection.y, edgeWidth, selection.height );
				rightEdge = new Rectangle( selection.x + selection.width, selection.y, edgeWidth, selection.height );
				if( !JFrmPrj.flowFlag )
					break;
			case RIGHT:
				rightEdge = rect;
				selection = new Rectangle( selection.x, selection.y, rightEdge.x - selection.x, selection.height );
				topEdge = new Rectangle( selection.x, selection.y - edgeWidth, selection.width, edgeWidth );
				bottomEdge = new Rectangle( selection.x, selection.y + selection.height, selection.width, edgeWidth );
				break;
			case BODY:
			default:
				break;
		}
	}


	/**
	 * Sets the index of the shown image; out-of-range values wrap around.
	 *
	 * @param index  The new index value
	 */
	public void setIndex( int index )
	{
		// With no images, nothing changes and the label is not updated. Wrapping is one step, not
		// a modulo: for 3 images, any index of 3 or more becomes 0, and any negative index becomes
		// 2.
		if( images != null )
		{
			if( !JFrmPrj.flowFlag && index >= images.length )
				index = 0;
			if( !JFrmPrj.flowFlag && index < 0 )
				index = images.length - 1;
			this.index = index;
			pageLabel.setText( String.valueOf( this.index + 1 ) );
			repaint();
		}
	}


	/**
	 * Gets the left of the selection as a fraction of the image width
	 *
	 * @return    The xRatio value
	 */
	public float getXRatio()
	{
		// Example: origin.x 50, width 400 and selection.x 150 give 0.25. All four getters divide
		// panel distances by the scaled size, so the results do not depend on scaling. After a
		// reset, x and y are 0 and width and height are 1.
		return( selection.x - origin.x ) / ( float )imageSize.width;
	}

	/**
	 * Gets the top of the selection as a fraction of the image height
	 *
	 * @return    The yRatio value
	 */
	public float getYRatio()
	{
		return( selection.y - origin.y ) / ( float )imageSize.height;
	}

	/**
	 * Gets the width of the selection as a fraction of the image width
	 *
	 * @return    The widthRatio value
	 */
	public float getWidthRatio()
	{
		return selection.width / ( float )imageSize.width;
	}

	/**
	 * Gets the height of the selection as a fraction of the image height
	 *
	 * @return    The heightRatio value
	 */
	public float getHeightRatio()
	{
		return selection.height / ( float )imageSize.height;
	}


	@Override
	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		if( !JFrmPrj.flowFlag )
		{
			if( images == null )
				return;

			drawHandles( g );
			drawIcons( g );
			// The clip is set only after the handles and icons are drawn, so only the image is
			// limited to the selection, and image parts outside it are not painted.
			g.setClip( selection.x, selection.y, selection.width, selection.height );
			g.drawImage( images[ index ], origin.x, origin.y, imageSize.width, imageSize.height, this );
		}
		// icons are drawn once more, clipped to the selection
		drawIcons( g );
	}


	/**
	 * Each bar is handleThickness thick and lies inside its band, touching the selection. The top
	 * and bottom bars extend handleThickness past both ends. For selection (50, 87, 400, 225) with
	 * edgeWidth 5 and thickness 2, topHandle is at x 48, y 85, width 404, and leftHandle is at x
	 * 48, y 85, height 229.
	 */
	public void drawHandles( Graphics g )
	{
		g.setColor( highlightColor );

		topHandle.setRect( topEdge.x - handleThickness, topEdge.y + edgeWidth - handleThickness, topEdge.width + handleThickness + handleThickness, handleThickness );
		g.fillRect( topHandle.x, topHandle.y, topHandle.width, topHandle.height );

		leftHandle.setRect( leftEdge.x + edgeWidth - handleThickness, leftEdge.y - handleThickness, handleThickness, leftEdge.height + handleThickness + handleThickness );
		g.fillRect( leftHandle.x, leftHandle.y, leftHandle.width, leftHandle.height );
		bottomHandle.setRect( bottomEdge.x - handleThickness, bottomEdge.y, bottomEdge.width + handleThickness + handleThickness, handleThickness );
		g.fillRect( bottomHandle.x, bottomHandle.y, bottomHandle.width, bottomHandle.height );

		rightHandle.setRect( rightEdge.x, rightEdge.y - handleThickness, handleThickness, rightEdge.height + handleThickness + handleThickness );
		g.fillRect( rightHandle.x, rightHandle.y, rightHandle.width, rightHandle.height );
	}


	/**
	 * Draws each icon centered on its handle.
	 *
	 * @param g  graphics to draw on
	 */
	public void drawIcons( Graphics g )
	{

		// Each icon is centered on its bar. For example, a 12x12 icon on that leftHandle lands at
		// x 48 + (2 - 12) / 2 = 43 and y 85 + (229 - 12) / 2 = 193.
		if( !JFrmPrj.flowFlag && leftIcon != null )
		{
			scratchPoint.setLocation(
					leftHandle.x + ( leftHandle.width - leftIconSize.width ) / 2,
					leftHandle.y + ( leftHandle.height - leftIconSize.height ) / 2 );
			g.drawImage( leftIcon, scratchPoint.x, scratchPoint.y, this );
		}
		if( !JFrmPrj.flowFlag && rightIcon != null )
		{
			scratchPoint.setLocation(
					rightHandle.x + ( rightHandle.width - rightIconSize.width ) / 2,
					rightHandle.y + ( rightHandle.height - rightIconSize.height ) / 2 );
			g.drawImage( rightIcon, scratchPoint.x, scratchPoint.y, this );
		}
		if( !JFrmPrj.flowFlag && topIcon != null )
		{
			scratchPoint.setLocation(
					topHandle.x + ( topHandle.width - topIconSize.width ) / 2,
					topHandle.y + ( topHandle.height - topIconSize.height ) / 2 );
			g.drawImage( topIcon, scratchPoint.x, scratchPoint.y, this );
		}
		if( ( !JFrmPrj.flowFlag ? bottomIcon : leftIcon ) == null )
			return;
		scratchPoint.setLocation(
				bottomHandle.x + ( bottomHandle.width - bottomIconSize.width ) / 2,
				bottomHandle.y + ( bottomHandle.height - bottomIconSize.height ) / 2 );
		g.drawImage( bottomIcon, scratchPoint.x, scratchPoint.y, this );
	}


	public void mousePressed( MouseEvent e )
	{
		// Only the reference point is taken here. hoverMode comes from the last mouseMoved, which
		// decides what the drag does.
		dragStart = e.getPoint();
	}


	/**
	 * dragStart is kept after release; the next press replaces it.
	 */
	public void mouseReleased( MouseEvent e )
	{ }


	public void mouseClicked( MouseEvent e )
	{ }


	public void mouseEntered( MouseEvent e )
	{ }


	public void mouseExited( MouseEvent e )
	{ }


	/**
	 * Handle mouse motion event: picks the cursor and the drag mode
	 *
	 * @param e  the mouse event
	 */
	public void mouseMoved( MouseEvent e )
	{
		if( !JFrmPrj.flowFlag && images == null || !JFrmPrj.flowFlag && images.length <= 0 )
			return;

		// The selection is tested first, then the bands. The corner squares between two bands
		// belong to no band, so they fall through to mode 0.
		if( !JFrmPrj.flowFlag && selection.contains( e.getPoint() ) )
		{
			setCursor( defaultCursor );
			hoverMode = 1;
		}
		else if( !JFrmPrj.flowFlag && topEdge.contains( e.getPoint() ) )
		{
			setCursor( northCursor );
			hoverMode = 2;
		}
		else if( !JFrmPrj.flowFlag && leftEdge.contains( e.getPoint() ) )
		{
			setCursor( westCursor );
			hoverMode = 3;
		}
		else if( !JFrmPrj.flowFlag && bottomEdge.contains( e.getPoint() ) )
		{
			setCursor( southCursor );
			hoverMode = 4;
		}
		else if( !JFrmPrj.flowFlag && rightEdge.contains( e.getPoint() ) )
		{
			setCursor( eastCursor );
			hoverMode = 5;
		}
		else
		{
			setCursor( defaultCursor );
			// Mode 0 makes mouseDragged do nothing apart from repainting.
			hoverMode = RESET;
		}
	}


	/**
	 * Handle mouse dragged: moves the hovered edge within the image, or
	 * steps through the images when dragging inside the selection
	 *
	 * @param e  the mouse event
	 */
	public void mouseDragged( MouseEvent e )
	{
		int delta;

		if( !JFrmPrj.flowFlag && images == null || !JFrmPrj.flowFlag && images.length <= 0 )
			return;

		if( !JFrmPrj.flowFlag )
		{
			switch( hoverMode )
			{
				case 1:
				{
					if( dragStart != null )
					{
						delta = index;
						// Each step needs more than 10 pixels of horizontal travel from the last
						// step point. A single 25-pixel jump still moves only one image, and
						// setIndex wraps past either end.
						if( e.getX() - dragStart.x > 10 )
						{
							setIndex( ++delta );
							dragStart = e.getPoint();
						}
						else if( ( e.getX() - dragStart.x ) < -10 )
						{
							setIndex( --delta );
							dragStart = e.getPoint();
						}
					}
					break;
				}
				case 2:
					if( dragStart == null )
						break;
					// This is the candidate new y of the top band, moved by the vertical offset
					// since dragStart. It may not rise above origin.y - edgeWidth, which keeps the
					// selection top at the image top. Pushing past the bottom band pins it so the
					// selection is one pixel tall.
					delta = topEdge.y + e.getY() - dragStart.y;
					if( delta < origin.y - edgeWidth )
						setEdge( TOP, new Rectangle( selection.x, origin.y - edgeWidth, selection.width, edgeWidth ) );
					else if( delta > bottomEdge.y - edgeWidth )
						setEdge( TOP, new Rectangle( selection.x, bottomEdge.y - edgeWidth - 1, selection.width, edgeWidth ) );
					else
					{
						setEdge( TOP, new Rectangle( selection.x, delta, selection.width, edgeWidth ) );
						// On a clamp, dragStart is not moved, so the next event measures from the
						// older point again.
						dragStart = e.getPoint();
					}
					break;
				case 3:
					if( dragStart == null )
						break;
					// Same limits as the top edge, applied horizontally: the image's left side,
					// and one pixel short of the right band.
					delta = leftEdge.x + e.getX() - dragStart.x;
					if( delta < origin.x - edgeWidth )
						setEdge( LEFT, new Rectangle( origin.x - edgeWidth, selection.y, edgeWidth, selection.height ) );
					else if( delta > rightEdge.x - edgeWidth )
						setEdge( LEFT, new Rectangle( rightEdge.x - edgeWidth - 1, selection.y, edgeWidth, selection.height ) );
					else
					{
						setEdge( LEFT, new Rectangle( delta, selection.y, edgeWidth, selection.height ) );
						dragStart = e.getPoint();
					}
					break;
				case 4:
					if( dragStart == null )
						break;
					// The lower limit origin.y + imageSize.height puts the selection bottom at the
					// image bottom. The upper limit keeps the band one pixel below the top band's
					// inner side.
					delta = bottomEdge.y + e.getY() - dragStart.y;
					if( delta > origin.y + imageSize.height )
						setEdge( BOTTOM, new Rectangle( selection.x, origin.y + imageSize.height, selection.width, edgeWidth ) );
					else if( delta < topEdge.y + edgeWidth )
						setEdge( BOTTOM, new Rectangle( selection.x, topEdge.y + edgeWidth + 1, selection.width, edgeWidth ) );
					else
					{
						setEdge( BOTTOM, new Rectangle( selection.x, delta, selection.width, edgeWidth ) );
						dragStart = e.getPoint();
					}
					break;
				case 5:
					if( dragStart != null )
					{
						// The right limit origin.x + imageSize.width stops the selection at the
						// image's right side. The left limit keeps the band one pixel past the
						// left band's inner side.
						delta = rightEdge.x + e.getX() - dragStart.x;
						if( delta > origin.x + imageSize.width )
							setEdge( RIGHT, new Rectangle( origin.x + imageSize.width, selection.y, edgeWidth, selection.height ) );
						else if( delta < leftEdge.x + edgeWidth )
							setEdge( RIGHT, new Rectangle( leftEdge.x + edgeWidth + 1, selection.y, edgeWidth, selection.height ) );
						else
						{
							setEdge( RIGHT, new Rectangle( delta, selection.y, edgeWidth, selection.height ) );
							dragStart = e.getPoint();
						}
					}
					break;
				default:
					break;
			}
		}
		// Repaints after every drag event, including mode 0 and clamped moves.
		repaint();
	}
}
