package mdc.gxsn.com.sortfielddatacollection;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mdc.gxsn.com.sortfielddatacollection_for_guangdong";
  public static final String BUILD_TYPE = "release";
  public static final int FLAVOR_VERSION_TYPE = 10;
  public static final String FLAVOR = "v10_guangdong";
  public static final int VERSION_CODE = 141;
  public static final String VERSION_NAME = "1.1.1";
}
