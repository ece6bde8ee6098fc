/*
 * Sends the user's location string to the server as a user-profile UploadLocation request, with
 * the session uuid and location both encoded as UTF-8 bytes. Nothing is sent when the uuid or the
 * network engine is null.
 */
package com.rentario.xinxin.util;

import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UploadLocationReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.NetworkEngine;
import com.rentario.xinxin.app.CSession;

import okio.ByteString;

public class UploadUtil {
	public static void updateLocation(String userlocation){
		if(CSession.getInst().getUuid()==null)
			return;
		int cmd = Business.CMD_USERPROFILE.getValue();
		int subcmd = (short)userprofile_subcmd_types.SUBCMD_UploadLocation.getValue();
		UploadLocationReq vr =new UploadLocationReq.Builder()
		.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
		.location(ByteString.encodeUtf8(userlocation)).build();
		Request.Builder reqb =new Request.Builder();
    	reqb.setExtension(Protocol.uploadLocationReq,vr);	
    	// The null last argument means no reply is handled here.
    	if(NetworkEngine.getInstance()!=null)NetworkEngine.getInstance().sendRequest(cmd, (short)subcmd,reqb.build(),null);
	}
}
