package chessboard;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/** 
 * <b><code>WoodItem</code></b> - The class used to draw the frame and panels coloured wooden.
 */
class WoodItem extends Canvas 
{
	/**
	 * WoodSquare uses these same colours for the squares.
	 */
	public static final Color LIGHT = new Color(1.0f, 1.0f, 0.5f);
	public static final Color DARK = new Color(0.6f, 0.4f, 0.2f);	
	
	
	private final Color color;
	
	/** 
	 * <b><code>WoodItem</code></b> - The frame creation 
	 * <table border="1">
	 * <tr><td> Input parameter       </td><td> Description </td></tr>
	 * <tr><td> <code>boolean dark</code> </td><td>true if dark, false if light </td></tr>
	 * </table>
	 */
	WoodItem(boolean dark)  
	{
		if(dark) color = DARK;
		else color = LIGHT;
		
		// The wood colour appears as the canvas background.
		setBackground(color);
	}
	
 	
	
	public void paint(Graphics g) 
	{
	}
	
	
}
