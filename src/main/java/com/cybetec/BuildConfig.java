package com.cybetec;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cybetec.emb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "paloalto";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "3.0.0";
  public static final boolean HTML_APP = false;
  public static final boolean PDF = false;
  public static final String KIDOZ_TOKEN = null;
  public static final boolean PAYPAL = false;
  public static final boolean WORK_OFFLINE = false;
  public static final TemplateMode TEMPLATE = TemplateMode.PUBLISHED;
  public static final String KIDOZ_ID = null;
  public static final String RADAEE_COMPANY = null;
  public static final String RADAEE_MAIL = null;
  public static final String RADAEE_KEY = null;
  public static final boolean OPEN_IN_PORTRAIT = false;
  public static final boolean NOTIFICATION_MULT = false;
  public static final String NOTIFICATION_COLOR = "#659e90";
  public static final String FLURRY = null;
  public static final String SINCH_APP_KEY = null;
  public static final String SINCH_APP_SECRET = null;
  public static final String SINCH_USER_ID = null;
  public static final String BILLING_KEY = null;
  public static final String PATH_CELL = "emb/emb/9fe586e2-d9e0-4ddf-a646-92cc060b1a39/1";
  public static final String PATH_PAD = "emb/emb/399d7a06-ae79-49f2-b5ac-c647556ba76b/1";
  public static final String SERVER = "il1.appserver.example";
}
