package be.prilalio.vpnhotspot;

/**
 * The five listitem_ ids are the keys DataBinderMapperImpl maps to bindings. Adding or renaming
 * one needs a matching change there.
 */
public abstract class R$layout {
    public static int activity_main = 2131492892;
    public static int dialog_nickname = 2131492911;
    public static int dialog_static_ip = 2131492912;
    public static int dialog_wifi_ap = 2131492913;
    public static int dialog_wps = 2131492914;
    public static int fragment_clients = 2131492916;
    public static int fragment_tethering = 2131492917;
    public static int listitem_client = 2131492921;
    public static int listitem_interface = 2131492922;
    public static int listitem_manage = 2131492923;
    public static int listitem_repeater = 2131492924;
    public static int listitem_static_ip = 2131492925;
    public static int preference_widget_edittext_autocomplete = 2131492996;
}
