/*
 * Checks a Nim game built from two fixed players. Each public test method creates fresh games,
 * compares one accessor or behavior with the expected value, prints a diagnostic and returns false
 * at the first mismatch, and returns true otherwise. The constructor takes the initial number of
 * matches, the maximum taken per move, then the first and second players. testExecute replays a
 * fixed move list while keeping its own count of remaining matches and of whose turn it is. It
 * hands each state to checkCurrentSituation, which compares both values against the game.
 */
package zenrobex;

import java.util.ArrayList;

import secondgames.Nim;
import secondgames.Player;

public class NimTests {
    /**
     * The two players are shared by all tests. checkCurrentSituation compares the game's current
     * player to them by identity, so the game must hand back these same objects.
     */
    private final Player player1 = new Player("Alice");
    private final Player player2 = new Player("Bob");

    public boolean testGetInitialNbMatches() {
        for (int initialNbMatches : new int[] {2, 3, 5, 11, 1000}) {
            // The maximum per move is one less than the initial count, so for 2 matches it is 1;
            // only the initial count is checked here.
            Nim nim = new Nim(initialNbMatches, initialNbMatches - 1, player1, player2);
            int got = nim.getInitialNbMatches();
            if (got != initialNbMatches) {
                System.out.print("Test failed for Nim with initial number of matches = "
                        + initialNbMatches);
                System.out.println(", getInitialNbMatches returned " + got);
                return false;
            }
        }
        return true;
    }

    public boolean testGetCurrentNbMatches() {
        for (int initialNbMatches : new int[] {2, 3, 5, 11, 1000}) {
            Nim nim = new Nim(initialNbMatches, initialNbMatches - 1, player1, player2);
            int got = nim.getCurrentNbMatches();
            // Before any move has been executed, the current count must equal the initial one.
            if (got != initialNbMatches) {
                System.out.print("Test failed for Nim with initial number of matches = "
                        + initialNbMatches);
                System.out.println(", getCurrentNbMatches returned " + got 
                                   + " right after construction");
                return false;
            }
        }
        return true;
    }

    public boolean testGetCurrentPlayer() {
        // The game has 11 matches with at most 3 per move, and the first player passed to the
        // constructor must be the one to move first.
        Nim nim = new Nim(11, 3, player1, player2);
        Player currentPlayer = nim.getCurrentPlayer();
        String got = currentPlayer == null ? "null" : ("\"" + currentPlayer.getName() + "\"");
        if (currentPlayer == null || ! currentPlayer.equals(player1)) {
            System.out.print("Test failed for play with players ");
            System.out.print(player1.getName() + " and " + player2.getName());
            System.out.println(", getCurrentPlayer returned " + got + " right after construction");
            return false;
        }
        return true;
    }

    public boolean testExecute() {
        // La partie commence avec 100 allumettes pour un maximum de 5 allumettes à chaque coup.
        int initialNbMatches = 100;
        int maxMatchesPerMove = 5;
        // Une suite de coups valides.
        int[] moves = {2, 3, 1, 5, 4, 1, 2};
        // Le premier joueur est le joueur 1 et joue donc à une situation dans laquelle aucun coup
        // n'a encore été joué.
        int nbMoves = 0;
        // L'historique contient la liste des coups qui ont été joués dans l'ordre ci-dessus.
        String history = "";
        // history is rebuilt as a comma-separated list for the messages; the separator is empty
        // only before the first move.
        String separator = "";
        // player and matchesRemaining mirror the expected state outside the game and are updated
        // after every move.
        Player player = player1;
        int matchesRemaining = initialNbMatches;
        Nim nim = new Nim(initialNbMatches, maxMatchesPerMove, player1, player2);
        boolean passed = true;
        // In the initial state no move has been played, all 100 matches remain and player1 is to
        // move.
        passed = passed && checkCurrentSituation(nim, "[]", matchesRemaining, player);
        for (int move : moves) {
            nim.execute(move);
            history += separator + move;
            separator = ", ";
            // The seven moves sum to 18, so 82 matches remain at the end and the count never
            // reaches zero during the test.
            matchesRemaining -= move;
            nbMoves++;
            // Turns alternate: player2 is expected after an odd number of moves and player1 after
            // an even number. For example, after the third move 100 - 2 - 3 - 1 = 94 matches
            // remain and player2 is to move.
            player = nbMoves % 2 == 0 ? player1 : player2;
            // Because of &&, once a check fails the later checks are skipped, so only the first
            // failure is printed, while the remaining moves are still executed.
            passed = passed && checkCurrentSituation(nim, "[" + history + "]",
                                                     matchesRemaining, player);
        }
        return passed;
    }

    /**
     * Vérifie que, dans la situation actuelle de jeu (atteinte par l'historique des coups
     * {@code history}), le nombre d'allumettes restantes est celui attendu et que le joueur
     * courant est le joueur donné. Affiche une erreur dans le cas contraire.
     * @return true si la situation actuelle vérifie les prédicats ci-dessus, false sinon
     */
    private boolean checkCurrentSituation(Nim nim, String history,
                                          int expectedNbMatches, Player expectedPlayer) {
        // The match count is checked first, and the player is compared only when the count is
        // right.
        int gotMatches = nim.getCurrentNbMatches();
        if (gotMatches != expectedNbMatches) {
            System.out.print("Test failed for play with " + nim.getInitialNbMatches()
                             + " matches");
            System.out.print(" and history of moves " + history);
            System.out.println(", getCurrentNbMatches returned " + gotMatches
                               + ", expected " + expectedNbMatches);
            return false;
        }
        Player got = nim.getCurrentPlayer();
        // This is an identity comparison, so an equal but distinct Player object fails.
        if (got != expectedPlayer) {
            String gotName = got == null ? "null" : ("\"" + got.getName() + "\"");
            System.out.print("Test failed for play with " + nim.getInitialNbMatches()
                             + " matches");
            System.out.print(" and history of moves " + history);
            System.out.print(", getCurrentPlayer returned " + gotName);
            System.out.println(", expected " + expectedPlayer.getName());
            return false;
        }
        return true;
    }

