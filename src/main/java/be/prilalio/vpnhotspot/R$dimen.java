package be.prilalio.vpnhotspot;

/**
 * Dimension resource ids; resolve through Resources to get a size.
 */
public abstract class R$dimen {
    public static int listitem_manage_tether_padding_start = 2131165343;
    public static int qrcode_size = 2131165989;
}
