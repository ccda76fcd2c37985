package com.facebook.ads;

public final class R {
  public static final class style {
    public static final int Theme_IAPTheme = 0x7f0c00b6;
  }

  /** Fields for string Resources.
   */
  public static final class string {
    public static final int accept=0x7f0b0010;
    public static final int common_google_play_services_api_unavailable_text=0x7f0b0024;
    public static final int common_google_play_services_enable_button=0x7f0b0025;
    public static final int common_google_play_services_enable_text=0x7f0b0026;
    public static final int common_google_play_services_enable_title=0x7f0b0027;
    public static final int common_google_play_services_install_button=0x7f0b0028;
    public static final int common_google_play_services_install_text_phone=0x7f0b0029;
    public static final int common_google_play_services_install_text_tablet=0x7f0b002a;
    public static final int common_google_play_services_install_title=0x7f0b002b;
    public static final int common_google_play_services_invalid_account_text=0x7f0b002c;
    public static final int common_google_play_services_invalid_account_title=0x7f0b002d;
    public static final int common_google_play_services_network_error_text=0x7f0b002e;
    public static final int common_google_play_services_network_error_title=0x7f0b002f;
    public static final int common_google_play_services_notification_ticker=0x7f0b0030;
    public static final int common_google_play_services_sign_in_failed_text=0x7f0b0035;
    public static final int common_google_play_services_sign_in_failed_title=0x7f0b0036;
    public static final int common_google_play_services_unknown_issue=0x7f0b0037;
    public static final int common_google_play_services_unsupported_text=0x7f0b0038;
    public static final int common_google_play_services_unsupported_title=0x7f0b0039;
    public static final int common_google_play_services_update_button=0x7f0b003a;
    public static final int common_google_play_services_update_text=0x7f0b003b;
    public static final int common_google_play_services_update_title=0x7f0b003c;
    public static final int common_google_play_services_updating_text=0x7f0b003d;
    public static final int common_google_play_services_updating_title=0x7f0b003e;
    public static final int common_open_on_phone=0x7f0b0040;
    public static final int common_signin_button_text=0x7f0b0041;
    public static final int common_signin_button_text_long=0x7f0b0042;
    public static final int create_calendar_message=0x7f0b0043;
    public static final int create_calendar_title=0x7f0b0044;
    public static final int decline=0x7f0b0045;
    public static final int store_picture_message=0x7f0b0049;
    public static final int store_picture_title=0x7f0b004a;
  }

  /** Fields for drawable.
   */
  public static final class drawable {
    public static final int common_full_open_on_phone=0x7f020050;
    public static final int common_ic_googleplayservices=0x7f020065;
  }

  /** Fields for color.
   */
  public static final class color {
    public static final int common_action_bar_splitter=0x7f070020;
  }

  public static final class raw {
  }

  /** Fields for integer Resources.
   */
  public static final class integer {
    public static final int google_play_services_version=0x7f0a0001;
  }

  /** Fields for id.
   */
  public static final class id {
    public static final int adjust_height=0x7f090016;
    public static final int adjust_width=0x7f090017;
    public static final int none=0x7f09000e;
  }

  /** Fields for styleable.
   */
  public static final class styleable {
    public static final int[] AdsAttrs = {
      0x7f01001f, 0x7f010020, 0x7f010021
    };
    /**
          <p>This symbol is the offset where the {@link com.facebook.ads.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSize = 0;
    /**
          <p>This symbol is the offset where the {@link com.facebook.ads.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adSizes = 1;
    /**
          <p>This symbol is the offset where the {@link com.facebook.ads.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
     */
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] LoadingImageView = {
      0x7f01002e, 0x7f01002f, 0x7f010030
    };
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_circleCrop = 2;
  }

  /** Fields for attr.
   */
  public static final class attr {
    public static final int adSize=0x7f01001f;
    public static final int adSizes=0x7f010020;
    public static final int adUnitId=0x7f010021;
    public static final int circleCrop=0x7f010030;
    public static final int imageAspectRatio=0x7f01002f;
    public static final int imageAspectRatioAdjust=0x7f01002e;
  }
}
