package com.prisania.dpchinapipl;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131034142;
        public static final int purple_200 = 2131034231;
        public static final int purple_500 = 2131034232;
        public static final int purple_700 = 2131034233;
        public static final int teal_200 = 2131034246;
        public static final int teal_700 = 2131034247;
        public static final int white = 2131034250;

        private color() {}
    }

    public static final class drawable {
        public static final int rounded_button = 2131165312;

        private drawable() {}
    }

    public static final class id {
        public static final int btnAccept = 2131230795;
        public static final int btnDecline = 2131230796;
        public static final int txtHeader = 2131230973;
        public static final int txtPopupMsg = 2131230974;
        public static final int txtStaging = 2131230975;

        private id() {}
    }

    public static final class layout {
        public static final int china_pipl_activity = 2131427359;
        public static final int china_pipl_childprotection_popup = 2131427360;
        public static final int china_pipl_childprotectiondecline_popup = 2131427361;
        public static final int china_pipl_privacy_popup = 2131427362;
        public static final int china_pipl_privacydecline_popup = 2131427363;
        public static final int china_pipl_privacyupdate_popup = 2131427364;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131558438;
        public static final int txtBtnAccept = 2131558464;
        public static final int txtBtnAgreeAndUse = 2131558465;
        public static final int txtBtnDecline = 2131558466;
        public static final int txtBtnDisagree = 2131558467;
        public static final int txtBtnNo = 2131558468;
        public static final int txtBtnParentAgree = 2131558469;
        public static final int txtBtnQuitAPP = 2131558470;
        public static final int txtBtnYes = 2131558471;
        public static final int txtHeader_ChildProtectionPopup = 2131558472;
        public static final int txtHeader_PrivacyDeclinePopup = 2131558473;
        public static final int txtHeader_PrivacyPopup = 2131558474;
        public static final int txtHeader_PrivacyUpdatePopup = 2131558475;
        public static final int txtMsg_ChildProtectionDeclinePopup = 2131558476;
        public static final int txtMsg_ChildProtectionPopup = 2131558477;
        public static final int txtMsg_PrivacyDeclinePopup = 2131558478;
        public static final int txtMsg_PrivacyPopup = 2131558479;
        public static final int txtMsg_PrivacyUpdatePopup = 2131558480;

        private string() {}
    }
}
