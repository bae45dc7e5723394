package chessboard;

/* package */ class Chessboard$1 {
}
