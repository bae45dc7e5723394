package chessboard;

import java.awt.Button;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * Started in a child JVM by ChessboardTest: its main thread blocks in display() while a second
 * thread closes the window, as a window manager's close button does. Only the board's own
 * handling of the close can end this JVM with 0.
 */
public class BlockedInDisplay
{
	public static void main(String[] args)
	{
		Chessboard chessboard = new Chessboard(2);
		Thread closer = new Thread(() ->
		{
			try
			{
				for(Component c : chessboard.getComponents())
					if(c instanceof Button) while(!c.isEnabled()) Thread.sleep(50);
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(chessboard, WindowEvent.WINDOW_CLOSING));
			}
			catch(InterruptedException e) {}
		});
		closer.setDaemon(true);
		closer.start();
		chessboard.display();
		System.exit(1);
	}
}
