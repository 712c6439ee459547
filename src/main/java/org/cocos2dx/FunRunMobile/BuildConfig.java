package org.cocos2dx.FunRunMobile;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
