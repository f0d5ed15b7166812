package com.rennetix.unlockgenie;

public final class R {
    public static final class array {
        public static final int countries=0x7f040000;
        public static final int iphone_detail=0x7f040001;
        public static final int models=0x7f040002;
        public static final int nokia_detail=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int app_bg=0x7f050000;
        public static final int background=0x7f050001;
        public static final int blue=0x7f050002;
        public static final int content=0x7f050003;
        public static final int green=0x7f050004;
        public static final int numberColor=0x7f050005;
        public static final int red=0x7f050006;
        public static final int textColor=0x7f050007;
        public static final int textColorPink=0x7f050008;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060000;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060002;
    }
    public static final class drawable {
        public static final int banner1=0x7f020000;
        public static final int banner10=0x7f020001;
        public static final int banner2=0x7f020002;
        public static final int banner3=0x7f020003;
        public static final int banner4=0x7f020004;
        public static final int banner5=0x7f020005;
        public static final int banner6=0x7f020006;
        public static final int banner7=0x7f020007;
        public static final int banner8=0x7f020008;
        public static final int banner9=0x7f020009;
        public static final int button_yellow_bg=0x7f02000a;
        public static final int edittext_bg=0x7f02000b;
        public static final int edittext_pink=0x7f02000c;
        public static final int ic_action_search=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int logo=0x7f02000f;
        public static final int paypal=0x7f020010;
        public static final int radio_button=0x7f020011;
        public static final int radio_button_bg=0x7f020012;
        public static final int radio_button_bg_checked=0x7f020013;
        public static final int row_bg=0x7f020014;
        public static final int spinner_bg=0x7f020015;
        public static final int spinner_pink=0x7f020016;
        public static final int status_1=0x7f020017;
        public static final int status_2=0x7f020018;
        public static final int status_3=0x7f020019;
        public static final int step1=0x7f02001a;
        public static final int step2=0x7f02001b;
        public static final int step3=0x7f02001c;
    }
    public static final class id {
        public static final int Button01=0x7f09002a;
        public static final int Button02=0x7f09002f;
        public static final int Button03=0x7f090030;
        public static final int EditText01=0x7f090033;
        public static final int EditText02=0x7f090027;
        public static final int EditText03=0x7f090028;
        public static final int EditTextAddress2=0x7f090034;
        public static final int EditTextCity=0x7f090035;
        public static final int EditTextPostcode=0x7f090036;
        public static final int TextView01=0x7f090001;
        public static final int TextView02=0x7f090002;
        public static final int TextView03=0x7f09002c;
        public static final int TextView04=0x7f090031;
        public static final int blackberryPRD=0x7f09000a;
        public static final int button1=0x7f09001b;
        public static final int button2=0x7f09001e;
        public static final int button3=0x7f090021;
        public static final int button4=0x7f090024;
        public static final int button5=0x7f090025;
        public static final int currencyEUR=0x7f09000f;
        public static final int currencyGBP=0x7f09000e;
        public static final int currencyGroup=0x7f09000d;
        public static final int currencyUSD=0x7f090010;
        public static final int editText1=0x7f090004;
        public static final int editTextNetwork=0x7f090029;
        public static final int enterBleckberryPRD=0x7f090009;
        public static final int enterEmail=0x7f09000b;
        public static final int enterEmei=0x7f090013;
        public static final int gallery1=0x7f090018;
        public static final int imageButton1=0x7f090014;
        public static final int imageButton2=0x7f090015;
        public static final int imageButton3=0x7f090016;
        public static final int imageView1=0x7f090000;
        public static final int mainIcon=0x7f090017;
        public static final int price=0x7f09000c;
        public static final int radioCurrency=0x7f090037;
        public static final int radioDolar=0x7f09003a;
        public static final int radioEuro=0x7f090039;
        public static final int radioGBP=0x7f090038;
        public static final int scrollText=0x7f090032;
        public static final int selectCountry=0x7f090011;
        public static final int selectMake=0x7f090007;
        public static final int selectModelSpinner=0x7f090008;
        public static final int selectNetwork=0x7f090012;
        public static final int spinner1=0x7f09002b;
        public static final int spinner2=0x7f090026;
        public static final int spinner3=0x7f09002e;
        public static final int textView1=0x7f090006;
        public static final int textView10=0x7f09002d;
        public static final int textView2=0x7f090003;
        public static final int textView22=0x7f090019;
        public static final int textView222=0x7f09001c;
        public static final int textView2222=0x7f09001f;
        public static final int textView22222=0x7f090022;
        public static final int textView3=0x7f090005;
        public static final int textView33=0x7f09001a;
        public static final int textView333=0x7f09001d;
        public static final int textView3333=0x7f090020;
        public static final int textView33333=0x7f090023;
        public static final int textViewPrice=0x7f09003b;
    }
    public static final class layout {
        public static final int aboutus=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_page_one=0x7f030002;
        public static final int activity_page_prestart=0x7f030003;
        public static final int activity_page_three=0x7f030004;
        public static final int activity_page_two=0x7f030005;
        public static final int contactus=0x7f030006;
        public static final int header=0x7f030007;
        public static final int howitworks=0x7f030008;
        public static final int main_menu=0x7f030009;
        public static final int spinner_row_nothing_selected=0x7f03000a;
        public static final int unlocknow=0x7f03000b;
        public static final int unlocknow2=0x7f03000c;
        public static final int usecode=0x7f03000d;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int available_price=0x7f070001;
        public static final int check_availability_and_price=0x7f070002;
        public static final int dial_to_get_imei=0x7f070003;
        public static final int enter_imei=0x7f070004;
        public static final int estimated_time=0x7f070005;
        public static final int get_imei=0x7f070006;
        public static final int hello_world=0x7f070007;
        public static final int menu_settings=0x7f070008;
        public static final int pay_with_paypal=0x7f070009;
        public static final int select_the_country_where_the_phone_is_currently_locked_to=0x7f07000a;
        public static final int select_the_network_where_the_phone_is_currently_locked_to=0x7f07000b;
        public static final int title_activity_main=0x7f07000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTextView=0x7f080001;
        public static final int AppTheme=0x7f080002;
        public static final int DropDownStyle=0x7f080003;
        public static final int EditText=0x7f080004;
        public static final int SpinnerDropDownItem=0x7f080005;
        public static final int SpinnerItem=0x7f080006;
        public static final int spinnerStyle=0x7f080007;
        public static final int yellowButton=0x7f080008;
    }
    public static final class styleable {
        public static final int[] HelloGallery = {
            0x0101004c
        };
        public static final int HelloGallery_android_galleryItemBackground = 0;
    };
}
