package com.fenrimex.jingle;

/** View ids the code reads under this name; each is the R.id of the same name. */
public final class AppResources {

    public static final class ViewIds {
        public static final int btn_state = R.id.btn_state;
        public static final int et_context = R.id.et_context;
        public static final int et_search = R.id.et_search;
        public static final int group_read_moment = R.id.group_read_moment;
        public static final int group_recorded = R.id.group_recorded;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_cancel = R.id.iv_cancel;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_evaluate = R.id.iv_evaluate;
        public static final int iv_evaluation = R.id.iv_evaluation;
        public static final int iv_go_class = R.id.iv_go_class;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_preview = R.id.iv_preview;
        public static final int iv_read_moment_more = R.id.iv_read_moment_more;
        public static final int iv_review = R.id.iv_review;
        public static final int iv_search = R.id.iv_search;
        public static final int iv_wave_left = R.id.iv_wave_left;
        public static final int iv_wave_right = R.id.iv_wave_right;
        public static final int ll_master = R.id.ll_master;
        public static final int ll_participate = R.id.ll_participate;
        public static final int rating_evaluate_course = R.id.rating_evaluate_course;
        public static final int rating_evaluate_teacher = R.id.rating_evaluate_teacher;
        public static final int rb_little = R.id.rb_little;
        public static final int rb_middle = R.id.rb_middle;
        public static final int rb_most = R.id.rb_most;
        public static final int rb_parent1_no = R.id.rb_parent1_no;
        public static final int rb_parent1_yes = R.id.rb_parent1_yes;
        public static final int rb_parent2_no = R.id.rb_parent2_no;
        public static final int rb_parent2_yes = R.id.rb_parent2_yes;
        public static final int rb_parent3_no = R.id.rb_parent3_no;
        public static final int rb_parent3_yes = R.id.rb_parent3_yes;
        public static final int rg_evaluate = R.id.rg_evaluate;
        public static final int rg_parent1 = R.id.rg_parent1;
        public static final int rg_parent2 = R.id.rg_parent2;
        public static final int rg_parent3 = R.id.rg_parent3;
        public static final int rv_read = R.id.rv_read;
        public static final int rv_read_moment = R.id.rv_read_moment;
        public static final int rv_teacher_evaluate = R.id.rv_teacher_evaluate;
        public static final int seekBar = R.id.seekBar;
        public static final int seekBar_volume_bg = R.id.seekBar_volume_bg;
        public static final int seekBar_volume_record = R.id.seekBar_volume_record;
        public static final int surfaceView = R.id.surfaceView;
        public static final int swipeRefresh = R.id.swipeRefresh;
        public static final int tipsView = R.id.tipsView;
        public static final int tv_author = R.id.tv_author;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_listener = R.id.tv_listener;
        public static final int tv_master = R.id.tv_master;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_participate = R.id.tv_participate;
        public static final int tv_record_state = R.id.tv_record_state;
        public static final int tv_rerecord = R.id.tv_rerecord;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_state = R.id.tv_state;
        public static final int tv_submit = R.id.tv_submit;
        public static final int tv_teacher_advice = R.id.tv_teacher_advice;
        public static final int tv_teacher_context = R.id.tv_teacher_context;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_current = R.id.tv_time_current;
        public static final int tv_time_total = R.id.tv_time_total;
        public static final int tv_volume_bg_percent = R.id.tv_volume_bg_percent;
        public static final int tv_volume_record_percent = R.id.tv_volume_record_percent;
    }

    public static final class id {
        public static final int iv_back = R.id.iv_back;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_replay = R.id.iv_replay;
        public static final int rootView = R.id.rootView;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_name = R.id.tv_name;
        public static final int video_view = R.id.video_view;
        public static final int view_status_bar = R.id.view_status_bar;
        public static final int vp_data = R.id.vp_data;
    }
}
