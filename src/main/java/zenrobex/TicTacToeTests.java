/*
 * Checks a tic-tac-toe game through a builder that creates each game from two fixed players, so a
 * subclass can rerun every test on another TicTacToe type. Moves are cell numbers 0 to 8, which
 * the tables pair with rows and columns as cell = 3 * row + column. Each scripted test replays a
 * table row move by move and checks after each move that nothing is decided yet. It then checks
 * the final position. A failing check prints the history prefix and returns false, and && skips
 * later checks after the first failure.
 */
package zenrobex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import secondgames.Player;
import secondgames.TicTacToe;

public class TicTacToeTests {
    /**
     * This is the factory for the game under test; each test calls it so that every scenario
     * starts from an empty board.
     */
    protected BiFunction<Player, Player, TicTacToe> builder;
    /**
     * These players are protected and static so that subclasses build their games with the same
     * two players.
     */
    protected static final Player PLAYER_1 = new Player("First-Player");
    protected static final Player PLAYER_2 = new Player("Second-Player");
    /**
     * Each row lists moves followed by four wins arguments (row, column, deltaRow, deltaColumn)
     * for the deciding line. For example, the first row plays 0, 3, 1, 4, 2, giving the first
     * player cells 0, 1, 2, which are checked from row 0, column 0 along (0, 1).
     */
    private static final int[][] PLAYS_WON_BY_PLAYER_1 = {
        {0, 3, 1, 4, 2, 0, 0, 0, 1},
        {0, 2, 4, 5, 8, 0, 0, 1, 1}};
    /**
     * Second-player wins take six moves. In the first row the second player holds cells 3, 4, 5,
     * which are checked from row 1, column 0 along (0, 1).
     */
    private static final int[][] PLAYS_WON_BY_PLAYER_2 = {
        {0, 3, 1, 4, 6, 5, 1, 0, 0, 1},
        {7, 8, 3, 5, 1, 2, 0, 2, 1, 0}};
    /**
     * Nine moves fill the board with no line for either player. The four -1 entries only fill the
     * argument slot so that the shared slicing yields nine moves; testWins never reads them.
     */
    private static final int[][] DRAWS = {
        {0, 1, 2, 3, 4, 6, 7, 8, 5, -1, -1, -1, -1}};
    
    public TicTacToeTests() {
        this((player1, player2) -> new TicTacToe(player1, player2));
    }
    
    public TicTacToeTests(BiFunction<Player, Player, TicTacToe> builder) {
        this.builder = builder;
    }

    /**
     * Right after construction, the first player handed to the builder must be the current one.
     */
    public boolean testGetCurrentPlayer() {
        TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
        Player currentPlayer = ttt.getCurrentPlayer();
        String got = currentPlayer == null ? "null" : ("\"" + currentPlayer.getName() + "\"");
        if (currentPlayer == null || ! currentPlayer.equals(PLAYER_1)) {
            System.out.print("Test failed for play with players ");
            System.out.print(PLAYER_1.getName() + " and " + PLAYER_2.getName());
            System.out.println(", getCurrentPlayer returned " + got + " right after construction");
            return false;
        }
        return true;
    }

    public boolean testExecute() {
        // These nine moves fill the board without giving either player three in a line, so turns
        // must alternate through every move.
        List<Integer> plays = Arrays.asList(4, 0, 3, 5, 7, 1, 2, 6, 8);
        boolean passed = true;
        TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
        passed = passed && checkCurrentPlayer(ttt, 0);
        for (int nbMoves = 0; nbMoves < plays.size(); nbMoves++) {
            ttt.execute(plays.get(nbMoves));
            passed = passed && checkCurrentPlayer(ttt, nbMoves + 1);
        }
        return passed;
    }

    private boolean checkCurrentPlayer(TicTacToe ttt, int nbMoves) {
        // An even number of moves means the first player is to move.
        Player expected = nbMoves % 2 == 0 ? PLAYER_1 : PLAYER_2;
        Player got = ttt.getCurrentPlayer();
        if (! expected.equals(got)) {
            System.out.println("getCurrentPlayer returned " + (got == null ? "null" : got.getName())
                               + " after " + nbMoves + " moves");
            return false;
        }
        return true;
    }

