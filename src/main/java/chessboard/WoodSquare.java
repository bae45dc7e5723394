package chessboard;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/** 
 * <b><code>WoodSquare</code></b> - The square to create coloured wooden background on the chess board
 */
class WoodSquare extends Canvas 
{
	
	private final Color color;
	/**
	 * A single font is shared by all squares.
	 */
	private static final Font font = new Font("Times", Font.PLAIN, 20);
	
	private boolean queenHere = false;
	private boolean knightHere = false;
	private int trace = 0;
	
	/** 
	 * <b><code>WoodSquare</code></b> - The square creation
	 * <table border="1">
	 * <tr><td> Input parameter       </td><td> Description </td></tr>
	 * <tr><td> <code>boolean dark </code> </td><td>Dark or light square</td></tr>
	 * </table>
	 */
	WoodSquare(boolean dark)  
	{
		if(dark) color = WoodItem.DARK;
		else color = WoodItem.LIGHT;		
		
		// paint() fills the whole square with the wood colour, so this black shows only before the
		// first paint.
		setBackground(Color.black);
	}
	
 	/** 
	 * <b><code>setQueen</code></b> - Change queen status in a square<br>
	 * <table border="1">
	 * <tr><td> Input parameter       </td><td> Description </td></tr>
	 * <tr><td> <code>boolean bSet </code> </td><td> new queen status </td></tr>
	 * </table>
	 */
	void setQueen(boolean bSet) 
	{
		queenHere = bSet;
	}
	void setKnight(boolean bSet) 
	{
		knightHere = bSet;
	}
	void setTrace(int i)
	{
		trace = i;
	}
	
	/** 
	 * <b><code>paint</code></b> - Square updating<br>
  	 * <table border="1">
	 * <tr><td> Input parameter      	</td><td> Description </td></tr>
	 * <tr><td> <code>Graphics g</code> 	</td><td>The current graphic </td></tr>
  	 * </table>
	 */
	public void paint(Graphics g) 
	{
		int w = getSize().width;
		int h = getSize().height;
		
		g.setColor(color);
		g.fillRect(0, 0, w, h);				
		g.setFont(font);   
		g.setColor(Color.blue);
    	// Only one symbol is drawn: a queen hides a knight, and either one hides the trace number.
    	if(queenHere) g.drawString("Q", w/2 - 6, h/2 + 6);
		else if(knightHere) g.drawString("K", w/2 - 6, h/2 + 6);
    	else if(trace > 0)
    	{
    		// A trace of 0 or less shows nothing. With w=40, trace 7 starts at x=16, trace 42 at
    		// x=11, and 100 or more at x=1.
    		int pos = 1;
    		if(trace < 10) {pos = w/2 - 4;}
    		else if(trace < 100) {pos = w/2 - 9;}
    		g.drawString("" + trace, pos, h/2 + 6);
    	}
	}
	
	
}
