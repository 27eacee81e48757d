/*
 * Holds a player's fixed name; games tell players apart by reference.
 */
package secondgames;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
