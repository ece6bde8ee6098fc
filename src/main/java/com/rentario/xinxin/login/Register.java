/*
 * Registration details passed between screens as a Parcelable. Both parcel writing and CREATOR go
 * through Postman instead of hand-written field code.
 */
package com.rentario.xinxin.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

public class Register implements Parcelable {
    //授权码
    public int authCode;
    //用户昵称
    public String nickname;
    //星座
    public int xingzuo;
    //性别（1男 2女） 默认1 男
    public int sex = 1;
    //生日
    public long birthdate;
    //头像地址
    public String headUrl;

    public int accountType;
    public long phone;
    public String passwrod = "";
    public String uid;
    /**
     * Android reads Parcelable objects back through this static CREATOR field.
     */
    public static final Creator<Register> CREATOR = Postman.getCreator(Register.class);

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }
}
