/*
 * JUnit tests for the check runner and the games. Each check class goes through Main.runChecks,
 * which must report zero failures, and a throwaway check that returns false must be counted. Short
 * Nim and tic-tac-toe games are then played directly to test the winner and the displayed
 * situation.
 */
package zenrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import secondgames.Nim;
import secondgames.Player;
import secondgames.TicTacToe;

public class MainTest {
    private final Player player1 = new Player("Alice");
    private final Player player2 = new Player("Bob");

    @Test
    public void abstractGameChecksPass() throws Exception {
        assertEquals(0, Main.runChecks(new AbstractGameTests()));
    }

    @Test
    public void failingCheckIsCounted() throws Exception {
        // runChecks finds this public test-prefixed boolean method, which returns false, so
        // exactly one failure is counted.
        assertEquals(1, Main.runChecks(new Object() {
            public boolean testFails() {
                return false;
            }
        }));
    }

    @Test
    public void nimChecksPass() throws Exception {
        assertEquals(0, Main.runChecks(new NimTests()));
    }

    @Test
    public void nimPlayedToItsEnd() {
        // With 5 matches, player1 takes 3 and player2 takes the last 2. The turn passes back to
        // player1, who is current and so wins.
        Nim nim = new Nim(5, 3, player1, player2);
        nim.execute(3);
        nim.execute(2);
        assertTrue(nim.isOver());
        assertSame(player1, nim.getWinner());
        assertTrue(nim.situationToString().contains("Allumettes restantes : 0"));
    }

    @Test
    public void ticTacToeChecksPass() throws Exception {
        assertEquals(0, Main.runChecks(new TicTacToeTests()));
    }

    @Test
    public void ticTacToeSituationShowsMarks() {
        TicTacToe ttt = new TicTacToe(player1, player2);
        // Cell 4 is row 1, column 1 (X); cell 0 is row 0, column 0 (O), so the rows read "O..",
        // ".X.", "...".
        ttt.execute(4);
        ttt.execute(0);
        assertTrue(ttt.situationToString().startsWith("O..\n.X.\n...\n"));
    }

    @Test
    public void ticTacToeWithHintsChecksPass() throws Exception {
        assertEquals(0, Main.runChecks(new TicTacToeWithHintsTests()));
    }
}
