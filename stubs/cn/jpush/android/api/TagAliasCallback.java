package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's TagAliasCallback: told the outcome of JPushInterface.setAlias; code 0 is
 * success, alias and tags are what was set.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
