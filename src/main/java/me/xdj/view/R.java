package me.xdj.view;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int msv_contentView = 2130969252;

        public static final int msv_emptyView = 2130969253;

        public static final int msv_failView = 2130969254;

        public static final int msv_loadingView = 2130969255;

        public static final int msv_viewState = 2130969256;


        private attr() {
        }
    }

    public static final class id {
        public static final int content = 2131296510;

        public static final int empty = 2131296595;

        public static final int fail = 2131296669;

        public static final int loading = 2131297054;

        private id() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820587;

        private string() {
        }
    }

    public static final class styleable {

        public static final int[] msv_SimpleMultiStateView = { 2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256 };

        public static final int msv_SimpleMultiStateView_msv_contentView = 0;

        public static final int msv_SimpleMultiStateView_msv_emptyView = 1;
        public static final int msv_SimpleMultiStateView_msv_failView = 2;

        public static final int msv_SimpleMultiStateView_msv_loadingView = 3;

        public static final int msv_SimpleMultiStateView_msv_viewState = 4;

        private styleable() {
        }
    }
}
