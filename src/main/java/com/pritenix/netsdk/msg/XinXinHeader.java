/*
 * Holds the fields of a fixed-size message header as public mutable fields, with setters, a
 * field-by-field copy constructor and a shallow clone for making an independent header to edit;
 * XinXinMessage pairs one of these with a request body.
 */
package com.pritenix.netsdk.msg;

public class XinXinHeader implements Cloneable {

	public static byte Android_Server_Proto = 1;

	public static byte Server_Server_Proto = 2;

	public static byte IOS_Server_Proto = 3;

	public static final int ZIP_THRESHOLD = 1024;

	/**
	 * Starts at 1, the same value Android_Server_Proto is initialised with; setTag overrides it.
	 */
	public byte tag=1;

	public int commandId;

	public short subCmd;
	
	public String seq;

	// 是否压缩消息
	public byte isZipped;

	public short encryptLen;

	// 原始长度
	public int originalLen;

	// 随机数
	public long randomNum;
	
	public long extend;
	
	
	 /**
	  * A constant 34 bytes that is not computed from the fields below, so it does not follow
	  * changes to them.
	  */
	 public static int getHeaderLen(){
		 // fixed header size in bytes
		 return 34;
	 }


	public void setTag(byte tag) {
		this.tag = tag;
	} 

	

	/**
	 * Shallow copy through Object.clone, so seq is shared between the two headers. Because the
	 * class implements Cloneable, Object.clone does not throw here, so the catch is not reached
	 * and null is not returned.
	 */
	public XinXinHeader clone(){
		XinXinHeader clone=null;
		try {
			clone = (XinXinHeader)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
	
	
	public XinXinHeader(){}

	/**
	 * length is stored as originalLen; tag keeps its default of 1 and every other field stays zero
	 * or null.
	 */
	public XinXinHeader(int commandId, short subCmd, String seq, int length) {
		this.commandId = commandId;
		this.subCmd=subCmd;
		this.seq = seq;
		this.originalLen = length;
	}

	/**
	 * Copies all nine instance fields one by one, giving the same result as clone without its
	 * exception path.
	 */
	public XinXinHeader(XinXinHeader header) {
		this.tag = header.tag;
		this.commandId = header.commandId;
		this.subCmd=header.subCmd;
		this.seq=header.seq;
		this.isZipped=header.isZipped;
		this.encryptLen=header.encryptLen;
		this.originalLen=header.originalLen;
		this.randomNum=header.randomNum;
		this.extend=header.extend;
	}
	
	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	
	public void setSubCmd(short subCmd){
		this.subCmd=subCmd;
	}

	public void setLength(int length) {
		this.originalLen = length;
	}
	
	/**
	 * The int is widened to long with its sign kept, so -1 becomes -1L.
	 */
	public void setExtend(int ex) {
		this.extend = ex;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("header [");
		sb.append("tag=").append(tag);
		sb.append(extend);
		sb.append(",commandId=").append(commandId);
		sb.append(",subCmd=").append(subCmd);
		sb.append(",seq = ").append(seq);
		sb.append(",originalBodylength=").append(originalLen);
		sb.append("]");
		return sb.toString();
	}
}
