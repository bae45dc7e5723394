package chessboard;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;

/** 
 * <b><code>WoodBoard</code></b> - The class used to show the chess board 
 */
class WoodBoard extends Panel
{
	private WoodSquare [][] square;
	
	/** 
	 * <b><code>WoodBoard</code></b> - Used to construct the chess board.
	 * <table border="1">
	 * <tr><td> Input parameter </td><td> Description </td></tr>
	 * <tr><td> <code>int squareNb</code> </td></tr>
	 * </table>
	 * Number of square to be created<br>
	 */
	WoodBoard(int squareNb)  
	{
		setBackground(Color.black);
		// GridLayout fills row by row in the order of add(), so square[i][j] appears at row i,
		// column j.
		setLayout(new GridLayout(squareNb, squareNb));
		
		square = new WoodSquare[squareNb][squareNb];
		for(int i=0; i<squareNb;i++)
		{
			for(int j=0; j<squareNb;j++)
			{
				// Even i+j gives a dark square, so the top-left square is dark and neighbouring
				// squares alternate.
				square[i][j] = new WoodSquare(((i+j) % 2)==0);
				add(square[i][j]);
			}
		}
	}	
	
	/** 
	 * <b><code>setQueen</code></b> - Place or remove a queen on a chess board square.<br>
	 * <table border="1">
	 * <tr><td> Input parameter       </td><td> Description </td></tr>
	 * <tr><td> <code>int row </code> </td><td>row on the chess board </td></tr>
	 * <tr><td> <code>int column </code> </td><td>column on the chess board </td></tr>
	 * <tr><td> <code>boolean bSet </code> </td><td>boolean on whether a queen is to be printed (true) 
	 * or removed (false) </td></tr>
	 * </table>
	 */
	void setQueen(int row, int column, boolean bSet)     {square[row][column].setQueen(bSet);}
	/**
	 * Indices here start at 0; Chessboard does the shift from 1.
	 */
	void setKnight(int row, int column, boolean bSet)     {square[row][column].setKnight(bSet);}
	void setTrace(int row, int column, int trace)     {square[row][column].setTrace(trace);}
	
	/** 
	 * <b><code>paint</code></b> - Repaints every square<br>
  	 * <table border="1">
	 * <tr><td> Input parameter      	</td><td> Description </td></tr>
	 * <tr><td> <code>Graphics g</code> 	</td><td>The current graphic </td></tr>
  	 * </table>
	 */
	public void paint(Graphics g) 
	{
		// The board draws nothing itself. Each square paints its own contents, and the black
		// background shows in any gaps between them.
		int n = square.length;
		for(int i=0; i<n;i++)
			for(int j=0; j<n;j++) square[i][j].repaint();
	}
}
