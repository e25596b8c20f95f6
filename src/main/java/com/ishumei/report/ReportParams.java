/*
 * Holds a large set of report values in one mutable object, each field tagged with a short key
 * through @ParamKey. Every setter stores its argument in the field and then passes that field's
 * key to a ChangeTracker, so the tracker builds up a record of which keys were written since it
 * was created. The tracker is built once per instance with ParamKeys.Scope.DEFAULT and is shared
 * by all setters. syncCachedToken goes the other way: it asks the tracker for a change string and
 * copies it into the a118 field. No method here reads the fields back, so anything that consumes
 * them must reach them by other means, such as the annotations.
 */
package com.ishumei.report;

import android.text.TextUtils;

import com.ishumei.l111l11111Il.ChangeTracker;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance carries its own tracker, so changes marked on one object are never recorded
 * against another, and a fresh instance starts with every reference field null and every primitive
 * field at its default.
 */
public class ReportParams {
    @ParamKey("a1")
    private String valueA1;
    @ParamKey("a3")
    private String valueA3;
    @ParamKey("a4")
    private String valueA4;
    @ParamKey("a2")
    private String valueA2;
    @ParamKey("a5")
    private String valueA5;
    @ParamKey("a7")
    private String valueA7;
    @ParamKey("a8")
    private String valueA8;
    @ParamKey("a6")
    private String valueA6;
    /**
     * Map, List and Set fields hold whatever reference the setter was given, so later changes to
     * that collection by the caller show in this object without another markChanged call.
     */
    @ParamKey("a46")
    private Map<String, String> valueA46;
    @ParamKey("a49")
    private String valueA49;
    /**
     * Numeric fields use boxed Long and Integer, so a value that was never set stays null and can
     * be told apart from a set zero.
     */
    @ParamKey("a48")
    private Long valueA48;
    @ParamKey("a40")
    private Long valueA40;
    @ParamKey("a36")
    private String valueA36;
    @ParamKey("a107")
    private Map<String, Object> valueA107;
    @ParamKey("a25")
    private String valueA25;
    @ParamKey("a56")
    private String valueA56;
    @ParamKey("a50")
    private Map<String, String> valueA50;
    @ParamKey("a10")
    private String valueA10;
    @ParamKey("a11")
    private String valueA11;
    @ParamKey("a15")
    private String valueA15;
    @ParamKey("a17")
    private List<String> valueA17;
    @ParamKey("a18")
    private Map<String, String> valueA18;
    @ParamKey("a19")
    private String valueA19;
    @ParamKey("a9")
    private Long valueA9;
    @ParamKey("a44")
    private String valueA44;
    @ParamKey("a45")
    private String valueA45;
    @ParamKey("a47")
    private List<String> valueA47;
    @ParamKey("a21")
    private String valueA21;
    @ParamKey("a27")
    private List<String> valueA27;
    @ParamKey("a29")
    private String valueA29;
    @ParamKey("a24")
    private String valueA24;
    @ParamKey("a37")
    private Integer valueA37;
    @ParamKey("a39")
    private String valueA39;
    @ParamKey("a30")
    private String valueA30;
    @ParamKey("a31")
    private String valueA31;
    @ParamKey("a34")
    private Integer valueA34;
    @ParamKey("a32")
    private Integer valueA32;
    @ParamKey("a33")
    private String valueA33;
    @ParamKey("a93")
    private Integer valueA93;
    @ParamKey("a116")
    private Map<String, Object> valueA116;
    @ParamKey("a115")
    private List<String> valueA115;
    @ParamKey("a108")
    private String valueA108;
    @ParamKey("a110")
    private String valueA110;
    @ParamKey("a111")
    private String valueA111;
    /**
     * Written only by markEnabled, so it is 0 on a new instance and 1 once that method has run.
     * Being a primitive, it cannot show "unset" by value; only the tracker's record of "a113"
     * tells the two apart.
     */
    @ParamKey("a113")
    private int enabled;
    @ParamKey("a114")
    private List<String> valueA114;
    @ParamKey("a109")
    private String valueA109;
    @ParamKey("a20")
    private String valueA20;
    @ParamKey("a52")
    private Map<String, Object> valueA52;
    @ParamKey("a54")
    private String valueA54;
    @ParamKey("a55")
    private String valueA55;
    @ParamKey("a53")
    private Map<String, Object> valueA53;
    @ParamKey("a63")
    private List<String> valueA63;
    @ParamKey("a64")
    private Map<String, Object> valueA64;
    @ParamKey("a57")
    private Integer valueA57;
    @ParamKey("a62")
    private String valueA62;
    @ParamKey("a38")
    private String valueA38;
    @ParamKey("a60")
    private String valueA60;
    @ParamKey("a78")
    private Set<Object> valueA78;
    @ParamKey("a92")
    private String valueA92;
    @ParamKey("a86")
    private String valueA86;
    @ParamKey("a70")
    private Long valueA70;
    @ParamKey("a123")
    private Map<String, Integer> valueA123;
    /**
     * A primitive boolean starts as false, so reading false alone cannot show whether
     * setValueA117(false) was ever called; the tracker entry for "a117" is the only sign of that.
     */
    @ParamKey("a117")
    private boolean valueA117;
    @ParamKey("a95")
    private Integer valueA95;
    @ParamKey("a96")
    private String valueA96;
    @ParamKey("a97")
    private String valueA97;
    @ParamKey("a98")
    private String valueA98;
    @ParamKey("a99")
    private String valueA99;
    @ParamKey("a100")
    private String valueA100;
    @ParamKey("a101")
    private String valueA101;
    @ParamKey("a102")
    private List<String> valueA102;
    @ParamKey("a103")
    private String valueA103;
    @ParamKey("a105")
    private Map<String, Object> valueA105;
    @ParamKey("a65")
    private Long valueA65;
    @ParamKey("a69")
    private Long valueA69;
    @ParamKey("a66")
    private Map<String, String> valueA66;
    @ParamKey("a67")
    private Map<String, String> valueA67;
    @ParamKey("a68")
    private List<String> valueA68;
    @ParamKey("a76")
    private String valueA76;
    @ParamKey("a75")
    private Integer valueA75;
    @ParamKey("a80")
    private String valueA80;
    @ParamKey("a77")
    private Map<String, Object> valueA77;
    @ParamKey("a79")
    private String valueA79;
    @ParamKey("a90")
    private Integer valueA90;
    @ParamKey("a83")
    private String valueA83;
    @ParamKey("a84")
    private String valueA84;
    @ParamKey("a85")
    private Set<String> valueA85;
    @ParamKey("a88")
    private String valueA88;
    @ParamKey("a71")
    private Long valueA71;
    @ParamKey("a73")
    private Integer valueA73;
    @ParamKey("a74")
    private Integer valueA74;
    @ParamKey("a72")
    private Map<String, Integer> valueA72;
    /**
     * Nested map from string to a map of Float values; the setter stores the outer map only, so
     * inner maps shared with the caller stay shared too.
     */
    @ParamKey("a119")
    private Map<String, Map<String, Float>> valueA119;
    @ParamKey("a120")
    private Map<String, Long> valueA120;
    /**
     * Primitive int defaulting to 0, so setValueA121(0) leaves the field as it was but still
     * records "a121" with the tracker.
     */
    @ParamKey("a121")
    private int valueA121;
    /**
     * The only field with no setter of its own. It changes only in syncCachedToken, which assigns
     * it directly and does not call markChanged("a118").
     */
    @ParamKey("a118")
    private String cachedToken;
    // Records the key of every value that has been set
    @ParamKey("")
    private ChangeTracker tracker = ChangeTracker.create(ParamKeys.Scope.DEFAULT);

