/*
 * Holds one XML resource ID, and the private constructor blocks instantiation.
 */
package zalverio.library;

public final class R$xml {
    public static final int admob_file_paths = 2131886080;

    private R$xml() {
    }
}
