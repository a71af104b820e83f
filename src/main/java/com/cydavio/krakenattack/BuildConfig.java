package com.cydavio.krakenattack;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
