package com.bratelio.android.mediation;

public final class R {
    public static final class string {
        public static final int app_name=0x7f0e001f;
        public static final int common_google_play_services_unknown_issue=0x7f0e002c;
    }
    public static final class layout {
        public static final int interstitialview=0x7f0b0036;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0008;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0f0121;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
                0x7f040022, 0x7f040023, 0x7f040024};
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
    }
    public static final class anim {
        public static final int activity_stay=0x7f01000c;
        public static final int in_from_bottom=0x7f010011;
        public static final int out_to_bottom=0x7f010012;
    }
    public static final class attr {
        public static final int adSize=0x7f040022;
        public static final int adSizes=0x7f040023;
        public static final int adUnitId=0x7f040024;
    }
    public static final class id {
        public static final int btn_close=0x7f090026;
        public static final int coverimage=0x7f090035;
    }
    public static final class drawable {
        public static final int interstitialview_btn_close=0x7f0800b2;
    }
}
