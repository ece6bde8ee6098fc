// Stand-in for the EaseMob chat SDK's MessageBody: what an EMMessage carries (text, picture,
// voice, command).
package com.easemob.chat;

public abstract class MessageBody {
}
