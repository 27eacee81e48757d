package zenrobex;

import java.util.ArrayList;
import java.util.Stack;

import secondgames.AbstractGame;
import secondgames.Player;

/**
 * Dans ce jeu imaginaire, une situation est caractérisée par la pile des coups joués, dont le
 * sommet est contenu dans {@code peek()}.
 * Dans chaque situation, il y a quatre coups valides possibles, représentés par les entiers -1 à 2,
 * l'entier 0 signifiant "arrêter sur une partie nulle", l'entier 1 signifiant "faire gagner le
 * premier joueur", l'entier 2 signifiant "faire gagner le second joueur" et l'entier -1 signifiant "faire
 * continuer la partie".
 * Le premier joueur est le joueur 1 et joue donc à une situation dans laquelle aucun coup n'a
 * encore été joué. 
 */

public class MockGame extends AbstractGame {
    /**
     * This one list is shared by every instance and returned as is by validMoves.
     */
    private static final ArrayList<Integer> VALID_MOVES = new ArrayList<Integer>();

    static {
        VALID_MOVES.add(-1);
        VALID_MOVES.add(0);
        VALID_MOVES.add(1);
        VALID_MOVES.add(2);
    }

    private Stack<Integer> moves = new Stack<Integer>();
    
    public MockGame(Player player1, Player player2) {
        super(player1, player2);
    }

    @Override
    protected void doExecute(int move) {
        // This only pushes the move; getWinner and isOver read the top of this stack.
        moves.push(move);
    }

    @Override
    public ArrayList<Integer> validMoves() {
        return VALID_MOVES;
    }

    @Override
    public Player getWinner() {
        // Stack.peek throws EmptyStackException on an empty stack, so this and isOver need at
        // least one executed move.
        if (moves.peek() == 1) return player1;
        if (moves.peek() == 2) return player2;
        return null;
    }

    @Override
    public boolean isOver() {
        // Moves 0, 1 and 2 end the game; only -1 keeps it going.
        return moves.peek() >= 0;
    }

    @Override
    public String moveToString(int move) {
        switch (move) {
        case -1:
            return "faire continuer la partie";
        case 0:
            return "arrêter sur une partie nulle";
        case 1:
            return "faire gagner le premier joueur";
        case 2:
            return "faire gagner le second joueur";
        default:
            throw new RuntimeException("Coup inconnu : " + move);
        }
    }

    @Override
    public String situationToString() {
        // currentPlayer is the field inherited from AbstractGame.
        return "Joueur courant : " + currentPlayer.getName();
    }
}