    /**
     * These three setters are private, so code outside the class can set a65, a66 and a21 only
     * through other means. Like the public ones, they assign first and then mark the key.
     */
    private void setValueA65(Long valueA65) {
        this.valueA65 = valueA65;
        tracker.markChanged("a65");
    }

    private void setValueA66(Map<String, String> valueA66) {
        this.valueA66 = valueA66;
        tracker.markChanged("a66");
    }

    private void setValueA21(String valueA21) {
        this.valueA21 = valueA21;
        tracker.markChanged("a21");
    }

    /**
     * Takes its result from the tracker rather than from any field. The field keeps its old value
     * when the tracker hands back nothing usable, so calling this repeatedly never clears a value
     * that was synced earlier.
     */
    public final void syncCachedToken() {
        // What pollChange returns, and whether a second call returns the same string, depends on
        // ChangeTracker; this method only reacts to the result.
        String change = tracker.pollChange();
        // TextUtils.isEmpty is true for both null and "", so either of those leaves cachedToken
        // unchanged. A non-empty string such as "x" replaces whatever was stored before.
        if (!TextUtils.isEmpty(change)) {
            cachedToken = change;
        }
    }

    // The argument is ignored; the flag is always set to 1
    public final void markEnabled(int state) {
        enabled = 1;
        // Marks "a113" on every call, even when enabled is already 1, so the tracker sees the key
        // again each time.
        tracker.markChanged("a113");
    }

