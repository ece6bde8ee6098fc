/*
 * Part of the stand-in for the app server: accounts, check codes, sign-in, heartbeat, user info and
 * upload tokens, answered from the store. Check codes that the real server would send by SMS are made
 * at random and written to the log, where a person trying the app reads them.
 */
package standin.server;

import com.easemob.chat.ChatServer;
import com.net.protocol.Business;
import com.net.protocol.ChangePasswdReq;
import com.net.protocol.ChangePasswdRsp;
import com.net.protocol.GetForgetPasswdCheckCodeReq;
import com.net.protocol.GetForgetPasswdCheckCodeRsp;
import com.net.protocol.GetRegisterCheckCodeReq;
import com.net.protocol.GetRegisterCheckCodeRsp;
import com.net.protocol.GetUploadPicTokenReq;
import com.net.protocol.GetUploadPicTokenRsp;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.LoginAndRegOnlineReq;
import com.net.protocol.LoginAndRegOnlineRsp;
import com.net.protocol.Protocol;
import com.net.protocol.RegAndLoginAndOnlineReq;
import com.net.protocol.RegAndLoginAndOnlineRsp;
import com.net.protocol.RegLogin_subcmd_types;
import com.net.protocol.SendCheckCodeReq;
import com.net.protocol.SendCheckCodeRsp;
import com.net.protocol.SendHeartBeatsReq;
import com.net.protocol.SendHeartBeatsRsp;
import com.net.protocol.UserInfo;
import com.net.protocol.userprofile_subcmd_types;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Call.bytes;
import static standin.server.Call.fail;
import static standin.server.Call.text;

public class Accounts {
	static final SecureRandom RANDOM = new SecureRandom();
	static final long TICKET_LIFE_TIME = 7L * 24 * 3600 * 1000;
	static final long TOKEN_LIFE_SECONDS = 3600;

	public static class User {
		public String id;
		public int accountType;
		public String account;
		public long phone;
		/** Null until the first sign-in: registering carries no password in this protocol. */
		public String password;
		public String hxpwd;
		public String ticket;
		public String nickname = "";
		public int gender;
		public String birthday = "";
		public String signature = "";
		public String portraitUrl = "";
		public List<String> portraitWall = new ArrayList<String>();
		public String province = "";
		public String city = "";
		public String cityCode = "";
		public String address = "";
		public double latitude;
		public double longitude;
		public long latestOnlineTime;
	}

	public static class Data {
		public int nextId = 10001;
		public Map<String, User> users = new LinkedHashMap<String, User>();
		/** "reg:<phone>" / "reset:<phone>" -> the code last sent. */
		public Map<String, Integer> codes = new HashMap<String, Integer>();
		/** Phones whose register code has been checked. */
		public List<Long> verified = new ArrayList<Long>();
		/** Upload token -> its expiry (ms). */
		public Map<String, Long> uploadTokens = new HashMap<String, Long>();

		public User byId(String id) {
			return users.get(id);
		}

		public User byAccount(String account) {
			for (User u : users.values()) {
				if (u.account.equals(account)) {
					return u;
				}
			}
			return null;
		}

		/** Creates an account for a phone number, as registering does, with a chat account of its own. */
		public User add(long phone, String password, String nickname) {
			if (byAccount(String.valueOf(phone)) != null) {
				throw fail(1, "该手机号已注册");
			}
			User u = new User();
			u.id = String.valueOf(nextId++);
			u.phone = phone;
			u.account = String.valueOf(phone);
			u.password = password;
			u.nickname = nickname == null ? "" : nickname;
			u.hxpwd = randomText(12);
			users.put(u.id, u);
			ChatServer.createAccount(chatName(u), u.hxpwd);
			return u;
		}

		public int newCode(String purpose, long phone) {
			int code = 1000 + RANDOM.nextInt(9000);
			codes.put(purpose + ":" + phone, code);
			StandInServer.log("check code for " + phone + " (" + purpose + "): " + code);
			return code;
		}

		/** The code is used up when it matches. */
		public void useCode(String purpose, long phone, int code) {
			Integer sent = codes.get(purpose + ":" + phone);
			if (sent == null || sent.intValue() != code) {
				throw fail(2, "验证码错误");
			}
			codes.remove(purpose + ":" + phone);
		}
	}

