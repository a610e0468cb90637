package com.my.mypedometer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int base_slide_bottom_in=0x7f040000;
        public static final int base_slide_bottom_out=0x7f040001;
        public static final int base_slide_left_in=0x7f040002;
        public static final int base_slide_left_out=0x7f040003;
        public static final int base_slide_right_in=0x7f040004;
        public static final int base_slide_right_out=0x7f040005;
        public static final int base_slide_up_in=0x7f040006;
        public static final int base_slide_up_out=0x7f040007;
        public static final int base_stay_orig=0x7f040008;
        public static final int custom_dialog_enter=0x7f040009;
        public static final int custom_dialog_exit=0x7f04000a;
        public static final int fade=0x7f04000b;
        public static final int hold=0x7f04000c;
        public static final int popup_bottom_in=0x7f04000d;
        public static final int popup_bottom_out=0x7f04000e;
        public static final int pull_spinner_hud=0x7f04000f;
        public static final int slide_in_from_bottom=0x7f040010;
        public static final int slide_in_from_top=0x7f040011;
        public static final int slide_out_to_bottom=0x7f040012;
        public static final int slide_out_to_top=0x7f040013;
        public static final int spinner_hud=0x7f040014;
        public static final int tv_off=0x7f040015;
    }
    public static final class array {
        public static final int exercise_type_preference=0x7f070006;
        public static final int exercise_type_preference_values=0x7f070007;
        public static final int maintain_preference=0x7f070008;
        public static final int maintain_preference_values=0x7f070009;
        public static final int operation_level_preference=0x7f070002;
        public static final int operation_level_preference_values=0x7f070003;
        public static final int sensitivity_preference=0x7f070000;
        public static final int sensitivity_preference_values=0x7f070001;
        public static final int speaking_interval_preference=0x7f07000a;
        public static final int speaking_interval_preference_values=0x7f07000b;
        public static final int units_preference=0x7f070004;
        public static final int units_preference_values=0x7f070005;
    }
    public static final class attr {
    }
    public static final class color {
    	public static final int while_text_color=0x7f080001;
    	public static final int backgroud_transparent_bg=0x7f080000;
    	public static final int correct_toast_bg=0x7f080003;
    	public static final int error_toast_bg=0x7f080002;
    	public static final int edithnit=0x7f080004;
    	public static final int progressbar_blue=0x7f080006;
    	public static final int progressbar_red=0x7f080005;
    	public static final int progressbar_yellow=0x7f080007;
    	public static final int progressbar_green=0x7f080008;
    	public static final int pull_refresh_text_color=0x7f080009;
    	public static final int pull_refresh_sub_text_color=0x7f08000a;
    	public static final int wheel_text_color=0x7f08000b;
    	public static final int image_picker_tarb_color=0x7f08000c;
    	public static final int screen_background=0x7f08000d;
    	public static final int display_background=0x7f08000e;
    	public static final int pedometer_background=0x7f08000f;
    	public static final int pedometer_title_background=0x7f080010;
    	public static final int progressbar_green1 = 0x7f080011;
    	public static final int pedometer_txt_color = 0x7f080012;
    	public static final int pedometer_txt_value_color = 0x7f080013;
    	public static final int pedometer_txt_item_color = 0x7f080014;
    	public static final int pedometer_line_color = 0x7f080015;
    	
    }
    public static final class dimen {

    	public static final int global_hint_text_size = 0x7f090013;
    	public static final int global_textview_level_1_title=0x7f090014;
    	public static final int global_textview_level_1_content =0x7f090018;
    	public static final int global_textview_level_2_title=0x7f090015;
    	public static final int global_textview_level_2_content=0x7f090019;
    	public static final int global_textview_level_3_title=0x7f090016;
    	public static final int global_textview_level_3_content=0x7f09001a;
    	public static final int global_textview_level_4_title=0x7f090017;
    	public static final int global_textview_level_4_content=0x7f09001b;
    	public static final int global_textview_level_5_content=0x7f09001c;
    	public static final int photo_width =0x7f09001d;
    	public static final int photo_height=0x7f09001e;
    	public static final int gridview_padding=0x7f09001f;
    	public static final int checkbox_width=0x7f090020;
    	public static final int checkbox_height=0x7f090021;
    	public static final int large_half=0x7f090022;//圆弧像素最大值
        public static final int value=0x7f090023;//圆弧像素平均值
        public static final int small_value=0x7f090024;//圆弧像素最小值
        public static final int step_count=0x7f090025;
        public static final int units = 0x7f090026;
        public static final int desired_pace = 0x7f090027;
        public static final int desired_pace_width=0x7f090028;
        public static final int button = 0x7f090029;
        public static final int button_sign = 0x7f09002a;
        public static final int margin = 0x7f09002b;
        public static final int padding = 0x7f09002c;
        public static final int row_spacing = 0x7f09002d;
        public static final int line_height = 0x7f09002e;
        public static final int item_height = 0x7f09002f;
        public static final int _3 = 0x7f090030;
        public static final int _5 = 0x7f090031;
        public static final int _8 = 0x7f090032;
        public static final int _10 = 0x7f090033;
        public static final int _15 = 0x7f090034;
        public static final int _20 = 0x7f090035;
        public static final int _25 = 0x7f090036;
        public static final int _40 = 0x7f090037;
        public static final int _50 = 0x7f090038;
        public static final int text_size_14 = 0x7f090039;
        public static final int text_size_16 = 0x7f09003a;
        public static final int text_size_18 = 0x7f09003b;
        public static final int text_size_20 = 0x7f09003c;
        public static final int circle_width = 0x7f09003e;
        public static final int circle_height = 0x7f09003d;
        /**网络错误弹出提示框的高度**/
        public static final int http_task_dialog_layout_width = 0x7f090000;
        public static final int http_task_dialog_layout_height = 0x7f090001;
        public static final int http_task_dialog__width = 0x7f090002;
        public static final int http_task_dialog__height = 0x7f090003;
        public static final int http_task_dialog__text_size = 0x7f090004;
        public static final int indicator_right_padding=0x7f090005;
        public static final int header_footer_left_right_padding = 0x7f090008;  
        public static final int header_footer_top_bottom_padding = 0x7f090009;  
        public static final int indicator_corner_radius = 0x7f090006;  
        public static final int indicator_internal_padding = 0x7f090007; 
        
        
        public static final int showcase_button_margin = 0x7f09000a;  
        public static final int showcase_text_padding= 0x7f09000b;
        public static final int showcase_action_bar_offset= 0x7f09000c; 
        
        public static final int showcase_radius= 0x7f09000d;
        public static final int showcase_radius_inner= 0x7f09000e;
        public static final int showcase_radius_outer= 0x7f09000f;
        
        public static final int toast_margin= 0x7f090010;
        public static final int toast_height= 0x7f090011;
        public static final int toast_text_size= 0x7f090012;
        
        public static final int activity_horizontal_margin = 0x7f09003f;
        
    }
    public static final class drawable {
    	
    	public static final int custom_toast_bg = 0x7f020006;
    	public static final int h_line_bg=0x7f020008;
    	public static final int app_logo=0x7f020000;
    	public static final int login_logo=0x7f02000f;
    	public static final int user_bg_down=0x7f020036;
    	public static final int user_bg_up=0x7f020037;
    	public static final int login_pw_bg=0x7f020011;
    	public static final int login_num_bg=0x7f020010;
    	public static final int login_bg=0x7f02000b;
    	public static final int user_bt_selector=0x7f020038;
    	public static final int login_bt_down=0x7f02000c;
    	public static final int login_bt_up=0x7f02000e;
    	public static final int login_bt_selector=0x7f02000d;
    	public static final int upload_bt_selector=0x7f020034;
    	public static final int upload_bt_down=0x7f020033;
    	public static final int upload_bt_up=0x7f020035;
    	public static final int cell_down=0x7f020001;
    	public static final int cell_up=0x7f020002;
    	public static final int next_month_down=0x7f020012;
    	public static final int next_month_up=0x7f020014;
    	public static final int prev_month_down=0x7f020015;
    	public static final int prev_month_up=0x7f020017;
    	public static final int prev_month_selector=0x7f020016;
    	public static final int next_month_selector=0x7f020013;
    	
    	public static final int toast_correct_top_background_selected =0x7f020031;
    	public static final int toast_error_top_background_selected =0x7f020032;
    	public static final int errormark =0x7f020007;
        public static final int toast_backgroudl=0x7f020030;
        public static final int checkmark=0x7f020003;
        
        public static final int circle_bg=0x7f020004;
        public static final int circle_txt_bg=0x7f020005;
        
        public static final int pull_spinner_0=0x7f020018;
        public static final int pull_spinner_1=0x7f020019;
        public static final int pull_spinner_2=0x7f02001c;
        public static final int pull_spinner_3=0x7f02001d;
        public static final int pull_spinner_4=0x7f02001e;
        public static final int pull_spinner_5=0x7f02001f;
        public static final int pull_spinner_6=0x7f020020;
        public static final int pull_spinner_7=0x7f020021;
        public static final int pull_spinner_8=0x7f020022;
        public static final int pull_spinner_9=0x7f020023;
        public static final int pull_spinner_10=0x7f02001a;
        public static final int pull_spinner_11=0x7f02001b;
        
        public static final int spinner_0=0x7f020024;
        public static final int spinner_1=0x7f020025;
        public static final int spinner_2=0x7f020028;
        public static final int spinner_3=0x7f020029;
        public static final int spinner_4=0x7f02002a;
        public static final int spinner_5=0x7f02002b;
        public static final int spinner_6=0x7f02002c;
        public static final int spinner_7=0x7f02002d;
        public static final int spinner_8=0x7f02002e;
        public static final int spinner_9=0x7f02002f;
        public static final int spinner_10=0x7f020026;
        public static final int spinner_11=0x7f020027;
        
        public static final int ic_notification=0x7f02000a;
 
        
    	public static final int ic_launcher=0x7f020009;
    }
    public static final class id {
    	public static final int custom_toast_text_des = 0x7f0d000a;
    	public static final int login_main_pw_img = 0x7f0d0000;
    	public static final int login_main_newpw_img = 0x7f0d0002;
    	public static final int login_main_pw_et=0x7f0d0001;
    	public static final int login_main_newpwag_img=0x7f0d0004;
    	public static final int login_new_pw_et=0x7f0d0003;
    	public static final int login_main_chgpwd_bt=0x7f0d0006;
    	public static final int login_newag_pw_et=0x7f0d0005;
    	public static final int login_main_userid_img=0x7f0d0007;
    	public static final int login_main_send_bt=0x7f0d0009;
    	public static final int login_main_userid_et=0x7f0d0008;
    	public static final int login_bg=0x7f0d0012;
    	
    	public static final int pedometer_main_one_day_steps_tv = 0x7f0d0013;
    	public static final int pedometer_main_totsl_day_steps_tv = 0x7f0d0014;
    	public static final int pedometer_main_steps_total_tv =0x7f0d0015;
    	
    	public static final int upload_main_send_bt=0x7f0d0016;
    	public static final int upload_main_prev_month_bt=0x7f0d0017;
    	public static final int pedometer_main_year_month_tv=0x7f0d0018;
    	public static final int upload_main_next_month_bt=0x7f0d0019;
    	
    	public static final int pedometer_main_listview=0x7f0d001a;
    	public static final int spinnerImageView=0x7f0d001b;
    	public static final int message=0x7f0d001c;
    	public static final int tipTextView=0x7f0d0010;
    	
    	public static final int list_item_content_value=0x7f0d000c;
    	public static final int list_item_content_name=0x7f0d000b;
    	public static final int list_item_content_line=0x7f0d000d;
    	public static final int list_item_day=0x7f0d000e;
    	public static final int title_tv=0x7f0d0011;
    	public static final int dialog_view=0x7f0d000f;
       
    }
    public static final class integer {
    	public static final int look_contrast_animation_duration = 0x7f0a0001;
    	public static final int slide_animation_duration = 0x7f0a0000;
    	
    }
    public static final class interpolator{
    	public static final int accelerate_quint = 0x7f050000;
    }
    public static final class layout {
    	
    	public static final int custom_toast_layout=0x7f030003;
    	public static final int custom_toast_error_layout=0x7f030002;
    	public static final int loading_dialog = 0x7f030006;
    	public static final int progress_hud = 0x7f030009;
    	public static final int toast_correct_layout = 0x7f03000a;
    	public static final int toast_error_layout = 0x7f03000b;
    	public static final int toast_layout = 0x7f03000c;
    	public static final int loading_main=0x7f030007;

    	public static final int activity_main=0x7f030001;
        public static final int pedometer_main = 0x7f030008;
        public static final int list_item = 0x7f030005;
        public static final int data_item_layout = 0x7f030004;
        
    	public static final int activity_chgpass=0x7f030000;
    }
    public static final class string {
    	public static final int app_name=0x7f0b0000;
    	public static final int net_error=0x7f0b0003;
    	public static final int login_title=0x7f0b0004;
    	public static final int login_userid_hint=0x7f0b0005;
    	public static final int login_pw_hint=0x7f0b0006;
    	public static final int login_newpw_hint=0x7f0b0008;
    	public static final int login_newpwag_hint=0x7f0b0009;
    	public static final int login_oldpw_hint=0x7f0b0007;
    	public static final int upload_send=0x7f0b000c;
    	public static final int notification_subtitle=0x7f0b000d;
    	public static final int upload_success=0x7f0b000e;
    	public static final int upload_failure=0x7f0b000f;
    	public static final int login_chgpass=0x7f0b000b;
    	public static final int step_length_setting_title=0x7f0b003e;
    	public static final int step_length_setting_details=0x7f0b003d;
    	public static final int step_length_setting=0x7f0b003c;
    	public static final int hello_world=0x7f0b0001;
    	public static final int action_settings=0x7f0b0002;
    	public static final int login_send=0x7f0b000a;
    	public static final int started=0x7f0b0010;
    	public static final int stopped=0x7f0b0011;
    	public static final int steps=0x7f0b0012;
    	public static final int kilometers=0x7f0b0013;
    	public static final int miles=0x7f0b0014;
    	public static final int steps_per_minute=0x7f0b0015;
    	public static final int kilometers_per_hour=0x7f0b0016;
    	public static final int miles_per_hour=0x7f0b0017;
    	public static final int calories_burned=0x7f0b0018;
    	public static final int centimeters=0x7f0b0019;
    	public static final int inches=0x7f0b001a;
    	public static final int kilograms=0x7f0b001b;
    	public static final int pounds=0x7f0b001c;
    	public static final int desired_pace=0x7f0b001d;
    	public static final int desired_speed=0x7f0b001e;
    	public static final int pause=0x7f0b001f;
    	public static final int resume=0x7f0b0020;
    	public static final int reset=0x7f0b0021;
    	public static final int settings=0x7f0b0022;
    	public static final int activity_settings=0x7f0b0023;
    	public static final int steps_settings_title=0x7f0b0024;
    	public static final int sensitivity_setting=0x7f0b0025;
    	public static final int sensitivity_setting_details=0x7f0b0026;
    	public static final int sensitivity_setting_title=0x7f0b0027;
    	public static final int extra_high=0x7f0b0028;
    	public static final int very_high=0x7f0b0029;
    	public static final int high=0x7f0b002a;
    	public static final int higher=0x7f0b002b;
    	public static final int medium=0x7f0b002c;
    	public static final int lower=0x7f0b002d;
    	public static final int low=0x7f0b002e;
    	public static final int very_low=0x7f0b002f;
    	public static final int extra_low=0x7f0b0030;
    	public static final int operation_level_setting=0x7f0b0031;
    	public static final int operation_level_setting_details=0x7f0b0032;
    	public static final int operation_level_setting_title=0x7f0b0033;
    	public static final int run_in_background=0x7f0b0034;
    	public static final int keep_screen_on=0x7f0b0035;
    	public static final int wake_up=0x7f0b0036;
    	public static final int units_setting=0x7f0b0037;
    	public static final int units_setting_details=0x7f0b0038;
    	public static final int units_setting_title=0x7f0b0039;
    	public static final int units_metric=0x7f0b003a;
    	public static final int units_imperial=0x7f0b003b;
    	public static final int body_weight_setting=0x7f0b003f;
    	public static final int body_weight_setting_details=0x7f0b0040;
    	public static final int body_weight_setting_title=0x7f0b0041;
    	public static final int exercise_type_setting=0x7f0b0042;
    	public static final int exercise_type_setting_details=0x7f0b0043;
    	public static final int exercise_type_setting_title=0x7f0b0044;
    	public static final int exercise_type_running=0x7f0b0045;
    	public static final int exercise_type_walking=0x7f0b0046;
    	public static final int maintain_setting=0x7f0b0047;
    	public static final int maintain_setting_details=0x7f0b0048;
    	public static final int maintain_setting_title=0x7f0b0049;
    	public static final int maintain_nothing=0x7f0b004a;
    	public static final int maintain_pace=0x7f0b004b;
    	public static final int maintain_speed=0x7f0b004c;
    	public static final int voice_settings_title=0x7f0b004d;
    	public static final int voice_setting=0x7f0b004e;
    	public static final int voice_setting_details=0x7f0b004f;
    	public static final int speaking_interval_setting=0x7f0b0050;
    	public static final int speaking_interval_setting_details=0x7f0b0051;
    	public static final int interval_15_seconds=0x7f0b0052;
    	public static final int interval_30_seconds=0x7f0b0053;
    	public static final int interval_1_minute=0x7f0b0054;
    	public static final int interval_2_minutes=0x7f0b0055;
    	public static final int interval_5_minutes=0x7f0b0056;
    	public static final int interval_10_minutes=0x7f0b0057;
    	public static final int tell_what=0x7f0b0058;
    	public static final int tell_steps_setting=0x7f0b0059;
    	public static final int tell_steps_setting_details=0x7f0b005a;
    	public static final int tell_pace_setting=0x7f0b005b;
    	public static final int tell_pace_setting_details=0x7f0b005c;
    	public static final int tell_distance_setting=0x7f0b005d;
    	public static final int tell_distance_setting_details=0x7f0b005e;
    	public static final int tell_speed_setting=0x7f0b005f;
    	public static final int tell_speed_setting_details=0x7f0b0060;
    	public static final int tell_calories_setting=0x7f0b0061;
    	public static final int tell_calories_setting_details=0x7f0b0062;
    	public static final int tell_fasterslower_setting=0x7f0b0063;
    	public static final int tell_fasterslower_setting_details=0x7f0b0064;
    	public static final int incorrect_step_length=0x7f0b0065;
    	public static final int quit=0x7f0b0066;
    	
    }
    public static final class style {
    	public static final int ProgressHUD=0x7f0c0000;
    	public static final int MyDialogStyle=0x7f0c0001;
    }
    public static final class xml {
        public static final int preferences=0x7f060000;
    }
}
