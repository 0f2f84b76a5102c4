package be.prilalio.vpnhotspot;

/**
 * The app's resource ids, one nested class per resource type. The values match the pins in
 * res/values/public.xml, so the compiled resource table and this class agree.
 */
public final class R {
    /**
     * Color resource ids; non-final, so each is read at run time and never inlined.
     */
    public static abstract class color {
        public static int colorPrimary = 2131099699;
        public static int colorSecondary = 2131099701;
        public static int dark_colorPrimary = 2131099702;
        public static int light_colorPrimary = 2131099751;
    }

    /**
     * Dimension resource ids; resolve through Resources to get a size.
     */
    public static abstract class dimen {
        public static int listitem_manage_tether_padding_start = 2131165343;
        public static int qrcode_size = 2131165989;
    }

    /**
     * Drawable ids are plain ints. They are non-final, so they are read at run time and cannot be
     * switch case labels.
     */
    public static abstract class drawable {
        public static int ic_action_perm_scan_wifi = 2131230860;
        public static int ic_action_settings_ethernet = 2131230863;
        public static int ic_action_settings_input_antenna = 2131230864;
        public static int ic_content_inbox = 2131230882;
        public static int ic_deployed_code = 2131230884;
        public static int ic_device_bluetooth = 2131230886;
        public static int ic_device_network_wifi = 2131230888;
        public static int ic_device_usb = 2131230889;
        public static int ic_device_wifi_tethering = 2131230891;
        public static int ic_image_flash_on = 2131230893;
        public static int ic_quick_settings_tile_on = 2131230907;
    }

    /**
     * The _wrapper ids are separate views from their unsuffixed partners. For example, ssid is
     * 2131296721 and ssid_wrapper is 2131296722, so picking the wrong one finds a different view.
     * Every id in this table is distinct.
     */
    public static abstract class id {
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

    /**
     * The five listitem_ ids are the keys DataBinderMapperImpl maps to bindings. Adding or renaming
     * one needs a matching change there.
     */
    public static abstract class layout {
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

    /**
     * Menu resource ids; non-final, so each is read at run time.
     */
    public static abstract class menu {
        public static int popup_client = 2131623937;
        public static int toolbar_configuration = 2131623938;
        public static int toolbar_tethering = 2131623939;
    }

    /**
     * Plural resource ids; resolve them with a quantity so the text agrees with the count.
     */
    public static abstract class plurals {
        public static int clients_stats_message_1 = 2131755008;
        public static int clients_stats_message_2 = 2131755009;
        public static int clients_stats_message_3 = 2131755010;
        public static int notification_connected_devices = 2131755012;
        public static int notification_interfaces = 2131755013;
        public static int quick_settings_hotspot_secondary_label_num_devices = 2131755014;
        public static int tethering_manage_wifi_capabilities = 2131755015;
        public static int tethering_manage_wifi_clients = 2131755016;
    }

