/*
 * Maps each string resource name to the integer ID that code hands to lookups such as getString to
 * fetch localized text. Names are in character order, upper-case first, and values rise by one per
 * line from 0x7f0a0000. Each field holds only the ID, never the text, so printing or comparing the
 * field deals with a number.
 */
package com.evsarex.app.youjihua;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies its value into
 * each class that reads it; after a renumbering those classes must be recompiled or they ask for
 * the wrong string.
 */
public final class R$string {
        /**
         * Upper-case names come first by value: the six OAUTH_ and five Weibo_ entries hold
         * 0x7f0a0000 to 0x7f0a000a, and about follows at 0x7f0a000b.
         */
        public static final int OAUTH_AccessToken_ACCESS = 0x7f0a0000;
        public static final int OAUTH_AccessToken_ERROR = 0x7f0a0001;
        public static final int OAUTH_AccessToken_SXPIRED = 0x7f0a0002;
        public static final int OAUTH_ERROR = 0x7f0a0003;
        public static final int OAUTH_RequestToken_ACCESS = 0x7f0a0004;
        public static final int OAUTH_RequestToken_ERROR = 0x7f0a0005;
        public static final int Weibo_Message_LONG = 0x7f0a0006;
        public static final int Weibo_Message_NULL = 0x7f0a0007;
        public static final int Weibo_Share_Error = 0x7f0a0008;
        public static final int Weibo_Share_Repeat = 0x7f0a0009;
        public static final int Weibo_Share_Success = 0x7f0a000a;
        public static final int about = 0x7f0a000b;
        public static final int add_step = 0x7f0a000c;
        public static final int album_selection = 0x7f0a000d;
        public static final int app_checkupdate_title = 0x7f0a000e;
        public static final int app_clear_cache_end = 0x7f0a000f;
        public static final int app_clear_cache_start = 0x7f0a0010;
        public static final int app_copyright2 = 0x7f0a0011;
        public static final int app_crash_report_subject = 0x7f0a0012;
        public static final int app_current_version = 0x7f0a0013;
        public static final int app_description = 0x7f0a0014;
        public static final int app_download_resume_sure = 0x7f0a0015;
        public static final int app_download_terminal_sure = 0x7f0a0016;
        public static final int app_error = 0x7f0a0017;
        public static final int app_error_message = 0x7f0a0018;
        /**
         * app_id is the ID of a string resource (0x7f0a0019), not an identifier value in itself;
         * code must look up the string to get the text it holds.
         */
        public static final int app_id = 0x7f0a0019;
        public static final int app_login = 0x7f0a001a;
        public static final int app_menu_surelogout = 0x7f0a001b;
        public static final int app_msg_back = 0x7f0a001c;
        /**
         * Like every field here, app_name holds only the ID 0x7f0a001d; the text lives in the
         * string resources and can differ by locale without this value changing.
         */
        public static final int app_name = 0x7f0a001d;
        public static final int app_network_check = 0x7f0a001e;
        public static final int app_network_none = 0x7f0a001f;
        public static final int app_network_refresh = 0x7f0a0020;
        public static final int app_run_code_error = 0x7f0a0021;
        public static final int app_tips_none = 0x7f0a0022;
        public static final int app_tips_title = 0x7f0a0023;
        public static final int app_version_btn_cancel = 0x7f0a0024;
        public static final int app_version_btn_ok = 0x7f0a0025;
        public static final int app_version_force_description = 0x7f0a0026;
        public static final int app_version_last = 0x7f0a0027;
        public static final int app_version_none = 0x7f0a0028;
        public static final int app_version_title = 0x7f0a0029;
        public static final int camera_to_take_pictures = 0x7f0a002a;
        /**
         * cancel (0x7f0a002b) and cancle (0x7f0a002c) are separate entries with their own IDs, and
         * editing the text behind one does not change the other; coin_cancel and guide_menu_cancel
         * are further separate entries.
         */
        public static final int cancel = 0x7f0a002b;
        public static final int cancle = 0x7f0a002c;
        public static final int cant_use_recognizer = 0x7f0a002d;
        public static final int choose_add_poster = 0x7f0a002e;
        public static final int clear_cache_sure = 0x7f0a002f;
        public static final int client_requests_an_error = 0x7f0a0030;
        public static final int coin_cancel = 0x7f0a0031;
        public static final int coin_sure = 0x7f0a0032;
        public static final int connect_to_the_server_failed = 0x7f0a0033;
        /**
         * Shares its name with R$color.custom_plan (0x7f070011); the string ID here is 0x7f0a0034.
         */
        public static final int custom_plan = 0x7f0a0034;
        public static final int custom_progress_loading = 0x7f0a0035;
        public static final int db_exception_error = 0x7f0a0036;
        public static final int db_exception_error_msg = 0x7f0a0037;
        public static final int default_creater = 0x7f0a0038;
        public static final int delete = 0x7f0a0039;
        public static final int do_you_want_to_delete_the_guide = 0x7f0a003a;
        public static final int drop_dowm = 0x7f0a003b;
        public static final int edit = 0x7f0a003c;
        public static final int file_does_not_exist = 0x7f0a003d;
        public static final int finish = 0x7f0a003e;
        public static final int generated_posters = 0x7f0a003f;
        /**
         * The guide_ entries span 0x7f0a0040 to 0x7f0a004f. guide_menu_album, guide_menu_cancel,
         * guide_menu_takephoto, guide_menu_text and guide_menu_video (0x7f0a0046 to 0x7f0a004a)
         * have names like the step_menu_ view IDs in R$id, but nothing here links a string to a
         * view.
         */
        public static final int guide_being_synchronized = 0x7f0a0040;
        public static final int guide_cant_share = 0x7f0a0041;
        public static final int guide_create_error = 0x7f0a0042;
        public static final int guide_does_not_exist = 0x7f0a0043;
        public static final int guide_edit_done = 0x7f0a0044;
        public static final int guide_file_upload_finish_deal_data = 0x7f0a0045;
        public static final int guide_menu_album = 0x7f0a0046;
        public static final int guide_menu_cancel = 0x7f0a0047;
        public static final int guide_menu_takephoto = 0x7f0a0048;
        public static final int guide_menu_text = 0x7f0a0049;
        public static final int guide_menu_video = 0x7f0a004a;
        public static final int guide_name_input_hint = 0x7f0a004b;
        public static final int guide_publishing_error = 0x7f0a004c;
        public static final int guide_release = 0x7f0a004d;
        public static final int guide_release_success = 0x7f0a004e;
        public static final int guide_text_step_not_input_tip = 0x7f0a004f;
        public static final int http_exception_error = 0x7f0a0050;
        public static final int http_status_code_error = 0x7f0a0051;
        public static final int http_url_error_msg = 0x7f0a0052;
        public static final int init_data_failure = 0x7f0a0053;
        public static final int init_data_ing = 0x7f0a0054;
        public static final int init_data_success = 0x7f0a0055;
        /**
         * input_guide_name (0x7f0a0056), guide_name_input_hint (0x7f0a004b) and
         * plesase_input_guide_name (0x7f0a0080) are three separate strings, so a change to one
         * wording leaves the other two as they were.
         */
        public static final int input_guide_name = 0x7f0a0056;
        public static final int io_exception_error = 0x7f0a0057;
        public static final int json_parser_failed = 0x7f0a0058;
        public static final int list_friends = 0x7f0a0059;
        public static final int load_done = 0x7f0a005a;
        public static final int load_empty = 0x7f0a005b;
        public static final int load_error = 0x7f0a005c;
        public static final int load_full = 0x7f0a005d;
        public static final int load_last_update_time = 0x7f0a005e;
        public static final int load_more = 0x7f0a005f;
        public static final int loading = 0x7f0a0060;
        public static final int msg_guide_poster_selecting = 0x7f0a0061;
        public static final int msg_guide_poster_selecting_must_be_photo = 0x7f0a0062;
        public static final int msg_load_image_fail = 0x7f0a0063;
        public static final int msg_load_is_null = 0x7f0a0064;
        public static final int msg_load_userface_fail = 0x7f0a0065;
        public static final int msg_login_email_error = 0x7f0a0066;
        public static final int msg_login_email_null = 0x7f0a0067;
        public static final int msg_login_error = 0x7f0a0068;
        public static final int msg_login_fail = 0x7f0a0069;
        public static final int msg_login_pwd_null = 0x7f0a006a;
        public static final int msg_login_success = 0x7f0a006b;
        public static final int msg_noaccess_delete = 0x7f0a006c;
        public static final int msg_read_detail_fail = 0x7f0a006d;
        public static final int multi_share = 0x7f0a006e;
        public static final int my_travel = 0x7f0a006f;
        /**
         * Shares its name with R$color.my_travel_note (0x7f070027), and R$id has
         * tv_my_travel_note; this string ID is 0x7f0a0070.
         */
        public static final int my_travel_note = 0x7f0a0070;
        public static final int network_connection_error = 0x7f0a0071;
        public static final int network_not_connected = 0x7f0a0072;
        /**
         * network_type_0 to network_type_3 are consecutive, 0x7f0a0073 to 0x7f0a0076, so
         * network_type_0 + 2 equals network_type_2 today; that holds only because of the current
         * numbering, and mapping a type number to its string is steadier with an explicit switch
         * or array of these fields.
         */
        public static final int network_type_0 = 0x7f0a0073;
        public static final int network_type_1 = 0x7f0a0074;
        public static final int network_type_2 = 0x7f0a0075;
        public static final int network_type_3 = 0x7f0a0076;
        public static final int new_data_toast_message = 0x7f0a0077;
        public static final int new_data_toast_none = 0x7f0a0078;
        /**
         * no (0x7f0a0079) and yes (0x7f0a0106) are far apart because values here follow name
         * order; neither can be found from the other by an offset.
         */
        public static final int no = 0x7f0a0079;
        public static final int no_result = 0x7f0a007a;
        public static final int notification_ask_question_content = 0x7f0a007b;
        public static final int notification_publish_question_content = 0x7f0a007c;
        public static final int notification_publish_question_title = 0x7f0a007d;
        public static final int notification_supply_question_content = 0x7f0a007e;
        public static final int please_add_step_first = 0x7f0a007f;
        public static final int plesase_input_guide_name = 0x7f0a0080;
        public static final int preference_default_tts_role = 0x7f0a0081;
        /**
         * preference_key_tts_pitch, preference_key_tts_speed and preference_key_tts_volume
         * (0x7f0a0082 to 0x7f0a0084) are IDs of strings, not the strings; code must resolve an ID
         * to its text before using that text as a preference key, since the int 0x7f0a0082 and the
         * string it names are different values.
         */
        public static final int preference_key_tts_pitch = 0x7f0a0082;
        public static final int preference_key_tts_speed = 0x7f0a0083;
        public static final int preference_key_tts_volume = 0x7f0a0084;
        public static final int prompt_creater = 0x7f0a0085;
        /**
         * pull_to_refresh (0x7f0a0086) and ssdk_oks_pull_to_refresh (0x7f0a00cc) are separate
         * entries, as are refreshing and ssdk_oks_refreshing (0x7f0a0089, 0x7f0a00cd) and
         * release_to_refresh and ssdk_oks_release_to_refresh (0x7f0a008b, 0x7f0a00ce); editing one
         * text leaves its counterpart unchanged.
         */
        public static final int pull_to_refresh = 0x7f0a0086;
        public static final int pull_to_refresh_footer_refreshing_label = 0x7f0a0087;
        public static final int recognizer = 0x7f0a0088;
        public static final int refreshing = 0x7f0a0089;
        public static final int relation = 0x7f0a008a;
        public static final int release_to_refresh = 0x7f0a008b;
        public static final int release_update = 0x7f0a008c;
        public static final int select_one_plat_at_least = 0x7f0a008d;
        public static final int selection_note = 0x7f0a008e;
        public static final int send_conversion_exit = 0x7f0a008f;
        public static final int server_exception_error = 0x7f0a0090;
        public static final int server_exception_please_try_again_later = 0x7f0a0091;
        public static final int server_to_resolve_the_error = 0x7f0a0092;
        public static final int setting = 0x7f0a0093;
        public static final int setting_success = 0x7f0a0094;
        public static final int shake2share = 0x7f0a0095;
        /**
         * share, share_canceled, share_completed, share_failed and sharing have ssdk_oks_
         * counterparts at 0x7f0a00cf to 0x7f0a00d3, and multi_share has ssdk_oks_multi_share at
         * 0x7f0a00cb; share_to at 0x7f0a009a has none. The two sets are separate resources.
         */
        public static final int share = 0x7f0a0096;
        public static final int share_canceled = 0x7f0a0097;
        public static final int share_completed = 0x7f0a0098;
        public static final int share_failed = 0x7f0a0099;
        public static final int share_to = 0x7f0a009a;
        public static final int sharing = 0x7f0a009b;
        public static final int sinalogin_check_account = 0x7f0a009c;
        public static final int sinalogin_check_pass = 0x7f0a009d;
        public static final int sinalogin_check_server = 0x7f0a009e;
        public static final int socket_exception_error = 0x7f0a009f;
        public static final int speech_title = 0x7f0a00a0;
        /**
         * The ssdk_ block is contiguous from ssdk_alipay (0x7f0a00a1) to ssdk_youdao (0x7f0a00f5).
         * Entries ending in _client_inavailable mostly sit right after their base name, e.g.
         * ssdk_qq at 0x7f0a00d7 and ssdk_qq_client_inavailable at 0x7f0a00d8, but
         * ssdk_google_plus_client_inavailable (0x7f0a00af) comes before ssdk_googleplus
         * (0x7f0a00b0).
         */
        public static final int ssdk_alipay = 0x7f0a00a1;
        public static final int ssdk_alipay_client_inavailable = 0x7f0a00a2;
        public static final int ssdk_baidutieba = 0x7f0a00a3;
        public static final int ssdk_baidutieba_client_inavailable = 0x7f0a00a4;
        public static final int ssdk_bluetooth = 0x7f0a00a5;
        public static final int ssdk_douban = 0x7f0a00a6;
        public static final int ssdk_dropbox = 0x7f0a00a7;
        public static final int ssdk_email = 0x7f0a00a8;
        public static final int ssdk_evernote = 0x7f0a00a9;
        public static final int ssdk_facebook = 0x7f0a00aa;
        public static final int ssdk_facebookmessenger = 0x7f0a00ab;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f0a00ac;
        public static final int ssdk_flickr = 0x7f0a00ad;
        public static final int ssdk_foursquare = 0x7f0a00ae;
        public static final int ssdk_google_plus_client_inavailable = 0x7f0a00af;
        public static final int ssdk_googleplus = 0x7f0a00b0;
        public static final int ssdk_instagram = 0x7f0a00b1;
        public static final int ssdk_instagram_client_inavailable = 0x7f0a00b2;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f0a00b3;
        public static final int ssdk_instapager_login_html = 0x7f0a00b4;
        public static final int ssdk_instapaper = 0x7f0a00b5;
        public static final int ssdk_instapaper_email = 0x7f0a00b6;
        public static final int ssdk_instapaper_login = 0x7f0a00b7;
        public static final int ssdk_instapaper_logining = 0x7f0a00b8;
        public static final int ssdk_instapaper_pwd = 0x7f0a00b9;
        public static final int ssdk_kaixin = 0x7f0a00ba;
        public static final int ssdk_kakaostory = 0x7f0a00bb;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f0a00bc;
        public static final int ssdk_kakaotalk = 0x7f0a00bd;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f0a00be;
        public static final int ssdk_laiwang = 0x7f0a00bf;
        public static final int ssdk_laiwang_client_inavailable = 0x7f0a00c0;
        public static final int ssdk_laiwangmoments = 0x7f0a00c1;
        public static final int ssdk_line = 0x7f0a00c2;
        public static final int ssdk_line_client_inavailable = 0x7f0a00c3;
        public static final int ssdk_linkedin = 0x7f0a00c4;
        public static final int ssdk_mingdao = 0x7f0a00c5;
        public static final int ssdk_mingdao_share_content = 0x7f0a00c6;
        public static final int ssdk_neteasemicroblog = 0x7f0a00c7;
        public static final int ssdk_oks_cancel = 0x7f0a00c8;
        public static final int ssdk_oks_confirm = 0x7f0a00c9;
        public static final int ssdk_oks_contacts = 0x7f0a00ca;
        public static final int ssdk_oks_multi_share = 0x7f0a00cb;
        public static final int ssdk_oks_pull_to_refresh = 0x7f0a00cc;
        public static final int ssdk_oks_refreshing = 0x7f0a00cd;
        public static final int ssdk_oks_release_to_refresh = 0x7f0a00ce;
        public static final int ssdk_oks_share = 0x7f0a00cf;
        public static final int ssdk_oks_share_canceled = 0x7f0a00d0;
        public static final int ssdk_oks_share_completed = 0x7f0a00d1;
        public static final int ssdk_oks_share_failed = 0x7f0a00d2;
        public static final int ssdk_oks_sharing = 0x7f0a00d3;
        public static final int ssdk_pinterest = 0x7f0a00d4;
        public static final int ssdk_pinterest_client_inavailable = 0x7f0a00d5;
        public static final int ssdk_pocket = 0x7f0a00d6;
        public static final int ssdk_qq = 0x7f0a00d7;
        public static final int ssdk_qq_client_inavailable = 0x7f0a00d8;
        public static final int ssdk_qzone = 0x7f0a00d9;
        public static final int ssdk_renren = 0x7f0a00da;
        public static final int ssdk_share_to_baidutieba = 0x7f0a00db;
        public static final int ssdk_share_to_mingdao = 0x7f0a00dc;
        public static final int ssdk_share_to_qq = 0x7f0a00dd;
        public static final int ssdk_share_to_qzone = 0x7f0a00de;
        public static final int ssdk_share_to_qzone_default = 0x7f0a00df;
        public static final int ssdk_shortmessage = 0x7f0a00e0;
        public static final int ssdk_sinaweibo = 0x7f0a00e1;
        public static final int ssdk_sohumicroblog = 0x7f0a00e2;
        public static final int ssdk_sohusuishenkan = 0x7f0a00e3;
        public static final int ssdk_tencentweibo = 0x7f0a00e4;
        public static final int ssdk_tumblr = 0x7f0a00e5;
        public static final int ssdk_twitter = 0x7f0a00e6;
        public static final int ssdk_use_login_button = 0x7f0a00e7;
        public static final int ssdk_vkontakte = 0x7f0a00e8;
        public static final int ssdk_website = 0x7f0a00e9;
        public static final int ssdk_wechat = 0x7f0a00ea;
        public static final int ssdk_wechat_client_inavailable = 0x7f0a00eb;
        public static final int ssdk_wechatfavorite = 0x7f0a00ec;
        public static final int ssdk_wechatmoments = 0x7f0a00ed;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f0a00ee;
        public static final int ssdk_weibo_upload_content = 0x7f0a00ef;
        public static final int ssdk_whatsapp = 0x7f0a00f0;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f0a00f1;
        public static final int ssdk_yixin = 0x7f0a00f2;
        public static final int ssdk_yixin_client_inavailable = 0x7f0a00f3;
        public static final int ssdk_yixinmoments = 0x7f0a00f4;
        public static final int ssdk_youdao = 0x7f0a00f5;
        public static final int start_download = 0x7f0a00f6;
        public static final int step_text_edit = 0x7f0a00f7;
        public static final int submit_report = 0x7f0a00f8;
        public static final int sure = 0x7f0a00f9;
        public static final int text_step_content_length_reminder = 0x7f0a00fa;
        public static final int title_add_textstep = 0x7f0a00fb;
        public static final int title_create_guide_name = 0x7f0a00fc;
        public static final int title_edit_guide_name = 0x7f0a00fd;
        public static final int title_edit_step_name = 0x7f0a00fe;
        public static final int title_name = 0x7f0a00ff;
        public static final int title_poster_selection = 0x7f0a0100;
        public static final int title_publish_guide = 0x7f0a0101;
        public static final int title_step_jump = 0x7f0a0102;
        public static final int upload_fails = 0x7f0a0103;
        public static final int video_loading_message = 0x7f0a0104;
        public static final int video_loading_title = 0x7f0a0105;
        public static final int yes = 0x7f0a0106;
        /**
         * Last by name and by value, 0x7f0a0107, so the 264 string IDs here cover 0x7f0a0000 to
         * 0x7f0a0107 with none missing.
         */
        public static final int zip_file_error = 0x7f0a0107;
    }
