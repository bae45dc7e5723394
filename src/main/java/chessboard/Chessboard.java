package chessboard;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The <code>Chessboard</code> Java class can be used to display a chessboard with queens,
 * knights and trace numbers. Queens are put on the board by the {@link #addQueen(int, int) addQueen}
 * method, they are removed by the {@link #removeQueen(int, int) removeQueen}
 * method.
 */
public class Chessboard extends Frame {
	
	private static final int TOP_MARGIN = 20;

	private static final int SQUARE_SIZE = 40;

	private static final int BORDER_WIDTH = 10;
	
	private static final int MARGIN = 20;
	
	/* =============================================================================================
	 * QuitListener
	 * ============================================================================================= */
	private class QuitListener implements WindowListener
	{
		/**
		 * Closing the window ends the whole JVM, including any thread still blocked in display().
		 */
		public void windowClosing(WindowEvent we) {System.exit(0);}
		public void windowOpened(WindowEvent e) {}
		public void windowClosed(WindowEvent e) {}
		public void windowActivated(WindowEvent e) {}
		public void windowDeactivated(WindowEvent e) {}
		public void windowIconified(WindowEvent e) {}
		public void windowDeiconified(WindowEvent e) {}
	}	
	
	/* =============================================================================================
	 * NextButton
	 * ============================================================================================= */
	private class NextButton extends Button implements ActionListener
	{	
		NextButton()
		{
			super("proceed");
			// The button stays disabled until delay() runs, so a press can only happen while a
			// thread is waiting and no notify is lost.
			setEnabled(false);
			addActionListener(this);
		}
		
		// Enables the button and blocks until it is pressed.
		synchronized void delay()
		{
			setEnabled(true);
			// An interrupt also ends the wait, just as a press does.
			try {wait();} catch(InterruptedException e) {}
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// Disabling before notifying means a second press can't arrive before the next delay()
			// call.
			setEnabled(false);
			// This runs on the AWT event thread and must hold the button's monitor to wake the
			// thread waiting in delay().
			synchronized(this) {notify();}
		}	
	}

	
	/* =============================================================================================
	 * PRIVATE VARIABLES
	 * ============================================================================================= */
	private WoodBoard board = null;
	private NextButton next = null;
	
	/* =============================================================================================
	 * PUBLIC FUNCTIONS
	 * ============================================================================================= */
	
	/**
	 * Constructs and shows a new window displaying the chess board.
	 * 
	 * @param boardSize Defines the size of the board.
	 */
	public Chessboard(int boardSize)
	{
		setResizable(false);
		setTitle("Chessboard");
		setBackground(Color.lightGray);
		
		// For boardSize 8 this gives realBoardSize 320, realSize 330 and a frame of 340 x 380.
		int realBoardSize = SQUARE_SIZE * boardSize;
		
		int realSize = SQUARE_SIZE * boardSize + BORDER_WIDTH;
		setSize(realBoardSize+2*BORDER_WIDTH, TOP_MARGIN +realBoardSize + 2*BORDER_WIDTH + MARGIN);
		// With no layout manager, the setBounds positions below are used exactly as given.
		setLayout(null); 
		
		// All four border pieces use the light wood colour.
		WoodItem top = new WoodItem(false);
		WoodItem bottom = new WoodItem(false);
		WoodItem left = new WoodItem(false);
		WoodItem right = new WoodItem(false);
	
		top.setBounds(0, TOP_MARGIN, realSize, BORDER_WIDTH);
		bottom.setBounds(MARGIN/2, realSize + TOP_MARGIN, realSize, BORDER_WIDTH);
		left.setBounds(0, 3*BORDER_WIDTH, BORDER_WIDTH, realSize);
		right.setBounds(realSize, TOP_MARGIN, BORDER_WIDTH, realSize);
		
		add(top);
		add(bottom);
		add(left);
		add(right);

		next = new NextButton();
		next.setBounds(MARGIN/2, TOP_MARGIN+realSize+BORDER_WIDTH, realSize-BORDER_WIDTH, MARGIN);
		add(next);
		
		board = new WoodBoard(boardSize);
		board.setBounds(BORDER_WIDTH, 3*BORDER_WIDTH, realBoardSize, realBoardSize);
		add(board);
		
		addWindowListener(new QuitListener());
		setVisible(true);
	}
	
	/**
	 * This method adds a queen on the row and column specified by the caller.
	 * Rows and columns start at 1.
	 * 
	 * @param row Line on the chess board.
	 * @param column Column on the chess board.
	 */
	public synchronized void addQueen(int row, int column) 
	{
		// Callers pass rows and columns from 1; values outside 1..boardSize make the array access
		// throw ArrayIndexOutOfBoundsException.
		board.setQueen(row-1,column-1, true);
	}
	
	/**
	 * This method removes a queen from row and column specified by the caller. Nothing happens if 
	 * there is no queen in place.
	 *
	 * @param row Line where the queen should be removed.
	 * @param column Column where the queen should be removed.
	 */
	public synchronized void removeQueen(int row, int column)
	{
		board.setQueen(row-1,column-1, false);
	}
	
	public synchronized void addKnight(int row, int column) 
	{
		board.setKnight(row-1,column-1, true);
	}
	
	public synchronized void removeKnight(int row, int column)
	{
		board.setKnight(row-1,column-1, false);
	}
	
	public synchronized void setTrace(int row, int column, int trace)
	{
		board.setTrace(row-1, column-1, trace);
	}
	
	/**
	 * This method repaints the chess board and then waits until the
	 * <code>proceed</code> button is pressed.
	 */
	public void display()
	{
		// This method is not synchronized, so other threads can still call addQueen and the other
		// setters while it blocks.
		board.repaint();
		// This blocks the caller. Called on the AWT event thread, it would never return, because
		// the press could not be handled.
		next.delay();
	}
}