    /**
     * Public setters are final, so a subclass cannot skip the markChanged step. The field is
     * assigned before the key is marked, so the tracker is told only after the new value is in
     * place. A null argument is stored as null and still marked.
     */
    public final void setValueA90(Integer valueA90) {
        this.valueA90 = valueA90;
        tracker.markChanged("a90");
    }

    public final void setValueA9(Long valueA9) {
        this.valueA9 = valueA9;
        tracker.markChanged("a9");
    }

    public final void setValueA99(String valueA99) {
        this.valueA99 = valueA99;
        tracker.markChanged("a99");
    }

    /**
     * Stores the list reference as given, with no copy and no check for null or empty. An empty
     * list still counts as a change to "a102".
     */
    public final void setValueA102(List<String> valueA102) {
        this.valueA102 = valueA102;
        tracker.markChanged("a102");
    }

    public final void setValueA18(Map<String, String> valueA18) {
        this.valueA18 = valueA18;
        tracker.markChanged("a18");
    }

    /**
     * Accepts a Set of strings for "a85"; unlike the Set<Object> held under "a78", the element
     * type here is fixed to String at compile time.
     */
    public final void setValueA85(Set<String> valueA85) {
        this.valueA85 = valueA85;
        tracker.markChanged("a85");
    }

    /**
     * The new value is not compared with the old, so setting true twice calls markChanged("a117")
     * twice.
     */
    public final void setValueA117(boolean valueA117) {
        this.valueA117 = valueA117;
        tracker.markChanged("a117");
    }

    public final void setValueA95(Integer valueA95) {
        this.valueA95 = valueA95;
        tracker.markChanged("a95");
    }

    public final void setValueA48(Long valueA48) {
        this.valueA48 = valueA48;
        tracker.markChanged("a48");
    }

    public final void setValueA101(String valueA101) {
        this.valueA101 = valueA101;
        tracker.markChanged("a101");
    }

    public final void setValueA27(List<String> valueA27) {
        this.valueA27 = valueA27;
        tracker.markChanged("a27");
    }

    public final void setValueA50(Map<String, String> valueA50) {
        this.valueA50 = valueA50;
        tracker.markChanged("a50");
    }

    public final void setValueA32(Integer valueA32) {
        this.valueA32 = valueA32;
        tracker.markChanged("a32");
    }

    public final void setValueA69(Long valueA69) {
        this.valueA69 = valueA69;
        tracker.markChanged("a69");
    }

    public final void setValueA96(String valueA96) {
        this.valueA96 = valueA96;
        tracker.markChanged("a96");
    }

    public final void setValueA47(List<String> valueA47) {
        this.valueA47 = valueA47;
        tracker.markChanged("a47");
    }

    public final void setValueA52(Map<String, Object> valueA52) {
        this.valueA52 = valueA52;
        tracker.markChanged("a52");
    }

    /**
     * Takes a primitive int, so callers cannot pass null for "a121" the way they can for the boxed
     * Integer setters such as setValueA93.
     */
    public final void setValueA121(int valueA121) {
        this.valueA121 = valueA121;
        tracker.markChanged("a121");
    }

    public final void setValueA93(Integer valueA93) {
        this.valueA93 = valueA93;
        tracker.markChanged("a93");
    }

    public final void setValueA40(Long valueA40) {
        this.valueA40 = valueA40;
        tracker.markChanged("a40");
    }

    public final void setValueA100(String valueA100) {
        this.valueA100 = valueA100;
        tracker.markChanged("a100");
    }

    public final void setValueA17(List<String> valueA17) {
        this.valueA17 = valueA17;
        tracker.markChanged("a17");
    }

    public final void setValueA46(Map<String, String> valueA46) {
        this.valueA46 = valueA46;
        tracker.markChanged("a46");
    }

    /**
     * Elements may be of any type, since the set is declared with Object; nothing here checks what
     * they are.
     */
    public final void setValueA78(Set<Object> valueA78) {
        this.valueA78 = valueA78;
        tracker.markChanged("a78");
    }

    public final void setValueA34(Integer valueA34) {
        this.valueA34 = valueA34;
        tracker.markChanged("a34");
    }

    public final void setValueA70(Long valueA70) {
        this.valueA70 = valueA70;
        tracker.markChanged("a70");
    }

    public final void setValueA97(String valueA97) {
        this.valueA97 = valueA97;
        tracker.markChanged("a97");
    }

