package zenrobex;

import java.lang.reflect.Method;

/**
 * Lance toutes les vérifications et affiche leur bilan ; le code de sortie est 1 si l'une échoue.
 */
public class Main {
    /**
     * This count is static, so it accumulates across every runChecks call, including calls from
     * tests. Only failures are returned.
     */
    private static int nbPassed = 0;

    public static void main(String[] args) throws ReflectiveOperationException {
        int nbFailed = 0;
        for (Object checks : new Object[] {new AbstractGameTests(), new NimTests(),
                                           new TicTacToeTests(), new TicTacToeWithHintsTests()}) {
            nbFailed += runChecks(checks);
        }
        System.out.println(nbPassed + " passed, " + nbFailed + " failed");
        if (nbFailed > 0) System.exit(1);
    }

    /**
     * Appelle chaque méthode publique de checks, héritées comprises, dont le nom commence par
     * "test" et qui renvoie un booléen, et affiche une ligne par vérification.
     * @return le nombre de vérifications qui ont renvoyé false
     */
    public static int runChecks(Object checks) throws ReflectiveOperationException {
        int nbFailed = 0;
        for (Method method : checks.getClass().getMethods()) {
            // getMethods lists public methods only, inherited ones included. Their order is
            // unspecified, so the output lines may come in any order.
            if (method.getName().startsWith("test") && method.getReturnType() == boolean.class) {
                // The method is invoked with no arguments. If a check throws, the exception
                // propagates and stops the whole run.
                boolean passed = (Boolean) method.invoke(checks);
                System.out.println(checks.getClass().getSimpleName() + "." + method.getName()
                                   + ": " + (passed ? "passed" : "FAILED"));
                if (passed) nbPassed++; else nbFailed++;
            }
        }
        return nbFailed;
    }
}
