/*
 * Has no fields, so only its class tells this event apart.
 */
package com.rentario.xinxin.chat;

public class NewSessionMsgEvent {
    public NewSessionMsgEvent(){
        
    }
}
