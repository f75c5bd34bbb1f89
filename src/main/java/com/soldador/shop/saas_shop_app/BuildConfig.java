package com.soldador.shop.saas_shop_app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mitario.takeout";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.3";
  public static final int VERSION_CODE = 72;
}