	/** The user's name on the chat service, as the app signs in there. */
	public static String chatName(User u) {
		return "run_" + u.id;
	}

	static String randomText(int length) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** The user the request speaks for; an unknown one is refused. */
	public static User user(Call call, String id) {
		User u = call.store.part(Data.class).byId(id);
		if (u == null) {
			throw fail(3, "用户不存在");
		}
		return u;
	}

	public static UserInfo info(Store store, User u) {
		Relations relations = store.part(Relations.class);
		return new UserInfo.Builder()
				.userID(bytes(u.id))
				.nickname(bytes(u.nickname))
				.birthday(bytes(u.birthday))
				.signature(bytes(u.signature))
				.gender(u.gender)
				.portraitUrl(bytes(u.portraitUrl))
				.portraitWall(bytes(new com.google.gson.Gson().toJson(u.portraitWall)))
				.currCityCode(bytes(u.cityCode))
				.currCity(bytes(u.city))
				.currProvince(bytes(u.province))
				.currAdress(bytes(u.address))
				.longitude(u.longitude)
				.latitude(u.latitude)
				.latestOnlineTime(u.latestOnlineTime)
				.followCount(relations.following(u.id).size())
				.followerCount(relations.followers(u.id).size())
				.visitorCount(relations.visitors(u.id).size())
				.build();
	}

	private static void signIn(User u) {
		u.ticket = randomText(24);
		u.latestOnlineTime = System.currentTimeMillis();
	}