    /**
     * These ints are ids, not text. Concatenating one into a string yields the number, e.g.
     * 2131820630, not its message; resolve it through Resources first.
     */
    public static abstract class string {
        public static int clients_mac_lookup_unexpected_error = 2131820593;
        public static int clients_nickname_set_to_vendor = 2131820594;
        public static int clients_nickname_title = 2131820595;
        public static int clients_popup_block_service_inactive = 2131820597;
        public static int clients_stats_title = 2131820601;
        public static int configuration_rejected = 2131820605;
        public static int connected_state_failed = 2131820608;
        public static int connected_state_incomplete = 2131820609;
        public static int connected_state_valid = 2131820610;
        public static int error_vpn_firewall_reboot = 2131820622;
        public static int exception_interface_not_found = 2131820623;
        public static int failure_reason_unknown = 2131820630;
        public static int noisy_su_failure = 2131820797;
        public static int notification_channel_monitor = 2131820800;
        public static int notification_channel_tethering = 2131820801;
        public static int notification_interfaces_inactive = 2131820802;
        public static int notification_tethering_title = 2131820803;
        public static int permission_missing = 2131820809;
        public static int repeater_channel = 2131820813;
        public static int repeater_clean_pog_failure = 2131820814;
        public static int repeater_configure_failure = 2131820815;
        public static int repeater_create_group_failure = 2131820816;
        public static int repeater_failure_disconnected = 2131820817;
        public static int repeater_failure_reason_error = 2131820818;
        public static int repeater_failure_reason_no_service_requests = 2131820819;
        public static int repeater_failure_reason_p2p_unsupported = 2131820820;
        public static int repeater_failure_reason_unsupported_operation = 2131820821;
        public static int repeater_feature_group_client_removal = 2131820822;
        public static int repeater_feature_pcc_mode = 2131820823;
        public static int repeater_feature_set_vendor_elements = 2131820824;
        public static int repeater_feature_wifi_direct_r2 = 2131820825;
        public static int repeater_features = 2131820826;
        public static int repeater_location_off = 2131820827;
        public static int repeater_location_off_configure = 2131820828;
        public static int repeater_missing_location_permissions = 2131820829;
        public static int repeater_p2p_unavailable = 2131820830;
        public static int repeater_p2p_unavailable_enable = 2131820831;
        public static int repeater_remove_group_failure = 2131820832;
        public static int repeater_remove_old_group_failure = 2131820833;
        public static int repeater_set_oc_failure = 2131820834;
        public static int repeater_set_vendor_elements_failure = 2131820835;
        public static int repeater_wps_dialog_pbc = 2131820837;
        public static int repeater_wps_dialog_title = 2131820838;
        public static int repeater_wps_failure = 2131820839;
        public static int repeater_wps_success_keypad = 2131820840;
        public static int repeater_wps_success_pbc = 2131820841;
        public static int settings_exit_app = 2131820849;
        public static int settings_restart_required = 2131820858;
        public static int settings_service_repeater_safe_mode_warning = 2131820878;
        public static int settings_service_upstream_monitor_summary = 2131820884;
        public static int tethering_location_off = 2131820911;
        public static int tethering_manage_bluetooth = 2131820913;
        public static int tethering_manage_ethernet = 2131820914;
        public static int tethering_manage_offload_enabled = 2131820916;
        public static int tethering_manage_usb = 2131820917;
        public static int tethering_manage_wifi = 2131820918;
        public static int tethering_manage_wifi_client_blocked = 2131820919;
        public static int tethering_manage_wifi_client_disconnected = 2131820920;
        public static int tethering_manage_wifi_copy_mac = 2131820921;
        public static int tethering_manage_wifi_country_code = 2131820922;
        public static int tethering_manage_wifi_feature_ap_mac_randomization = 2131820923;
        public static int tethering_manage_wifi_feature_bridged_ap_concurrency = 2131820924;
        public static int tethering_manage_wifi_feature_sta_ap_concurrency = 2131820925;
        public static int tethering_manage_wifi_feature_sta_bridged_ap_concurrency = 2131820926;
        public static int tethering_manage_wifi_info = 2131820927;
        public static int tethering_manage_wifi_info_timeout_disabled = 2131820928;
        public static int tethering_manage_wifi_info_timeout_enabled = 2131820929;
        public static int tethering_manage_wifi_no_features = 2131820930;
        public static int tethering_manage_wifi_supported_channels = 2131820931;
        public static int tethering_state_monitored = 2131820933;
        public static int tethering_static_ip = 2131820934;
        public static int tethering_temp_hotspot = 2131820935;
        public static int tethering_temp_hotspot_failure = 2131820936;
        public static int tethering_temp_hotspot_failure_generic = 2131820937;
        public static int tethering_temp_hotspot_failure_incompatible_mode = 2131820938;
        public static int tethering_temp_hotspot_failure_no_channel = 2131820939;
        public static int tethering_temp_hotspot_failure_tethering_disallowed = 2131820940;
        public static int title_repeater = 2131820942;
        public static int warn_vpn_firewall = 2131820949;
        public static int wifi_ap_choose_G = 2131820953;
        public static int wifi_ap_choose_disabled = 2131820954;
        public static int wifi_hotspot_timeout_default = 2131820970;
        public static int wifi_save = 2131820979;
    }

    /**
     * Preference XML id; non-final, so it is read at run time.
     */
    public static abstract class xml {
        public static int pref_settings = 2132017157;
    }
}
