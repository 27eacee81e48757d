package secondgames;

import java.util.ArrayList;

/**
 * Le jeu de Nim : chaque joueur prend à son tour entre 1 et un maximum d'allumettes ; celui qui
 * prend la dernière allumette perd. Un coup est le nombre d'allumettes prises.
 */
public class Nim extends AbstractGame {
    private final int initialNbMatches;
    private final int maxMatchesPerMove;
    private int currentNbMatches;

    public Nim(int initialNbMatches, int maxMatchesPerMove, Player player1, Player player2) {
        super(player1, player2);
        this.initialNbMatches = initialNbMatches;
        this.maxMatchesPerMove = maxMatchesPerMove;
        this.currentNbMatches = initialNbMatches;
    }

    public int getInitialNbMatches() {
        return initialNbMatches;
    }

    public int getCurrentNbMatches() {
        return currentNbMatches;
    }

    @Override
    protected void doExecute(int move) {
        currentNbMatches -= move;
    }

    /**
     * @return les entiers de 1 au plus petit du maximum par coup et des allumettes restantes
     */
    @Override
    public ArrayList<Integer> validMoves() {
        ArrayList<Integer> moves = new ArrayList<Integer>();
        // With 2 matches left and a maximum of 3, the moves are [1, 2]. The list is empty once no
        // match remains.
        for (int k = 1; k <= Math.min(maxMatchesPerMove, currentNbMatches); k++) moves.add(k);
        return moves;
    }

    /**
     * @return le joueur courant quand la partie est finie, puisque l'autre a pris la dernière
     * allumette ; null sinon
     */
    @Override
    public Player getWinner() {
        // After the last take, the turn has passed, so currentPlayer did not take the last match.
        // With 5 matches, taking 3 then 2 leaves player1 to move, and player1 wins.
        return isOver() ? currentPlayer : null;
    }

    @Override
    public boolean isOver() {
        return currentNbMatches == 0;
    }

    @Override
    public String moveToString(int move) {
        return "prendre " + move + " allumette(s)";
    }

    @Override
    public String situationToString() {
        return "Allumettes restantes : " + currentNbMatches
                + ", joueur courant : " + currentPlayer.getName();
    }
}
