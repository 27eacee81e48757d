package zenrobex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import secondgames.Player;
import secondgames.TicTacToeWithHints;

public class TicTacToeWithHintsTests extends TicTacToeTests {

    public TicTacToeWithHintsTests() {
        super((player1, player2) -> new TicTacToeWithHints(player1, player2));
    }

    public boolean testHints() {
        boolean passed = true;
        int[] plays = {};
        // With at most two moves nobody holds two cells, so no hint is expected.
        passed = passed && checkHints(plays, Collections.emptyList());
        for (int k = 0; k < 9; k++) {
            plays = new int[]{k};
            passed = passed && checkHints(plays, Collections.emptyList());
            for (int j = 0; j < 9; j++) {
                if (j != k) {
                    plays = new int[]{k, j};
                    passed = passed && checkHints(plays, Collections.emptyList());
                }
            }
        }
        // On joue sur la première ligne et la ligne médiane, ce qui donne l'emplacement 
        // du coup gagnant sur la ligne du bas.
        plays = new int[]{0,1,3};
        // Hints list cells where the player who just moved, not the current one, would complete a
        // line. In {0,1,3,4} player1 could finish 0-3-6, but only 7 (player2's 1-4-7) is expected.
        passed = passed && checkHints(plays, Collections.singletonList(6));
        plays = new int[]{0,1,3,4};
        passed = passed && checkHints(plays, Collections.singletonList(7));
        // On joue sur la première ligne et la diagonale, ce qui donne l'emplacement 
        // du coup gagnant sur la diagonale.
        plays = new int[]{0,1,4};
        passed = passed && checkHints(plays, Collections.singletonList(8));
        // Le premier joueur peut gagner en 5, 6 ou 8.
        plays = new int[]{0,1,3,2,4};
        // Player1 holds 0, 3 and 4: 5 completes 3-4-5, 6 completes 0-3-6 and 8 completes 0-4-8.
        // The list must be in ascending order.
        passed = passed && checkHints(plays, Arrays.asList(5, 6, 8));
        return passed;
    }

    private static boolean checkHints(int[] plays, List<Integer> expected) {
        // This builds the game directly, not through builder, since hints exists only on
        // TicTacToeWithHints.
        TicTacToeWithHints ttt = new TicTacToeWithHints(PLAYER_1, PLAYER_2);
        for (int move: plays) ttt.execute(move);
        ArrayList<Integer> got = ttt.hints();
        if (! expected.equals(got)) {
            System.out.println("hints returned " + got + ", expected " + expected);
            System.out.println("  (history is " + Arrays.toString(plays));
            return false;
        }
        return true;
    }
}
