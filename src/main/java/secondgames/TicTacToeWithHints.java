package secondgames;

import java.util.ArrayList;

/**
 * Le morpion, avec des indications pour le joueur courant.
 */
public class TicTacToeWithHints extends TicTacToe {

    public TicTacToeWithHints(Player player1, Player player2) {
        super(player1, player2);
    }

    /**
     * @return les cases libres, dans l'ordre croissant, où le joueur qui vient de jouer
     * compléterait une ligne : celles que le joueur courant doit prendre pour le bloquer
     */
    public ArrayList<Integer> hints() {
        // This is the player who just moved, because execute has already passed the turn.
        Player previousPlayer = currentPlayer == player1 ? player2 : player1;
        ArrayList<Integer> hints = new ArrayList<Integer>();
        for (int cell : validMoves()) {
            // The trial mark is cleared right after the check. Only free cells are tried, so the
            // board ends unchanged.
            board[cell / 3][cell % 3] = previousPlayer;
            if (hasLine(previousPlayer)) hints.add(cell);
            board[cell / 3][cell % 3] = null;
        }
        return hints;
    }
}
