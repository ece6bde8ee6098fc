/*
 * Holds four intent action strings as constants in a nested class, which is implicitly public and
 * static because it sits in an interface.
 */
package com.rentario.xinxin.app;

/**
 * 描述：后台服务事件接口
 */
public interface ServiceEvent {

    class Intent {
        public static final String PUSH = "cn.pritenix.qtl.push";
        public static final String MESSAGE = "cn.pritenix.qtl.message";
        public static final String EMPTY = "cn.pritenix.qtl.empty";
        public static final String ONLINE = "cn.pritenix.qtl.online";
    }
}
