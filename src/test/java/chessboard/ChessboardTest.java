/*
 * Checks the board library by opening real windows and judging what gets painted. Squares are
 * found by hit-testing the board's centre points, and shown() paints a square off-screen. blue()
 * turns that image into a cropped '#'/'.' glyph, which is compared with the glyph text() draws for
 * the expected label. Colour and on-screen checks read real screen pixels through a Robot. Each
 * test opens its own board and close() disposes it afterwards; the window-closing test runs
 * BlockedInDisplay in a child JVM instead.
 */
package chessboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Tries each job of the library through <code>new Chessboard(n)</code> and its public calls, as a
 * caller makes them, and judges it by what the window shows. The tests open real windows, so they
 * need a display (Xvfb will do).
 */
public class ChessboardTest
{
	private Chessboard chessboard = null;
	private Robot robot = null;

	@After
	public void close()
	{
		// The child-JVM test never calls open(), so the field can still be null here.
		if(chessboard != null) chessboard.dispose();
	}

	/** Opens a board of the given size and waits until the window has been painted. */
	private void open(int boardSize) throws Exception
	{
		chessboard = new Chessboard(boardSize);
		robot = new Robot();
		// Waiting for idle and then another 200 ms gives the new window time to be painted before
		// any pixel is read.
		robot.waitForIdle();
		robot.delay(200);
	}

	/** The first component of the given type in the window. */
	private <T extends Component> T find(Class<T> type)
	{
		for(Component c : chessboard.getComponents()) if(type.isInstance(c)) return type.cast(c);
		throw new AssertionError("no " + type.getSimpleName() + " in the window");
	}

	/** The square that the board shows at row and column, both counted from 1. */
	private Component square(int row, int column)
	{
		WoodBoard board = find(WoodBoard.class);
		// Takes every square to be as wide as the first, so the centre of row 2, column 3 with
		// 40-pixel squares lies at x 100, y 60 in board coordinates.
		int size = board.getComponent(0).getWidth();
		return board.getComponentAt((column - 1) * size + size/2, (row - 1) * size + size/2);
	}

	/** The blue pixels of an image, cut to the smallest box around them: the glyph a reader sees. */
	private static String blue(BufferedImage image)
	{
		// The box starts inverted, so the first blue pixel sets all four edges. With no blue
		// pixel, top stays above bottom, nothing is appended and the result is "", which is how
		// the tests recognise an empty square.
		int left = image.getWidth(), top = image.getHeight(), right = -1, bottom = -1;
		for(int y=0; y<image.getHeight(); y++)
			for(int x=0; x<image.getWidth(); x++)
				if(image.getRGB(x, y) == Color.blue.getRGB())
				{
					left = Math.min(left, x); right = Math.max(right, x);
					top = Math.min(top, y); bottom = Math.max(bottom, y);
				}
		StringBuilder glyph = new StringBuilder();
		for(int y=top; y<=bottom; y++)
		{
			// Only pixels exactly equal to Color.blue become '#'.
			for(int x=left; x<=right; x++) glyph.append(image.getRGB(x, y) == Color.blue.getRGB() ? '#' : '.');
			glyph.append('\n');
		}
		return glyph.toString();
	}

