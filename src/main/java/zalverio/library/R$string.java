/*
 * Holds one string resource ID constant, and the class cannot be instantiated.
 */
package zalverio.library;

public final class R$string {
    public static final int app_name = 2131689505;

    private R$string() {
    }
}
