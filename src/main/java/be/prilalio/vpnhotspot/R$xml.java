package be.prilalio.vpnhotspot;

/**
 * Preference XML id; non-final, so it is read at run time.
 */
public abstract class R$xml {
    public static int pref_settings = 2132017157;
}
