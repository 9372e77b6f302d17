// Stand-in for an unidentified obfuscated library singleton (b.s.g.i.h_2) that ZdzSettingViewModel
// clears while it clears the cache; what it held is unknown, so it holds nothing and clearing does
// nothing.
package b.s.g.i;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 d() {
        return INSTANCE;
    }

    public void a() {
    }
}