    public boolean testIsValid() {
        // For each maximum, initial counts run from 1 to twice the maximum, covering games with
        // fewer, as many and more matches than the maximum; the maximum 1000 alone builds 2000
        // games.
        for (int maxMatchesPerMove : new int[] {1, 2, 5, 10, 1000}) {
            for (int initialNbMatches = 1;
                 initialNbMatches <= 2 * maxMatchesPerMove;
                 initialNbMatches++) {
                Nim nim = new Nim(initialNbMatches, maxMatchesPerMove, player1, player2);
                ArrayList<Integer> validMoves = nim.validMoves();
                // vérifie que tous les entiers de 1 à min(maxMatchesPerMove, initialNbMatches)
                // sont des coups valides.
                for (int k = 1; k <= maxMatchesPerMove; k++) {
                    // A move k is required only when it also fits in the initial count. With
                    // maximum 5 and 3 matches, 1, 2 and 3 must be present, while 4 and 5 are left
                    // to the check below.
                    if (k <= initialNbMatches && (! validMoves.contains(k))) {
                        System.out.print("Test failed for play with " + nim.getInitialNbMatches()
                                        + " matches");
                        System.out.print(" and maximum number " + maxMatchesPerMove);
                        System.out.println(", the result of validMoves()"
                                           + " does not contain " + k);
                        return false;
                    }
                }
                // Ne contient pas négatif ou 0.
                for (int k = -1; k < 1; k++) {
                    if (validMoves.contains(k)) {
                        System.out.print("Test failed for play with " + nim.getInitialNbMatches()
                                        + " matches");
                        System.out.print(" and maximum number " + maxMatchesPerMove);
                        System.out.println(", the result of validMoves()"
                                           + " contains " + k);
                        return false;
                    }
                }
                // Ne contient pas d'entier strictement plus grand que le maximum par coup
                // ou que le nombre d'allumettes restantes.
                int k = Math.min(maxMatchesPerMove, initialNbMatches) + 1;
                int end = 2 * k;
                while (k < end) {
                    if (validMoves.contains(k)) {
                        System.out.print("Test failed for play with " + nim.getInitialNbMatches()
                                        + " matches");
                        System.out.print(" and maximum number " + maxMatchesPerMove);
                        System.out.println(", the result of validMoves()"
                                           + " contains " + k);
                        return false;
                    }
                    k++;
                }
            }
        }
        return true;
    }

    public boolean testIsOver() {
        for (int maxMatchesPerMove : new int[] {1, 2, 5, 27}) {
            // A game created with zero matches must already be over, whatever the maximum.
            Nim nim = new Nim(0, maxMatchesPerMove, player1, player2);
            if (! nim.isOver()) {
                System.out.print("Test failed for play with 0 matches"
                                 + " and maximum number " + maxMatchesPerMove);
                System.out.println(", isOver returned false");
                return false;
            }
            for (int initialNbMatches : new int[] {1, 2, 5, 10, 1000}) {
                // Games are checked as not over only when the maximum does not exceed the initial
                // count; for example, maximum 27 is tried with 1000 matches only.
                if (maxMatchesPerMove > initialNbMatches) continue;
                nim = new Nim(initialNbMatches, maxMatchesPerMove, player1, player2);
                if (nim.isOver()) {
                    System.out.print("Test failed for play with " + initialNbMatches + " matches");
                    System.out.print(" and maximum number " + maxMatchesPerMove);
                    System.out.println(", isOver returned true");
                    return false;
                }
            } 
        }
        return true;
    }

    public boolean testGetWinner() {
        for (int maxMatchesPerMove : new int[] {1, 2, 5, 27}) {
            for (Player firstPlayer : new Player[]{player1, player2}) {
                // Both player orders are tried, so the winner of a zero-match game must be whoever
                // sits in the first constructor position, not one fixed Player object.
                Player secondPlayer = firstPlayer == player1 ? player2 : player1;
                Nim nim = new Nim(0, maxMatchesPerMove, firstPlayer, secondPlayer);
                Player got = nim.getWinner();
                String gotName = got == null ? "null" : ("\"" + got.getName() + "\"");
                // Calling equals on firstPlayer makes a null result fail without a
                // NullPointerException.
                if (! firstPlayer.equals(got)) {
                    System.out.print("Test failed for play with 0 matches"
                                     + " and first player" + firstPlayer.getName());
                    System.out.println(", getWinner returned " + gotName);
                    return false;
                }
            }
            for (int initialNbMatches : new int[] {1, 2, 5, 10, 1000}) {
                if (maxMatchesPerMove > initialNbMatches) continue;
                // A game that still has matches must not report a winner; the same skip rule as in
                // testIsOver applies.
                Nim nim = new Nim(initialNbMatches, maxMatchesPerMove, player1, player2);
                Player got = nim.getWinner();
                if (got != null) {
                    System.out.print("Test failed for play with " + initialNbMatches + " matches");
                    System.out.println(", getWinner returned " + got.getName() + " instead of null");
                    return false;
                }
            } 
        }
        return true;
    }
}