	/** What a square at row and column shows when it is painted. */
	private String shown(int row, int column)
	{
		Component square = square(row, column);
		BufferedImage image = new BufferedImage(square.getWidth(), square.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// Painting straight into an image tests the square's own paint code without depending on
		// the screen.
		square.paint(g);
		g.dispose();
		return blue(image);
	}

	/** The glyph of a text written in blue in the board's font, to compare squares with. */
	private static String text(String text)
	{
		BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setFont(new Font("Times", Font.PLAIN, 20));
		g.setColor(Color.blue);
		// The baseline position does not matter, because blue() crops to the glyph; only font,
		// size and text decide the result.
		g.drawString(text, 10, 30);
		g.dispose();
		return blue(image);
	}

	/** The colour on screen at a point of the window. */
	private Color screen(int x, int y)
	{
		Point p = chessboard.getLocationOnScreen();
		// Turns window-relative coordinates into screen coordinates for the Robot.
		return robot.getPixelColor(p.x + x, p.y + y);
	}

	@Test
	public void opensAlternatingSquaresInALightBorderWithProceedDisabled() throws Exception
	{
		open(3);
		WoodBoard board = find(WoodBoard.class);
		assertEquals(9, board.getComponentCount());
		Rectangle b = board.getBounds();
		for(int row=1; row<=3; row++)
			for(int column=1; column<=3; column++)
			{
				// Squares whose row plus column is even are dark, so 1,1 is dark and 1,2 is light.
				Color expected = (row + column) % 2 == 0 ? WoodItem.DARK : WoodItem.LIGHT;
				Point p = square(row, column).getLocationOnScreen();
				// Samples 2 pixels inside the corner, away from any centred label.
				assertEquals("square " + row + "," + column, expected, robot.getPixelColor(p.x + 2, p.y + 2));
			}
		// b is relative to the window, so these four points lie 5 pixels outside each edge of the
		// board, on the border.
		assertEquals(WoodItem.LIGHT, screen(b.x - 5, b.y + b.height/2));
		assertEquals(WoodItem.LIGHT, screen(b.x + b.width/2, b.y - 5));
		assertEquals(WoodItem.LIGHT, screen(b.x + b.width + 5, b.y + b.height/2));
		assertEquals(WoodItem.LIGHT, screen(b.x + b.width/2, b.y + b.height + 5));
		assertFalse(find(Button.class).isEnabled());
	}

	@Test
	public void addQueenShowsQOnItsSquareAndRemoveQueenClearsIt() throws Exception
	{
		open(3);
		chessboard.addQueen(2, 3);
		for(int row=1; row<=3; row++)
			for(int column=1; column<=3; column++)
				assertEquals("square " + row + "," + column, row == 2 && column == 3 ? text("Q") : "", shown(row, column));
		chessboard.removeQueen(2, 3);
		assertEquals("", shown(2, 3));
	}

	@Test
	public void knightShowsKAndAQueenOnItsSquareHidesIt() throws Exception
	{
		open(3);
		chessboard.addKnight(3, 1);
		assertEquals(text("K"), shown(3, 1));
		assertEquals("", shown(1, 3));
		chessboard.addQueen(3, 1);
		assertEquals(text("Q"), shown(3, 1));
		chessboard.removeQueen(3, 1);
		// Removing the queen brings the knight back, so a square keeps both pieces at once.
		assertEquals(text("K"), shown(3, 1));
		chessboard.removeKnight(3, 1);
		assertEquals("", shown(3, 1));
	}

	@Test
	public void traceShowsPositiveNumbersWholeAndQueensAndKnightsHideIt() throws Exception
	{
		open(3);
		for(int trace : new int[] {7, 42, 123})
		{
			chessboard.setTrace(1, 2, trace);
			assertEquals("trace " + trace, text("" + trace), shown(1, 2));
		}
		// A trace of 0 draws nothing.
		chessboard.setTrace(1, 2, 0);
		assertEquals("", shown(1, 2));
		chessboard.setTrace(1, 2, 5);
		chessboard.addKnight(1, 2);
		assertEquals(text("K"), shown(1, 2));
		chessboard.removeKnight(1, 2);
		chessboard.addQueen(1, 2);
		assertEquals(text("Q"), shown(1, 2));
	}

	@Test
	public void displayRepaintsAndBlocksUntilProceedIsPressed() throws Exception
	{
		open(2);
		Button proceed = find(Button.class);
		chessboard.addQueen(1, 2);
		// display() blocks, so it runs on its own thread while this one watches the button.
		Thread caller = new Thread(chessboard::display);
		caller.start();
		// Polls for at most 100 × 50 ms, i.e. 5 seconds.
		for(int i=0; i<100 && !proceed.isEnabled(); i++) Thread.sleep(50);
		robot.waitForIdle();
		robot.delay(200);
		assertTrue("proceed enabled while the caller waits", proceed.isEnabled());
		assertTrue("display() returned before proceed was pressed", caller.isAlive());
		Component square = square(1, 2);
		// A real screen capture shows that display() repainted the window, not just the component
		// state.
		BufferedImage onScreen = robot.createScreenCapture(new Rectangle(square.getLocationOnScreen(), square.getSize()));
		assertEquals(text("Q"), blue(onScreen));

		Point p = proceed.getLocationOnScreen();
		robot.mouseMove(p.x + proceed.getWidth()/2, p.y + proceed.getHeight()/2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// After a 5-second wait, a caller that is still alive means display() still blocks.
		caller.join(5000);
		assertFalse("display() still blocks after proceed was pressed", caller.isAlive());
		assertFalse(proceed.isEnabled());
	}

	@Test
	public void closingTheWindowEndsTheJvmWhileDisplayBlocks() throws Exception
	{
		// The child JVM needs the classes of both the library and the tests, taken from where each
		// class was loaded.
		String classPath = new File(Chessboard.class.getProtectionDomain().getCodeSource().getLocation().toURI())
			+ File.pathSeparator + new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", classPath, BlockedInDisplay.class.getName()).inheritIO().start();
		// A hung child is killed so that no JVM outlives the test.
		boolean ended = child.waitFor(30, TimeUnit.SECONDS);
		if(!ended) child.destroyForcibly();
		assertTrue("the JVM still runs after its window was closed", ended);
		// BlockedInDisplay exits with 1 if display() ever returns, so 0 can only come from the
		// board's own handling of the close.
		assertEquals(0, child.exitValue());
	}

	@Test
	public void rowOrColumnOutsideTheBoardThrows() throws Exception
	{
		open(3);
		// Rows and columns count from 1, so row 0 is outside, as is column 4 on a 3-square board.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> chessboard.addQueen(0, 1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> chessboard.setTrace(1, 4, 1));
	}
}