    public boolean testValidMoves() {
        List<Integer> plays = Arrays.asList(4, 0, 3, 5, 7, 1, 2, 6, 8);
        boolean passed = true;
        TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
        passed = passed && checkValidMoves(ttt, plays, 0);
        for (int nbMoves = 0; nbMoves < plays.size(); nbMoves++) {
            ttt.execute(plays.get(nbMoves));
            passed = passed && checkValidMoves(ttt, plays, nbMoves + 1);
        }
        return passed;
    }
    
    private static boolean checkValidMoves(TicTacToe ttt, List<Integer> plays, int nbMoves) {
        // The cells already played are the first nbMoves entries of the list.
        List<Integer> given = plays.subList(0, nbMoves);
        ArrayList<Integer> valid = ttt.validMoves();
        List<Integer> exp = new ArrayList<Integer>();
        // The expected moves are the free cells in ascending order. List.equals is
        // order-sensitive, so validMoves must list them in ascending order too; after all nine
        // moves the expected list is empty.
        for (int k = 0; k < 9; k++) if (! given.contains(k)) exp.add(k);
        if (! exp.equals(valid)) {
            System.out.print("validMoves returns " + valid
                             + " while " + given + " have been executed");
            return false;
        }
        return true;
    }

    public boolean testWins() {
        boolean passed = true;
        passed = passed && testWins(PLAYS_WON_BY_PLAYER_1, PLAYER_1);
        passed = passed && testWins(PLAYS_WON_BY_PLAYER_2, PLAYER_2);
        return passed;
    }

    public boolean testGetWinner() {
        boolean passed = true;
        passed = passed && testGetWinner(PLAYS_WON_BY_PLAYER_1, PLAYER_1);
        passed = passed && testGetWinner(PLAYS_WON_BY_PLAYER_2, PLAYER_2);
        passed = passed && testGetWinner(DRAWS, null);
        return passed;
    }

    public boolean testIsOver() {
        boolean passed = true;
        passed = passed && testIsOver(PLAYS_WON_BY_PLAYER_1);
        passed = passed && testIsOver(PLAYS_WON_BY_PLAYER_2);
        passed = passed && testIsOver(DRAWS);
        return passed;
    }
    
    /**
     * Replays one row. It first checks that no line wins before any move, skipping this when the
     * row holds no moves. It then executes all moves but the last, checking after each, plays the
     * last move, and expects wins to be true on the row's final line.
     */
    private boolean testWins(int[][] plays, Player player) {
        boolean passed = true;
        for (int[] p: plays) {
            TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
            if (p.length != 4) {
                passed = passed && checkNobodyWins(ttt, p, 0);
            }
            // For a 9-entry row, moves at indices 0 to 3 are each followed by a check, and index 4
            // is the deciding move.
            for (int nbMoves = 0; nbMoves < p.length - 5; nbMoves++) {
                ttt.execute(p[nbMoves]);
                passed = passed && checkNobodyWins(ttt, p, nbMoves + 1);
            }
            if (p.length != 4) {
                ttt.execute(p[p.length - 5]);
            }
            passed = passed && checkWins(ttt, p, p.length - 4, player,
                                         p[p.length - 4], p[p.length - 3],
                                         p[p.length - 2], p[p.length - 1],
                                         true);
        }
        return passed;
    }

