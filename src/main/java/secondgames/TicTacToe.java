package secondgames;

import java.util.ArrayList;

/**
 * Le morpion sur une grille 3x3. Un coup est une case de 0 à 8, égale à 3 * ligne + colonne.
 */
public class TicTacToe extends AbstractGame {
    /**
     * board[row][column] est le joueur qui occupe la case, ou null si elle est libre.
     */
    protected Player[][] board = new Player[3][3];

    public TicTacToe(Player player1, Player player2) {
        super(player1, player2);
    }

    @Override
    protected void doExecute(int move) {
        // Cell 7 is row 2, column 1, since 7 / 3 = 2 and 7 % 3 = 1.
        board[move / 3][move % 3] = currentPlayer;
    }

    /**
     * @return les cases libres, dans l'ordre croissant
     */
    @Override
    public ArrayList<Integer> validMoves() {
        ArrayList<Integer> moves = new ArrayList<Integer>();
        for (int cell = 0; cell < 9; cell++) {
            if (board[cell / 3][cell % 3] == null) moves.add(cell);
        }
        return moves;
    }

    /**
     * @return true si le joueur occupe les trois cases (row + k * deltaRow,
     * column + k * deltaColumn) pour k = 0, 1, 2
     */
    public boolean wins(Player player, int row, int column, int deltaRow, int deltaColumn) {
        for (int k = 0; k < 3; k++) {
            // All three cells must lie inside the grid, or the array access throws. A negative
            // delta walks backwards, as in the anti-diagonal from (0, 2).
            if (board[row + k * deltaRow][column + k * deltaColumn] != player) return false;
        }
        return true;
    }

    /**
     * @return true si le joueur occupe une ligne, une colonne ou une diagonale entière
     */
    protected boolean hasLine(Player player) {
        for (int k = 0; k < 3; k++) {
            // Row k runs along the columns (deltas 0, 1), and column k runs down the rows (deltas
            // 1, 0).
            if (wins(player, k, 0, 0, 1) || wins(player, 0, k, 1, 0)) return true;
        }
        return wins(player, 0, 0, 1, 1) || wins(player, 0, 2, 1, -1);
    }

    @Override
    public Player getWinner() {
        // If both players hold a line, player1 is returned.
        if (hasLine(player1)) return player1;
        if (hasLine(player2)) return player2;
        return null;
    }

    @Override
    public boolean isOver() {
        // A full board with no line ends the game as a draw, and getWinner stays null.
        return getWinner() != null || validMoves().isEmpty();
    }

    @Override
    public String moveToString(int move) {
        return "jouer en ligne " + move / 3 + ", colonne " + move % 3;
    }

    /**
     * La grille, X pour le premier joueur, O pour le second et . pour une case libre.
     */
    @Override
    public String situationToString() {
        String situation = "";
        for (Player[] row : board) {
            for (Player player : row) {
                situation += player == null ? "." : player == player1 ? "X" : "O";
            }
            situation += "\n";
        }
        return situation + "Joueur courant : " + currentPlayer.getName();
    }
}
