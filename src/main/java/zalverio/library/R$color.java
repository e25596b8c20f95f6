/*
 * Holds a single integer color resource ID constant and is never instantiated.
 */
package zalverio.library;

public final class R$color {
    public static final int admobile_transparent = 2131099675;

    private R$color() {
    }
}
