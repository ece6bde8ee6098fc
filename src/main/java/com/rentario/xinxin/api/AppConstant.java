/*
 * Collects app-wide constants: third-party login keys and endpoints, the authorization scope
 * string, and default server hosts and ports. As interface fields they are all implicitly public,
 * static and final.
 */
package com.rentario.xinxin.api;

public interface AppConstant{

    String WX_APP_ID="YOUR_WX_APP_ID";
    String WX_APP_SECRET="YOUR_WX_APP_SECRET";

    String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * 关于授权的权限
     */
    String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_APP_SECRET = "";

    /**
     * Ends with "code=", so the authorization code is appended directly to complete the request.
     */
    String wx_login_url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_LOGIN_SECRET&grant_type=authorization_code&code=";
    /**
     * Ends with "access_token=", so the token value goes directly on the end.
     */
    String wx_user_info = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    /**
     * final fixes only the array reference, so its elements can still be reassigned at runtime.
     * serIp holds the same value as the first entry.
     */
    public static String[] defaultSevAdd = {"203.0.113.10", "203.0.113.11","203.0.113.12"};

    public static int serPort = 8401;
    public static String serIp = "203.0.113.10";
    public static String serAd = "balanceserver";

    /**
     * Three ports, the same count as defaultSevAdd; serPort is not among them.
     */
    public static int[] defaultSevPort = {8082, 8083,8084};

    public static String offical_chat_uid = "xinxin_officialChat";

}
