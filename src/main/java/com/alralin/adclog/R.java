package com.alralin.adclog;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int minutes_ago = 2132607242;

        public static final int just_now = 2132607074;

        public static final int hours_ago = 2132607070;

        public static final int app_name = 2132607027;

        private string() {
        }
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2132017511;

        public static final int mohist_utility_large_pad_min_width = 2132017512;

        private dimen() {
        }
    }
}
