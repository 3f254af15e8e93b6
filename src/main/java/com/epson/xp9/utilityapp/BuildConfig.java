package com.epson.xp9.utilityapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
