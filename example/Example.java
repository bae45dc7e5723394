import chessboard.Chessboard;

/**
 * A short caller of the library: the eight queens of one solution arrive one at a time, one of
 * them leaves again, then a knight walks a few squares and leaves its move numbers behind. Each
 * press of "proceed" goes one step; closing the window ends the program.
 */
public class Example
{
	public static void main(String[] args)
	{
		Chessboard board = new Chessboard(8);
		// The queen of row i stands in column queens[i-1].
		int[] queens = {1, 5, 8, 6, 3, 7, 2, 4};
		for(int row=1; row<=8; row++)
		{
			board.addQueen(row, queens[row-1]);
			board.display();
		}
		board.removeQueen(8, 4);
		board.display();
		// The knight starts on the square that the queen left.
		int[][] path = {{8, 4}, {6, 5}, {4, 4}, {2, 3}, {1, 5}};
		board.addKnight(path[0][0], path[0][1]);
		board.display();
		for(int move=1; move<path.length; move++)
		{
			board.removeKnight(path[move-1][0], path[move-1][1]);
			board.setTrace(path[move-1][0], path[move-1][1], move);
			board.addKnight(path[move][0], path[move][1]);
			board.display();
		}
	}
}
