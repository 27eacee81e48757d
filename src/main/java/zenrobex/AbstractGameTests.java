package zenrobex;

import secondgames.Player;

public class AbstractGameTests {
    private final Player player1 = new Player("Alice");
    private final Player player2 = new Player("Bob");
    
    /**
     * getCurrentPlayer must return the first constructor argument before any move. This check uses
     * equals, while checkCurrentSituation compares references.
     */
    public boolean testGetCurrentPlayer() {
        MockGame mockGame = new MockGame(player1, player2);
        Player currentPlayer = mockGame.getCurrentPlayer();
        String got = currentPlayer == null ? "null" : ("\"" + currentPlayer.getName() + "\"");
        if (currentPlayer == null || ! currentPlayer.equals(player1)) {
            System.out.print("Test failed for play of mock game with players ");
            System.out.print(player1.getName() + " and " + player2.getName());
            System.out.println(", getCurrentPlayer returned " + got
                               + " right after construction");
            return false;
        }
        return true;
    }
    public boolean testExecute() {
        // Dans ce jeu fictif, getCurrentPlayer
        // <ul> <li> renvoie player1 après un nombre pair de coups,
        // <li> sinon renvoie player2 après un nombre impair de coups.
        boolean passed = true;
        MockGame mockGame = new MockGame(player1, player2);
        passed = passed && checkCurrentSituation(mockGame, 0, player1);
        // Move -1 never ends the mock game, so all nine moves are legal. The current player
        // alternates: an odd count gives player2 and an even count gives player1.
        for (int nbMoves = 1; nbMoves < 10; nbMoves++) {
            mockGame.execute(-1);
            Player player = nbMoves % 2 == 1 ? player2 : player1;
            passed = passed && checkCurrentSituation(mockGame, nbMoves, player);
        }
        return passed;
    }
    /**
     * Vérifie que, dans la situation actuelle de jeu, après le nombre donné de coups,
     * le joueur courant est le joueur donné.
     * Affiche une erreur dans le cas contraire.
     * @return true si la situation actuelle vérifie le prédicat ci-dessus, false sinon
     */
    private boolean checkCurrentSituation(MockGame mockGame, int nbMoves, Player expectedPlayer) {
        Player currentPlayer = mockGame.getCurrentPlayer();
        // This is a reference comparison, so the game must return the very Player instance passed
        // to its constructor, not an equal copy.
        if (currentPlayer != expectedPlayer) {
            String got = currentPlayer == null ? "null" : ("\"" + currentPlayer.getName() + "\"");
            System.out.print("Test failed for play of mock game with players ");
            System.out.print(player1.getName() + " and " + player2.getName());
            System.out.println(", getCurrentPlayer returned " + got + " after "
                                + nbMoves + " moves ");
            return false;
        }
        return true;
    }
}
