package bradezo.connect.five;

public final class R {
    public static final class array {
        public static final int difficulty=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f050000;
        public static final int puzzle_background=0x7f050001;
        public static final int puzzle_dark=0x7f050004;
        public static final int puzzle_foreground=0x7f050005;
        public static final int puzzle_hilite=0x7f050002;
        public static final int puzzle_hint_0=0x7f050006;
        public static final int puzzle_hint_1=0x7f050007;
        public static final int puzzle_hint_2=0x7f050008;
        public static final int puzzle_light=0x7f050003;
        public static final int puzzle_selected=0x7f050009;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int close=0x7f020001;
        public static final int exit=0x7f020002;
        public static final int help=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int more=0x7f020005;
        public static final int newgame=0x7f020006;
        public static final int o=0x7f020007;
        public static final int o_2=0x7f020008;
        public static final int option=0x7f020009;
        public static final int sound=0x7f02000a;
        public static final int sound_off=0x7f02000b;
        public static final int sound_on=0x7f02000c;
        public static final int x=0x7f02000d;
        public static final int x_2=0x7f02000e;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f090000;
        public static final int about_content=0x7f090002;
        public static final int bSave=0x7f09000e;
        public static final int banner_adview=0x7f090001;
        public static final int editText1=0x7f09000b;
        public static final int editText2=0x7f09000d;
        public static final int exit=0x7f09000f;
        public static final int help=0x7f090007;
        public static final int newGame=0x7f090004;
        public static final int option=0x7f090006;
        public static final int puzzle=0x7f090003;
        public static final int relativeLayout1=0x7f090009;
        public static final int sound=0x7f090005;
        public static final int textView1=0x7f09000a;
        public static final int textView2=0x7f09000c;
        public static final int textView3=0x7f090008;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int settings=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class raw {
        public static final int lost=0x7f040000;
        public static final int win=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int chetyre_chetyre=0x7f070008;
        public static final int des_des=0x7f07000e;
        public static final int dev_dev=0x7f07000d;
        public static final int difficulty_title=0x7f070005;
        public static final int dva_dva=0x7f070006;
        public static final int exit_label=0x7f070002;
        public static final int help_text=0x7f070004;
        public static final int help_title=0x7f070003;
        public static final int more_label=0x7f070001;
        public static final int pyat_pyat=0x7f070009;
        public static final int sem_sem=0x7f07000b;
        public static final int shest_shest=0x7f07000a;
        public static final int tri_tri=0x7f070007;
        public static final int vos_vos=0x7f07000c;
    }
}