    /**
     * Asks wins about all eight lines, each from both ends, for both players, expecting false each
     * time: 32 calls in all. The first loop covers row k in both directions, the second covers
     * column k top-down and bottom-up, and the last eight calls cover both diagonals in both
     * directions.
     */
    private static boolean checkNobodyWins(TicTacToe ttt, int[] p, int nbMoves) {
        boolean passed = true;
        for (int k = 0; k < 3; k++) {
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_1, k, 0, 0, 1, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_2, k, 0, 0, 1, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_1, k, 2, 0, -1, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_2, k, 2, 0, -1, false);
        }
        for (int k = 0; k < 3; k++) {
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_1, 0, k, 1, 0, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_2, 0, k, 1, 0, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_1, 2, k, -1, 0, false);
            passed = passed && checkWins(ttt, p, nbMoves,
                                         PLAYER_2, 2, k, -1, 0, false);
        }
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_1, 0, 0, 1, 1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_2, 0, 0, 1, 1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_1, 0, 2, 1, -1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_2, 0, 2, 1, -1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_1, 2, 2, -1, -1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_2, 2, 2, -1, -1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_1, 2, 0, -1, 1, false);
        passed = passed && checkWins(ttt, p, nbMoves,
                                     PLAYER_2, 2, 0, -1, 1, false);
        return passed;
    }
    
    private static boolean checkWins(TicTacToe ttt,
                                     int[] p, int nbMoves, Player player, 
                                     int row, int column, int deltaRow, int deltaColumn,
                                     boolean expected) {
        boolean got = ttt.wins(player, row, column, deltaRow, deltaColumn);
        if (got != expected) {
            // !expected equals the value wins returned, since the two differ here.
            System.out.println("wins returns " + (! expected)
                               + " for " + player.getName()
                               + " and row=" + row
                               + ", column=" + column
                               + ", deltaRow=" + deltaRow
                               + ", deltaColumn=" + deltaColumn);
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(p, 0, nbMoves)));
            return false;
        }
        return true;
    }
    
    /**
     * Uses the same replay as testWins, but expects no winner until the last move and then the
     * given player, or null for a draw.
     */
    private boolean testGetWinner(int[][] plays, Player player) {
        boolean passed = true;
        for (int[] p: plays) {
            TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
            if (p.length != 4) {
                passed = passed && checkGetWinner(ttt, p, 0, null);
            }
            for (int nbMoves = 0; nbMoves < p.length - 5; nbMoves++) {
                ttt.execute(p[nbMoves]);
                passed = passed && checkGetWinner(ttt, p, nbMoves + 1, null);
            }
            if (p.length != 4) {
                ttt.execute(p[p.length - 5]);
            }
            passed = passed && checkGetWinner(ttt, p, p.length - 4, player);
        }
        return passed;
    }

    private static boolean checkGetWinner(TicTacToe ttt, int[] p, int nbMoves,
                                          Player expected) {
        Player got = ttt.getWinner();
        // A null expectation fails on any non-null winner; otherwise the winner must equal the
        // expected player.
        if ((got == null && expected != null)
                || (got != null && ! got.equals(expected))) {
            System.out.println("getWinner returned "
                               + (got == null ? got : got.getName()));
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(p, 0, nbMoves)));
            return false;
        }
        return true;
    }

    /**
     * Uses the same replay again. The game must not be over before the last move and must be over
     * after it, whether it ends by a line or by a full board.
     */
    private boolean testIsOver(int[][] plays) {
        boolean passed = true;
        for (int[] p: plays) {
            TicTacToe ttt = builder.apply(PLAYER_1, PLAYER_2);
            if (p.length != 4) {
                passed = passed && checkIsOver(ttt, p, 0, false);
            }
            for (int nbMoves = 0; nbMoves < p.length - 5; nbMoves++) {
                ttt.execute(p[nbMoves]);
                passed = passed && checkIsOver(ttt, p, nbMoves + 1, false);
            }
            if (p.length != 4) {
                ttt.execute(p[p.length - 5]);
            }
            passed = passed && checkIsOver(ttt, p, p.length - 4, true);
        }
        return passed;
    }
        
    private static boolean checkIsOver(TicTacToe ttt, int[] p,
                                       int nbMoves, boolean expected) {
        boolean got = ttt.isOver();
        if (got != expected) {
            System.out.println("isOver returned " + got + " instead of " + expected);
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(p, 0, nbMoves)));
            return false;
        }
        return true;
    }
}
