package com.zaldavo.hospitals;

public final class R {
    public static final class anim {
        public static final int list_layout_controller=0x7f040000;
        public static final int scale=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int animation=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int background=0x7f020002;
        public static final int backtest=0x7f020003;
        public static final int fail=0x7f020004;
        public static final int home=0x7f020005;
        public static final int house=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int left_arrow=0x7f020008;
        public static final int list_selector=0x7f020009;
        public static final int list_selector_focused=0x7f02000a;
        public static final int list_selector_pressed=0x7f02000b;
        public static final int list_selector_selected=0x7f02000c;
        public static final int mark_blue=0x7f02000d;
        public static final int mark_red=0x7f02000e;
        public static final int selector=0x7f02000f;
        public static final int success=0x7f020010;
        public static final int tab=0x7f020011;
        public static final int text_bg=0x7f020012;
    }
    public static final class id {
        public static final int action_settings=0x7f09001b;
        public static final int address=0x7f090014;
        public static final int animView=0x7f090018;
        public static final int btnAllIndia=0x7f09000a;
        public static final int btnMaps=0x7f090017;
        public static final int btnNear=0x7f090009;
        public static final int container=0x7f09000d;
        public static final int imgArrow=0x7f090011;
        public static final int imgBack=0x7f090002;
        public static final int imgPlay=0x7f090007;
        public static final int imgStates=0x7f090012;
        public static final int imgTerritories=0x7f090013;
        public static final int linear=0x7f090000;
        public static final int list=0x7f090003;
        public static final int listDisplay=0x7f09000e;
        public static final int location=0x7f090016;
        public static final int mapView=0x7f09000f;
        public static final int menu_settings=0x7f09001a;
        public static final int name=0x7f09000c;
        public static final int phone=0x7f090015;
        public static final int reference=0x7f09000b;
        public static final int relativeLayout=0x7f090004;
        public static final int splashAnimation=0x7f090019;
        public static final int text1=0x7f090010;
        public static final int tvHeading=0x7f090001;
        public static final int tvShow=0x7f090005;
        public static final int txtGuide=0x7f090006;
        public static final int webview=0x7f090008;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int descriptionport=0x7f030001;
        public static final int firstpage=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int listview=0x7f030004;
        public static final int map_places=0x7f030005;
        public static final int row1=0x7f030006;
        public static final int secondpage=0x7f030007;
        public static final int single_place=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
        public static final int main=0x7f080001;
    }
    public static final class string {
        public static final int Light_Gray=0x7f050003;
        public static final int Light_Red=0x7f050000;
        public static final int Small_Red=0x7f050002;
        public static final int White=0x7f050001;
        public static final int app_name=0x7f050004;
        public static final int hello_world=0x7f050006;
        public static final int menu_settings=0x7f050005;
        public static final int title_activity_main=0x7f050007;
        public static final int welcome=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
