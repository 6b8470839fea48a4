package com.brasavik.toycars.fun.resources;

public final class R {
    private R() {}

    public static final class id {
        public static final int android_settings_container = 2131230782;
        public static final int android_settings_layout = 2131230783;
        public static final int cancel_button = 2131230798;
        public static final int listViewOptions = 2131230860;
        public static final int listview_item_text = 2131230862;
        public static final int message = 2131230864;
        public static final int title = 2131230962;

        private id() {}
    }

    public static final class layout {
        public static final int bottom_sheet_modal = 2131427356;
        public static final int layout_android_settings = 2131427382;
        public static final int listview_layout = 2131427383;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131558438;

        private string() {}
    }

    public static final class style {
        public static final int Theme_PrisaNia_AppContentSharing_Transparent_NoActionBar = 2131624303;
        public static final int Theme_PrisaNia_DPBaseAndroidSettings = 2131624304;
        public static final int Theme_PrisaNia_NativeActionSheet_Transparent_NoActionBar = 2131624305;

        private style() {}
    }

    public static final class xml {
        public static final int android_settings = 2131755008;
        public static final int file_provider_paths = 2131755009;

        private xml() {}
    }
}