    public final void setValueA63(List<String> valueA63) {
        this.valueA63 = valueA63;
        tracker.markChanged("a63");
    }

    public final void setValueA53(Map<String, Object> valueA53) {
        this.valueA53 = valueA53;
        tracker.markChanged("a53");
    }

    public final void setValueA57(Integer valueA57) {
        this.valueA57 = valueA57;
        tracker.markChanged("a57");
    }

    public final void setValueA92(String valueA92) {
        this.valueA92 = valueA92;
        tracker.markChanged("a92");
    }

    public final void setValueA114(List<String> valueA114) {
        this.valueA114 = valueA114;
        tracker.markChanged("a114");
    }

    public final void setValueA67(Map<String, String> valueA67) {
        this.valueA67 = valueA67;
        tracker.markChanged("a67");
    }

    public final void setValueA73(Integer valueA73) {
        this.valueA73 = valueA73;
        tracker.markChanged("a73");
    }

    public final void setValueA88(String valueA88) {
        this.valueA88 = valueA88;
        tracker.markChanged("a88");
    }

    public final void setValueA115(List<String> valueA115) {
        this.valueA115 = valueA115;
        tracker.markChanged("a115");
    }

    public final void setValueA72(Map<String, Integer> valueA72) {
        this.valueA72 = valueA72;
        tracker.markChanged("a72");
    }

    public final void setValueA37(Integer valueA37) {
        this.valueA37 = valueA37;
        tracker.markChanged("a37");
    }

    public final void setValueA71(Long valueA71) {
        this.valueA71 = valueA71;
        tracker.markChanged("a71");
    }

    public final void setValueA98(String valueA98) {
        this.valueA98 = valueA98;
        tracker.markChanged("a98");
    }

    public final void setValueA68(List<String> valueA68) {
        this.valueA68 = valueA68;
        tracker.markChanged("a68");
    }

    public final void setValueA64(Map<String, Object> valueA64) {
        this.valueA64 = valueA64;
        tracker.markChanged("a64");
    }

    public final void setValueA39(String valueA39) {
        this.valueA39 = valueA39;
        tracker.markChanged("a39");
    }

    public final void setValueA49(String valueA49) {
        this.valueA49 = valueA49;
        tracker.markChanged("a49");
    }

    public final void setValueA45(String valueA45) {
        this.valueA45 = valueA45;
        tracker.markChanged("a45");
    }

    public final void setValueA33(String valueA33) {
        this.valueA33 = valueA33;
        tracker.markChanged("a33");
    }

    public final void setValueA25(String valueA25) {
        this.valueA25 = valueA25;
        tracker.markChanged("a25");
    }

    public final void setValueA7(String valueA7) {
        this.valueA7 = valueA7;
        tracker.markChanged("a7");
    }

    public final void setValueA76(String valueA76) {
        this.valueA76 = valueA76;
        tracker.markChanged("a76");
    }

    public final void setValueA54(String valueA54) {
        this.valueA54 = valueA54;
        tracker.markChanged("a54");
    }

    public final void setValueA75(Integer valueA75) {
        this.valueA75 = valueA75;
        tracker.markChanged("a75");
    }

    public final void setValueA84(String valueA84) {
        this.valueA84 = valueA84;
        tracker.markChanged("a84");
    }

    /**
     * Map<String, Object> values such as "a105" accept mixed value types; the setter stores the
     * map as is and leaves any type checks to whoever reads it.
     */
    public final void setValueA105(Map<String, Object> valueA105) {
        this.valueA105 = valueA105;
        tracker.markChanged("a105");
    }

    public final void setValueA83(String valueA83) {
        this.valueA83 = valueA83;
        tracker.markChanged("a83");
    }

    public final void setValueA107(Map<String, Object> valueA107) {
        this.valueA107 = valueA107;
        tracker.markChanged("a107");
    }

    public final void setValueA80(String valueA80) {
        this.valueA80 = valueA80;
        tracker.markChanged("a80");
    }

    public final void setValueA116(Map<String, Object> valueA116) {
        this.valueA116 = valueA116;
        tracker.markChanged("a116");
    }

    public final void setValueA1(String valueA1) {
        this.valueA1 = valueA1;
        tracker.markChanged("a1");
    }

    /**
     * Replaces the whole nested map in one step; changing an inner map in place afterwards does
     * not notify the tracker, because only this setter calls markChanged("a119").
     */
    public final void setValueA119(Map<String, Map<String, Float>> valueA119) {
        this.valueA119 = valueA119;
        tracker.markChanged("a119");
    }

    public final void setValueA2(String valueA2) {
        this.valueA2 = valueA2;
        tracker.markChanged("a2");
    }

