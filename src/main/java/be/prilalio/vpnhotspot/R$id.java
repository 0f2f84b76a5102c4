package be.prilalio.vpnhotspot;

/**
 * The _wrapper ids are separate views from their unsuffixed partners. For example, ssid is
 * 2131296721 and ssid_wrapper is 2131296722, so picking the wrong one finds a different view.
 * Every id in this table is distinct.
 */
public abstract class R$id {
    public static int access_control_group = 2131296271;
    public static int acs_2g = 2131296305;
    public static int acs_2g_wrapper = 2131296306;
    public static int acs_5g = 2131296307;
    public static int acs_5g_wrapper = 2131296308;
    public static int acs_6g = 2131296309;
    public static int acs_6g_wrapper = 2131296310;
    public static int advanced_ap_group = 2131296332;
    public static int allowed_list = 2131296336;
    public static int allowed_list_wrapper = 2131296337;
    public static int appBar = 2131296343;
    public static int auto_shutdown = 2131296351;
    public static int band_error = 2131296352;
    public static int band_group = 2131296353;
    public static int band_primary = 2131296354;
    public static int band_secondary = 2131296355;
    public static int block = 2131296360;
    public static int blocked_list = 2131296361;
    public static int blocked_list_wrapper = 2131296362;
    public static int bridged_mode_opportunistic_shutdown = 2131296366;
    public static int bridged_timeout = 2131296367;
    public static int bridged_timeout_wrapper = 2131296368;
    public static int bssid = 2131296374;
    public static int bssid_wrapper = 2131296375;
    public static int client_isolation = 2131296390;
    public static int client_user_control = 2131296391;
    public static int clients = 2131296392;
    public static int configuration = 2131296399;
    public static int configuration_ap = 2131296400;
    public static int configuration_repeater = 2131296401;
    public static int configuration_temp_hotspot = 2131296402;
    public static int empty = 2131296451;
    public static int fragmentHolder = 2131296474;
    public static int hidden_ssid = 2131296485;
    public static int ieee_80211ax = 2131296496;
    public static int ieee_80211be = 2131296497;
    public static int invalid = 2131296506;
    public static int mac_randomization = 2131296527;
    public static int mac_randomization_wrapper = 2131296528;
    public static int max_channel_bandwidth = 2131296553;
    public static int max_channel_bandwidth_error = 2131296554;
    public static int max_channel_bandwidth_wrapper = 2131296555;
    public static int max_client = 2131296556;
    public static int max_client_wrapper = 2131296557;
    public static int monitor = 2131296561;
    public static int navigation = 2131296593;
    public static int navigation_clients = 2131296600;
    public static int navigation_settings = 2131296602;
    public static int navigation_tethering = 2131296603;
    public static int nickname = 2131296605;
    public static int password = 2131296639;
    public static int password_wrapper = 2131296641;
    public static int persistent_randomized_mac = 2131296646;
    public static int persistent_randomized_mac_wrapper = 2131296647;
    public static int security = 2131296691;
    public static int security_wrapper = 2131296692;
    public static int share_qr = 2131296698;
    public static int ssid = 2131296721;
    public static int ssid_wrapper = 2131296722;
    public static int stats = 2131296730;
    public static int timeout = 2131296771;
    public static int timeout_wrapper = 2131296772;
    public static int toolbar = 2131296777;
    public static int unblock = 2131296792;
    public static int user_config = 2131296798;
    public static int vendor_elements = 2131296799;
    public static int vendor_elements_wrapper = 2131296800;
}
