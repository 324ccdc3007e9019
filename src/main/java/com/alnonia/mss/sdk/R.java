package com.alnonia.mss.sdk;

public final class R {
    private R() {}
    public static final class color {
        public static int npsBlue = 2131100992;
        public static int npsProtonBlack = 2131100993;
        public static int nps_topic_item_selector = 2131100994;
        private color() {}
    }
    public static final class dimen {
        public static int dp15 = 2131165508;
        public static int dp20 = 2131165509;
        private dimen() {}
    }
    public static final class drawable {
        public static int nps_dialog_1 = 2131232297;
        public static int nps_dialog_bg = 2131232298;
        public static int nps_edittext_bg = 2131232299;
        public static int nps_emoji_1 = 2131232300;
        public static int nps_emoji_2 = 2131232301;
        public static int nps_emoji_3 = 2131232302;
        public static int nps_emoji_4 = 2131232303;
        public static int nps_emoji_5 = 2131232304;
        public static int nps_feedback_appbar_bg = 2131232305;
        public static int nps_feedback_bg = 2131232306;
        public static int nps_feedback_submit = 2131232307;
        public static int nps_topic_item_selector = 2131232308;
        public static int nps_xsolid_24px = 2131232309;
        private drawable() {}
    }
    public static final class id {
        public static int etComment = 2131362525;
        public static int glTopic = 2131362700;
        public static int ivClose = 2131362858;
        public static int ivEmoji = 2131362859;
        public static int llComment = 2131363202;
        public static int llEmojis = 2131363203;
        public static int maybeLater = 2131363276;
        public static int scrollView = 2131363726;
        public static int tv = 2131364055;
        public static int tvDes = 2131364056;
        public static int tvIndicator = 2131364057;
        public static int tvLeaveNote = 2131364058;
        public static int tvLeaveTitle = 2131364059;
        public static int tvQuestion = 2131364060;
        public static int tvSubmit = 2131364062;
        public static int tvTitle = 2131364063;
        public static int tvTopicTitle = 2131364064;
        private id() {}
    }
    public static final class layout {
        public static int nps_feedback = 2131559064;
        public static int nps_ratting = 2131559065;
        public static int nps_topic_item = 2131559066;
        private layout() {}
    }
    public static final class string {
        public static int feedback_topic = 2132018739;
        public static int leave_us_feedback = 2132018828;
        public static int leave_us_feedback_note = 2132018829;
        public static int maybe_later = 2132018895;
        public static int rating_tip = 2132019138;
        public static int share_feedback = 2132019199;
        public static int submit = 2132019223;
        public static int write_your_comment_here = 2132019308;
        private string() {}
    }
    public static final class style {
        public static int NPSDialogTheme = 2132083232;
        public static int NPSFeedbackTheme = 2132083233;
        public static int NPSRatingContentStyle = 2132083234;
        public static int nps_feedback_cell = 2132084540;
        private style() {}
    }
}