	void register(StandInServer server) {
		final int login = Business.CMD_LOGIN.getValue();
		final int regLogin = Business.CMD_RegLogin.getValue();
		final int profile = Business.CMD_USERPROFILE.getValue();

		server.on(login, 3, new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendHeartBeatsReq req = call.in(Protocol.heartsReq);
				User u = call.store.part(Data.class).byId(text(req.userID));
				if (u != null) {
					u.latestOnlineTime = System.currentTimeMillis();
				}
				call.out(Protocol.heartsRsp, new SendHeartBeatsRsp.Builder().userID(req.userID)
						.currServerTime(System.currentTimeMillis()).build());
			}
		});

		server.on(login, 4, new Call.Handler() {
			@Override
			public void handle(Call call) {
				LoginAndRegOnlineReq req = call.in(Protocol.loginAndRegOnlineReq);
				User u = call.store.part(Data.class).byAccount(text(req.account));
				if (u == null) {
					throw fail(4, "该账号不存在");
				}
				String pwd = text(req.pwd);
				if (u.password == null && pwd.length() > 0) {
					u.password = pwd;
				} else if (u.password == null || !u.password.equals(pwd)) {
					throw fail(5, "密码错误");
				}
				signIn(u);
				call.out(Protocol.loginAndRegOnlineRsp, new LoginAndRegOnlineRsp.Builder()
						.accountType(u.accountType).account(bytes(u.account)).userID(bytes(u.id))
						.ticket(bytes(u.ticket)).ticketLifeTime(TICKET_LIFE_TIME).encrykey(bytes(""))
						.huanxinPwd(bytes(u.hxpwd)).serverTime(System.currentTimeMillis())
						.userInfo(info(call.store, u)).build());
			}
		});

		server.on(login, 6, new Call.Handler() {
			@Override
			public void handle(Call call) {
				RegAndLoginAndOnlineReq req = call.in(Protocol.regAndLoginAndOnlineReq);
				Data data = call.store.part(Data.class);
				long phone = Long.parseLong(text(req.account));
				if (!data.verified.contains(phone)) {
					throw fail(2, "请先验证手机号");
				}
				User u = data.add(phone, null, text(req.nickName));
				data.verified.remove(Long.valueOf(phone));
				u.accountType = req.accountType;
				u.gender = req.gender == null ? 0 : req.gender;
				u.birthday = text(req.birthday);
				u.portraitUrl = text(req.portraitUrl);
				if (u.portraitUrl.length() > 0) {
					u.portraitWall.add(u.portraitUrl);
				}
				signIn(u);
				call.out(Protocol.regAndLoginAndOnlineRsp, new RegAndLoginAndOnlineRsp.Builder()
						.userID(bytes(u.id)).accountType(u.accountType).account(bytes(u.account))
						.huanxinPwd(bytes(u.hxpwd)).ticket(bytes(u.ticket)).ticketLifeTime(TICKET_LIFE_TIME)
						.encrykey(bytes("")).serverTime(System.currentTimeMillis())
						.userInfo(info(call.store, u)).build());
			}
		});

		server.on(regLogin, RegLogin_subcmd_types.SUBCMD_GetRegisterCheckCode.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetRegisterCheckCodeReq req = call.in(Protocol.getRegisterCheckCodeReq);
				Data data = call.store.part(Data.class);
				if (data.byAccount(String.valueOf(req.phonenum)) != null) {
					throw fail(1, "该手机号已注册");
				}
				data.newCode("reg", req.phonenum);
				call.out(Protocol.getRegisterCheckCodeRsp, new GetRegisterCheckCodeRsp.Builder().phonenum(req.phonenum).build());
			}
		});

		server.on(Business.CMD_REGISTER.getValue(), 2, new Call.Handler() {
			@Override
			public void handle(Call call) {
				SendCheckCodeReq req = call.in(Protocol.sendCheckCodeReq);
				Data data = call.store.part(Data.class);
				data.useCode("reg", req.phonenum, req.checkCode);
				if (!data.verified.contains(req.phonenum)) {
					data.verified.add(req.phonenum);
				}
				call.out(Protocol.sendCheckCodeRsp, new SendCheckCodeRsp.Builder().phonenum(req.phonenum).checkCode(req.checkCode).build());
			}
		});

		server.on(regLogin, RegLogin_subcmd_types.SUBCMD_GetForgetPasswdCheckCode.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetForgetPasswdCheckCodeReq req = call.in(Protocol.getForgetPasswdCheckCodeReq);
				Data data = call.store.part(Data.class);
				if (data.byAccount(String.valueOf(req.phonenum)) == null) {
					throw fail(1, "该手机号未注册");
				}
				data.newCode("reset", req.phonenum);
				call.out(Protocol.getForgetPasswdCheckCodeRsp, new GetForgetPasswdCheckCodeRsp.Builder().phonenum(req.phonenum).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_ChangePasswd.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				ChangePasswdReq req = call.in(Protocol.changePasswdReq);
				Data data = call.store.part(Data.class);
				User u = data.byAccount(String.valueOf(req.phoneNum));
				if (u == null) {
					throw fail(4, "该手机号未注册");
				}
				int code;
				try {
					code = Integer.parseInt(text(req.checkCode).trim());
				} catch (NumberFormatException e) {
					throw fail(2, "验证码错误");
				}
				data.useCode("reset", req.phoneNum, code);
				u.password = text(req.newPasswd);
				call.out(Protocol.changePasswdRsp, new ChangePasswdRsp.Builder().build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetUserInfoReq req = call.in(Protocol.getUserInfoReq);
				User dest = user(call, text(req.destUserID));
				if (!text(req.userID).equals(dest.id)) {
					call.store.part(Relations.class).visit(text(req.userID), dest.id);
				}
				call.out(Protocol.getUserInfoRsp, new GetUserInfoRsp.Builder().userID(req.userID)
						.destUserID(req.destUserID).userInfo(info(call.store, dest)).build());
			}
		});

		server.on(profile, userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue(), new Call.Handler() {
			@Override
			public void handle(Call call) {
				GetUploadPicTokenReq req = call.in(Protocol.getUploadPicTokenReq);
				String token = randomText(32);
				call.store.part(Data.class).uploadTokens.put(token, System.currentTimeMillis() + TOKEN_LIFE_SECONDS * 1000);
				call.out(Protocol.getUploadPicTokenRsp, new GetUploadPicTokenRsp.Builder().userID(req.userID)
						.uploadHeadToken(bytes(token)).tokenExpireTime(TOKEN_LIFE_SECONDS).tokenType(req.tokenType).build());
			}
		});
	}
}
