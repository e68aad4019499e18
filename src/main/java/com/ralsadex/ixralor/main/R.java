package com.ralsadex.ixralor.main;

public final class R {
  private R() {
  }

  public static final class color {
    public static int tcast_red=2131100108;

    private color() {
    }
  }
  public static final class drawable {
    public static int bg_agreement_content=2131230920;

    public static int ic_launcher_background=2131231151;

    public static int ic_launcher_foreground=2131231152;

    private drawable() {
    }
  }
  public static final class id {
    public static int btn_agree=2131361950;

    public static int btn_disagree=2131361954;

    public static int card_container=2131361964;

    public static int guideline=2131362237;

    public static int splash_ad_container=2131363887;

    public static int splash_logo=2131363895;

    public static int tv_content=2131364054;

    public static int tv_title=2131364101;

    private id() {
    }
  }
  public static final class layout {
    public static int activity_agreement=2131558428;

    public static int activity_splash_ad=2131558431;

    private layout() {
    }
  }
  public static final class mipmap {
    public static int ic_launcher=2131623948;

    private mipmap() {
    }
  }
  public static final class string {
    public static int app_name=2131820575;

    private string() {
    }
  }
  public static final class style {
    public static int Theme_App=2131886543;

    public static int Theme_App_Splash=2131886544;

    private style() {
    }
  }
  public static final class xml {
    public static int apkpath=2132017155;

    public static int backup_rules=2132017156;

    public static int data_extraction_rules=2132017161;

    public static int network_security_config=2132017167;

    private xml() {
    }
  }
}
