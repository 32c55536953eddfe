package com.norlevex.app;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int cornsilk = 0x7f02000f;

        public static int light_bronze = 0x7f020010;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 0x7f04001b;

        public static int ic_launcher_foreground = 0x7f04001c;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f080000;

        public static int ic_launcher_round = 0x7f080001;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f090001;

        public static int calibrate_compass = 0x7f090006;

        public static int compass = 0x7f090023;

        public static int compass_accuracy = 0x7f090024;

        public static int current_location = 0x7f090025;

        public static int determining_location = 0x7f090047;

        public static int developer = 0x7f090048;

        public static int developer_name = 0x7f090049;

        public static int distance_to_kaaba = 0x7f09004b;

        public static int github_account = 0x7f09004e;

        public static int grant_permission = 0x7f09004f;

        public static int high_accuracy = 0x7f090050;

        public static int home = 0x7f090051;

        public static int loading_prayer_times = 0x7f090054;

        public static int location_determined = 0x7f090055;

        public static int location_failed = 0x7f090056;

        public static int location_permission_needed = 0x7f090057;

        public static int location_permission_needed_qibla = 0x7f090058;

        public static int location_unavailable = 0x7f090059;

        public static int low_accuracy = 0x7f09005a;

        public static int magnetic_note = 0x7f09005c;

        public static int medium_accuracy = 0x7f09005d;

        public static int next_prayer = 0x7f09005f;

        public static int no_sensor = 0x7f090060;

        public static int open_compass = 0x7f090064;

        public static int prayer_times = 0x7f090065;

        public static int qibla_direction = 0x7f090066;

        public static int request_permission = 0x7f090069;

        public static int settings = 0x7f09006c;

        public static int unreliable = 0x7f090081;

        public static int version = 0x7f090082;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_Qible = 0x7f0a0008;
    }
}
