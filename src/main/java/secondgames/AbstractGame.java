package secondgames;

import java.util.ArrayList;

/**
 * Un jeu à deux joueurs qui jouent chacun leur tour, en commençant par le premier joueur.
 */
public abstract class AbstractGame {
    protected Player player1;
    protected Player player2;
    protected Player currentPlayer;

    public AbstractGame(Player player1, Player player2) {
        this.player1 = player1;
        this.player2 = player2;
        // player1 always moves first.
        this.currentPlayer = player1;
    }

    /**
     * Joue le coup donné pour le joueur courant, puis passe la main à l'autre joueur.
     */
    public void execute(int move) {
        doExecute(move);
        // The turn passes only after doExecute, so doExecute sees the moving player in
        // currentPlayer. Nim's getWinner relies on the turn having already passed after the last
        // take.
        currentPlayer = currentPlayer == player1 ? player2 : player1;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Applique le coup donné à la situation, pour le joueur courant.
     */
    protected abstract void doExecute(int move);

    public abstract ArrayList<Integer> validMoves();

    /**
     * @return le gagnant, ou null s'il n'y en a pas (encore)
     */
    public abstract Player getWinner();

    public abstract boolean isOver();

    public abstract String moveToString(int move);

    public abstract String situationToString();
}