    public final void setValueA120(Map<String, Long> valueA120) {
        this.valueA120 = valueA120;
        tracker.markChanged("a120");
    }

    public final void setValueA3(String valueA3) {
        this.valueA3 = valueA3;
        tracker.markChanged("a3");
    }

    /**
     * Same pattern as setValueA72, which also takes a Map of Integer values; each keeps its own
     * field and marks its own key, so the two never share state.
     */
    public final void setValueA123(Map<String, Integer> valueA123) {
        this.valueA123 = valueA123;
        tracker.markChanged("a123");
    }

    public final void setValueA74(Integer valueA74) {
        this.valueA74 = valueA74;
        tracker.markChanged("a74");
    }

    public final void setValueA86(String valueA86) {
        this.valueA86 = valueA86;
        tracker.markChanged("a86");
    }

    public final void setValueA77(Map<String, Object> valueA77) {
        this.valueA77 = valueA77;
        tracker.markChanged("a77");
    }

    public final void setValueA36(String valueA36) {
        this.valueA36 = valueA36;
        tracker.markChanged("a36");
    }

    public final void setValueA38(String valueA38) {
        this.valueA38 = valueA38;
        tracker.markChanged("a38");
    }

    public final void setValueA44(String valueA44) {
        this.valueA44 = valueA44;
        tracker.markChanged("a44");
    }

    public final void setValueA5(String valueA5) {
        this.valueA5 = valueA5;
        tracker.markChanged("a5");
    }

    public final void setValueA8(String valueA8) {
        this.valueA8 = valueA8;
        tracker.markChanged("a8");
    }

    public final void setValueA10(String valueA10) {
        this.valueA10 = valueA10;
        tracker.markChanged("a10");
    }

    public final void setValueA6(String valueA6) {
        this.valueA6 = valueA6;
        tracker.markChanged("a6");
    }

    public final void setValueA29(String valueA29) {
        this.valueA29 = valueA29;
        tracker.markChanged("a29");
    }

    public final void setValueA31(String valueA31) {
        this.valueA31 = valueA31;
        tracker.markChanged("a31");
    }

    public final void setValueA11(String valueA11) {
        this.valueA11 = valueA11;
        tracker.markChanged("a11");
    }

    public final void setValueA15(String valueA15) {
        this.valueA15 = valueA15;
        tracker.markChanged("a15");
    }

    public final void setValueA24(String valueA24) {
        this.valueA24 = valueA24;
        tracker.markChanged("a24");
    }

    public final void setValueA19(String valueA19) {
        this.valueA19 = valueA19;
        tracker.markChanged("a19");
    }

    public final void setValueA20(String valueA20) {
        this.valueA20 = valueA20;
        tracker.markChanged("a20");
    }

    public final void setValueA4(String valueA4) {
        this.valueA4 = valueA4;
        tracker.markChanged("a4");
    }

    public final void setValueA55(String valueA55) {
        this.valueA55 = valueA55;
        tracker.markChanged("a55");
    }

    public final void setValueA60(String valueA60) {
        this.valueA60 = valueA60;
        tracker.markChanged("a60");
    }

    public final void setValueA62(String valueA62) {
        this.valueA62 = valueA62;
        tracker.markChanged("a62");
    }

    public final void setValueA56(String valueA56) {
        this.valueA56 = valueA56;
        tracker.markChanged("a56");
    }

    /**
     * Keys need not follow declaration order; "a109" is declared after "a114", and each setter
     * simply names its own key.
     */
    public final void setValueA109(String valueA109) {
        this.valueA109 = valueA109;
        tracker.markChanged("a109");
    }

    public final void setValueA110(String valueA110) {
        this.valueA110 = valueA110;
        tracker.markChanged("a110");
    }

    public final void setValueA79(String valueA79) {
        this.valueA79 = valueA79;
        tracker.markChanged("a79");
    }

    public final void setValueA108(String valueA108) {
        this.valueA108 = valueA108;
        tracker.markChanged("a108");
    }

    public final void setValueA30(String valueA30) {
        this.valueA30 = valueA30;
        tracker.markChanged("a30");
    }

    public final void setValueA103(String valueA103) {
        this.valueA103 = valueA103;
        tracker.markChanged("a103");
    }

    /**
     * As with every setter above, the key string here is the only link between the field and the
     * tracker; a typo in it would mark a different key while the field still changes.
     */
    public final void setValueA111(String valueA111) {
        this.valueA111 = valueA111;
        tracker.markChanged("a111");
    }
}
