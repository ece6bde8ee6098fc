/*
 * Keeps the logged-in user's session in one process-wide instance: identity and profile fields,
 * login and kick-off flags, a network-thread Looper and the ConfigManager. getInst creates the
 * instance on first use and returns the same object afterwards. init must run before
 * getConfigManager returns anything but null. setDatas fills most profile fields in one call,
 * while clear and onLogout reset only the uuid and the kick-off flag.
 */
package com.rentario.xinxin.app;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.rentario.xinxin.setting.ConfigManager;
import com.rentario.xinxin.util.CommonUitl;

public class CSession {
    //单例
    private static CSession sSession = null;

    /**
     * Null until init is called; each call to init builds and loads a new ConfigManager.
     */
    private ConfigManager mConfigManager;

    //用于网络线程消息循环
    private Looper mIoLooper;

    //UUID
    private String mUuid = "";

    //记录角色登陆状态(true 已登陆，false 未登陆)
    private boolean mIsLogined = false;
    //phone号
    private long phone;
    //性别
    private int mgender = 0;
    private String account;
    private String nickname;
    private String password;
    private String hxPwd;
    /**
     * Starts as an empty string rather than null; setHeadUrl and setDatas can replace it with any
     * value, null included.
     */
    private String mheadUrl = "";
    /**
     * Parsed by CommonUitl.string2Date in getAge; a null or empty value makes getAge return 0.
     */
    private String birthday;
    private int accountType;//账号登陆类型

    private String ticket;

    //用户是否被踢
    private boolean mKickOff = false;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public static final int TEST_DISTRICT_OPENAPPID = 10004;


    /**

     * 电信一区服务器

     */

    public static final int TELECOM_ONE_DISTRICT_OPENAPPID = 10005;


    /**

     * 网通一区服务器

     */

    public static final int NETCOM_ONE_DISTRICT_OPENAPPID = 10006;


    /**

     * 电信二区服务器

     */

    public static final int TELECOM_TWO_DISTRICT_OPENAPPID = 10007;

    /**
     * 测试机
     */

    public static final int COMMUNITY_OPENAPPID = 10008;


    private CSession() {}

    public static CSession getInst() {
        if (sSession == null)
            sSession = new CSession();

        return sSession;
    }
    
    /**
     * Replaces any earlier ConfigManager reference and calls postLoad on the new one, so a second
     * init drops the first instance.
     */
    public void init(Context context){
    	 mConfigManager  = new ConfigManager(context);
         mConfigManager.postLoad();
    }
    
    public String getHeadUrl(){
    	return mheadUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset birthday returns 0 without parsing;
     * otherwise the string passes through CommonUitl.string2Date and then CommonUitl.getAge.
     */
    public int getAge(){
        if(!TextUtils.isEmpty(birthday)){
            return CommonUitl.getAge(CommonUitl.string2Date(birthday));
        }else{
            return 0;
        }
    }

    public void setHeadUrl(String mHeadUrl){
    	this.mheadUrl = mHeadUrl;
    }

    public Looper getIoLooper() {
        return mIoLooper;
    }

    /**
     * Stored as given; getIoLooper returns null until this is called.
     */
    public void setIoLooper(Looper ioLooper) {
        this.mIoLooper = ioLooper;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public boolean isIsLogined() {
        return mIsLogined;
    }

    public void setIsLogined(boolean islogined) {
        this.mIsLogined = islogined;
    }

    public String getmNick() {
        return nickname;
    }

    public void setNick(String mNick) {
        this.nickname = mNick;
    }

    public int getGender() {
        return mgender;
    }

    public void setGender(int mGender) {
        this.mgender = mGender;
    }
    public void SetKickOff(boolean bKickOff){
    	this.mKickOff = bKickOff;
    }
    public long getPhone(){
    	return phone;
    }
    public void setPhone(long phone){
    	this.phone = phone;
    }
    public boolean GetKickOff(){
    	return mKickOff;
    }

    /**
     * Sets eight fields in one call; gender, account, accountType and the login and kick-off flags
     * keep their values.
     */
    public void setDatas(String uuid, long phone, String nick, String pass,String hxPwd, String headUrl, String ticket,String birthday) {
        this.phone = phone;
        this.ticket = ticket;
        this.mUuid = uuid;
        this.nickname = nick;
        this.password = pass;
        this.hxPwd = hxPwd;
        mheadUrl = headUrl;
        this.birthday = birthday;
    }

    public String getBirthday(){
        return birthday;
    }

    public void setBirthday(String birthday){
        this.birthday = birthday;
    }

    public String getTicket(){
        return ticket;
    }
    
    /**
     * Sets uuid to null rather than its initial "", so checks on it must handle both. Every other
     * field, mIsLogined included, keeps its value.
     */
    public void clear(){
       mUuid = null;
       mKickOff = false;
    }
    
    /**
     * Does exactly what clear does and nothing more.
     */
    public void onLogout(){
    	clear();
    }

    public String getPassword(){
        return password;
    }

    public ConfigManager getConfigManager() {
        return  mConfigManager;
    }

    public String getHxPwd() {
        return hxPwd;
    }

    public void setHxPwd(String hxPwd) {
        this.hxPwd = hxPwd;
    }

}
