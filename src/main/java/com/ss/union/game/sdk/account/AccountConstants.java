/*
 * Compile-time constants that describe the account module build: a release build with debug off,
 * plus its package name, version code and version name.
 */
package com.ss.union.game.sdk.account;

public final class AccountConstants {
	
  public static final boolean DEBUG = false;
  
  public static final String PACKAGE_NAME = "com.ss.union.game.sdk.account";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "1.0.1.0";
}
