/*
 * Packs a Register's ten fields into one Bundle, each under a key equal to the field name, and
 * writes that Bundle to the Parcel. readFromParcel builds a new Register and copies each key back.
 * The two sides must use the same keys; the spelling "passwrod" matches the field name on both.
 */
package com.rentario.xinxin.login;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class Register$$Parceler implements Parceler<Register> {
    public void writeToParcel(Register object, Parcel parcel$ ) {
        Bundle bundle$ = new Bundle();
        bundle$.putInt("accountType",object.accountType);bundle$.putInt("authCode",object.authCode);bundle$.putLong("birthdate",object.birthdate);bundle$.putString("headUrl",object.headUrl);bundle$.putString("nickname",object.nickname);bundle$.putString("passwrod",object.passwrod);bundle$.putLong("phone",object.phone);bundle$.putInt("sex",object.sex);bundle$.putString("uid",object.uid);bundle$.putInt("xingzuo",object.xingzuo);parcel$.writeBundle(bundle$);
    }

    public Register readFromParcel(Parcel parcel$ ) {
        Register object = new Register();
        Bundle bundle$ = parcel$.readBundle();
        // Sets the app's class loader on the Bundle before any value is read from it.
        bundle$.setClassLoader(Register.class.getClassLoader());
        // A missing key yields 0 or null, which overwrites the defaults set in Register, such as
        // sex 1 and the empty password.
        object.accountType = bundle$.getInt("accountType");object.authCode = bundle$.getInt("authCode");object.birthdate = bundle$.getLong("birthdate");object.headUrl = bundle$.getString("headUrl");object.nickname = bundle$.getString("nickname");object.passwrod = bundle$.getString("passwrod");object.phone = bundle$.getLong("phone");object.sex = bundle$.getInt("sex");object.uid = bundle$.getString("uid");object.xingzuo = bundle$.getInt("xingzuo");return object;
    }

    public Register[] newArray(int size) {
        return new Register[size];
    }
}
