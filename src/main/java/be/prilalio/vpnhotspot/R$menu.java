package be.prilalio.vpnhotspot;

/**
 * Menu resource ids; non-final, so each is read at run time.
 */
public abstract class R$menu {
    public static int popup_client = 2131623937;
    public static int toolbar_configuration = 2131623938;
    public static int toolbar_tethering = 2131623939;
}
