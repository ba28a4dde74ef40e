package com.peltabex.remote;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
