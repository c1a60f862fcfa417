package com.norreza.app.app;

public final class R {
  private R() {}

  public static final class color {
    public static int widget_alert_active = 2131099758;
    public static int widget_alert_inactive = 2131099759;
    public static int widget_last_update = 2131099760;
    public static int widget_offline_dot = 2131099761;
    public static int widget_on_surface = 2131099762;
    public static int widget_on_surface_variant = 2131099763;
    public static int widget_outline_variant = 2131099764;
    public static int widget_primary = 2131099765;
    public static int widget_secondary = 2131099766;
    public static int widget_surface = 2131099767;
    public static int widget_surface_container_high = 2131099768;

    private color() {}
  }

  public static final class drawable {
    public static int ic_key = 2131230924;
    public static int ic_location_on = 2131230925;
    public static int ic_mic = 2131230931;
    public static int ic_movement_alert = 2131230932;
    public static int ic_my_location = 2131230933;
    public static int ic_power_settings_new = 2131230934;
    public static int ic_vpn_key = 2131230935;
    public static int ic_widget_alert_acc_active = 2131230936;
    public static int ic_widget_alert_acc_inactive = 2131230937;
    public static int ic_widget_alert_movement_active = 2131230938;
    public static int ic_widget_alert_movement_inactive = 2131230939;
    public static int ic_widget_alert_turn_off_active = 2131230940;
    public static int ic_widget_alert_turn_off_inactive = 2131230941;
    public static int widget_background = 2131230975;
    public static int widget_button_background = 2131230976;
    public static int widget_status_offline_dot = 2131230977;
    public static int widget_status_online_dot = 2131230978;

    private drawable() {}
  }

  public static final class id {
    public static int widget_alert_acc = 2131362093;
    public static int widget_alert_movement = 2131362094;
    public static int widget_alert_status_cluster = 2131362095;
    public static int widget_alert_turn_off = 2131362096;
    public static int widget_bottom_row = 2131362097;
    public static int widget_commands_row = 2131362098;
    public static int widget_device_name = 2131362099;
    public static int widget_last_update = 2131362100;
    public static int widget_listen_button = 2131362101;
    public static int widget_location_button = 2131362102;
    public static int widget_middle_row = 2131362103;
    public static int widget_root = 2131362104;
    public static int widget_speed_cluster = 2131362105;
    public static int widget_speed_unit = 2131362106;
    public static int widget_speed_value = 2131362107;
    public static int widget_status_cluster = 2131362108;
    public static int widget_status_dot = 2131362109;
    public static int widget_status_text = 2131362110;
    public static int widget_top_row = 2131362111;

    private id() {}
  }

  public static final class layout {
    public static int widget_device_status = 2131558453;
    public static int widget_device_status_preview = 2131558454;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131820576;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820605;
    public static int com_google_firebase_crashlytics_version_control_info = 2131820606;
    public static int gcm_defaultSenderId = 2131820712;
    public static int google_api_key = 2131820716;
    public static int google_app_id = 2131820717;
    public static int google_crash_reporting_api_key = 2131820718;
    public static int google_storage_bucket = 2131820719;
    public static int project_id = 2131820798;
    public static int tile_acc_alert_label = 2131820829;
    public static int tile_no_device = 2131820830;
    public static int tile_quick_stop_label = 2131820831;
    public static int tile_request_location_label = 2131820832;
    public static int toast_command_failed = 2131820833;
    public static int toast_success_acc_disabled = 2131820834;
    public static int toast_success_acc_enabled = 2131820835;
    public static int toast_success_command_enabled = 2131820836;
    public static int toast_success_request_location = 2131820837;
    public static int toast_success_stop = 2131820838;
    public static int toast_success_track_mode_disabled = 2131820839;
    public static int toast_success_track_mode_enabled = 2131820840;
    public static int widget_alert_acc_content_description = 2131820852;
    public static int widget_alert_movement_content_description = 2131820853;
    public static int widget_alert_turn_off_content_description = 2131820854;
    public static int widget_description = 2131820855;
    public static int widget_last_update_format = 2131820856;
    public static int widget_last_update_hours = 2131820857;
    public static int widget_last_update_just_now = 2131820858;
    public static int widget_last_update_minutes = 2131820859;
    public static int widget_listen_mode_content_description = 2131820860;
    public static int widget_no_device = 2131820861;
    public static int widget_preview_device_name = 2131820862;
    public static int widget_preview_last_update = 2131820863;
    public static int widget_preview_speed = 2131820864;
    public static int widget_request_location_content_description = 2131820865;
    public static int widget_speed_unit = 2131820866;
    public static int widget_status_offline = 2131820867;
    public static int widget_status_online = 2131820868;

    private string() {}
  }

  public static final class style {
    public static int Theme_NorreZa = 2131886382;
    public static int Theme_NorreZa_Dialog = 2131886383;
    public static int WidgetNumberText = 2131886468;
    public static int WidgetNumberTextBold = 2131886469;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;
    public static int device_status_widget_info = 2132017154;
    public static int network_security_config = 2132017155;

    private xml() {}
  }
}
