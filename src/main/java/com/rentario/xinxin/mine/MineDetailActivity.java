/*
 * Shows the profile carried in the "user_detail" extra (sex, nick, age, constellation, location
 * and photo album), lets the user edit it, and returns the same object from finish. Nick edits go
 * through SetNickNameActivity. The location is picked on a wheel dialog filled from city_map.json
 * and sent with UpdateHometown. A picture comes from the album or the camera, is cropped by
 * ImageCutActivity, and is uploaded through ImageUploadManager with a token that is fetched when
 * missing. Every album change is first built in lastAlbums, sent with UpdatePortraitWall, and
 * copied into userDetail by dataHander only when the server reports errcode 0.
 */
package com.rentario.xinxin.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.CityWheelAdapter;
import antistatic.spinnerwheel.adapters.ProvinceWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.NoScrollGridView;
import cn.pritenix.view.dialog.BottomLocationPickerDialog;
import cn.pritenix.view.dialog.HorizontalProgressDialog;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUploadPicTokenReq;
import com.net.protocol.GetUploadPicTokenRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.TOKEN_TYPE;
import com.net.protocol.UpdateHometownReq;
import com.net.protocol.UpdatePortraitWallReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.bean.CityDict;
import com.rentario.xinxin.domain.City;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.Province;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.photopicker.PhotoAlbumActivity;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.ImageUploadCallBack;
import com.rentario.xinxin.util.ImageUploadManager;
import com.rentario.xinxin.util.StringUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.common.ResourceUTils;
import com.rentario.xinxin.util.log.TMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class MineDetailActivity extends BaseActivity {

	@InjectView(R.id.table_pics)
	NoScrollGridView table_pics;
	@InjectView(R.id.tv_sex)
	TextView tv_sex;
	@InjectView(R.id.tv_nick)
	TextView tv_nick;
	@InjectView(R.id.tv_constellation)
	TextView tv_constellation;
	@InjectView(R.id.tv_location)
	TextView tv_location;
	@InjectView(R.id.tv_birthday)
	TextView tv_birthday;
	/**
	 * The request codes have distinct values (6, 2, 5, 4), so onActivityResult can tell which flow
	 * returned.
	 */
	final int REQUEST_EDIT_NICK = 6;
	static final int REQUEST_TAKE_PIC = 2;
	static final int REQUEST_OPEN_ALBUM = 5;
	static final int CUT_IMAGE = 4;
	/**
	 * Read from the intent in processLogic, changed in place by the edit flows, and handed back to
	 * the caller in finish.
	 */
	private UserDetail userDetail;
	private AlbumGridAdapter adapter;
	/**
	 * Keyed by province name. The order of the provinces list is the order of the province wheel,
	 * so a wheel index maps straight to a list index.
	 */
	private Map<String, List<City>> cityMap;
	private List<Province> provinces;
	private ProvinceWheelAdapter provinceWheelAdapter;
	private CityWheelAdapter cityWheelAdapter;
	private BottomLocationPickerDialog locationPickDialog;
    /**
     * Key of the upload in progress, set by upload2QINIU. It builds the picture URL on success and
     * lets the progress dialog's cancel button cancel that upload.
     */
    String key;
	private HorizontalProgressDialog myProgressDialog;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_mine_detail);
		ButterKnife.inject(this);
	}

	@Override
	protected void initHeadTitle() {
		setTitle("修改个人信息");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void processLogic() {
		// userDetail must be read first, because setData and setUpLocationPickDialog both
		// dereference it. setUpLocationPickDialog also makes sure location is non-null, which the
		// later location code relies on.
		userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
		setData();
		setUpLocationPickDialog();
		setupProgressDialog();
	}

	// upload progress dialog
	private void setupProgressDialog() {
		myProgressDialog = new HorizontalProgressDialog(context);
		myProgressDialog.setTitle("图片上传中....");
		myProgressDialog.setCancletext(getString(R.string.str_cancle));
		// The dialog is made non-cancelable, and its cancel button calls pCallback, which cancels
		// the upload by key.
		myProgressDialog.setCancelable(false);
		myProgressDialog.setCallback(pCallback);

	}

	private void setData() {
		// A sex value of 1 gives the male text and icon; any other value gives the female ones.
		String sexStr = userDetail.sex == 1 ? "男" : "女";
		Drawable sex = getResources().getDrawable(userDetail.sex == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
		// setCompoundDrawables draws a drawable only at its bounds, so the bounds are set to the
		// drawable's minimum size first.
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
		tv_sex.setCompoundDrawables(sex, null, null, null);

		tv_sex.setText(sexStr);
		tv_nick.setText(userDetail.nickName);
		Date birthday;
		// With no birthday, age stays 0 and constellation stays null, so the labels show "0岁" and
		// no text.
		int age = 0;
		String constellation = null;
		if (userDetail.birthday != null) {
			birthday = CommonUitl.string2Date(userDetail.birthday);
			age = CommonUitl.getAge(birthday);
			// Expects a "yyyy-MM-dd" string; for example "1995-08-23" gives month 8 and day 23 for
			// getConstellation. A part that is not a number makes Integer.valueOf throw
			// NumberFormatException.
			String[] items = userDetail.birthday.split("-");
			if (items.length == 3) {
				constellation = CommonUitl.getConstellation(Integer.valueOf(items[1]), Integer.valueOf(items[2]));
			}
		}
		tv_birthday.setText(String.format("%d岁", age));
		tv_constellation.setText(constellation);
		// The "province city" text is shown only when location exists and isValid passes;
		// otherwise "未设置" is shown.
		if (userDetail.location != null && userDetail.location.isValid()) {
			tv_location.setText(new StringBuilder(String.valueOf(userDetail.location.province)).append(" ").append(userDetail.location.city).toString());
		} else {
			tv_location.setText("未设置");
		}

		// The adapter is built once, with a null album replaced by an empty list. Later calls pass
		// userDetail.albums to setData as it is.
		if (adapter == null) {
			adapter = new AlbumGridAdapter(context, userDetail.albums == null ? new ArrayList<String>() : userDetail.albums, true, imageClickListener);
			table_pics.setAdapter(adapter);
		} else {
			adapter.setData(userDetail.albums);
			adapter.notifyDataSetChanged();
		}
	}

    private void setUpLocationPickDialog() {
		// Loads the province list and the province-to-cities map from the bundled asset.
		String json = ResourceUTils.loadJsonFromAsset(this, "json/city_map.json");
		CityDict dict = DataUtil.changeJsonToBean(json, CityDict.class);
		provinces = dict.provinceList;
		cityMap = dict.cityMap;
		// A missing location is replaced by an empty MyLocation so that getCurrentProvince,
		// getCurrentCity and the hometown reply can read and write its fields.
		if (userDetail.location == null) {
			userDetail.location = new MyLocation();
		}
		locationPickDialog = new BottomLocationPickerDialog(context);

		locationPickDialog.setTitle("请选择地区");
		locationPickDialog.setOkText(getString(R.string.str_ok));
		locationPickDialog.setCancelText(getString(R.string.str_cancle));
		locationPickDialog.setCityMap(cityMap);
		// When no province is stored, "北京市" is used only to choose the city list the city wheel
		// starts with.
		if (StringUtil.isEmpty(userDetail.location.province)) {
			currentProvince = "北京市";
		} else {
			currentProvince = userDetail.location.province;
		}

		if (provinceWheelAdapter == null) {
			provinceWheelAdapter = new ProvinceWheelAdapter(context, provinces);
		}
		locationPickDialog.setProvinceAdapter(provinceWheelAdapter);
		if (cityWheelAdapter == null) {
			cityWheelAdapter = new CityWheelAdapter(context, cityMap.get(currentProvince));
		}
		locationPickDialog.setOnLocationPickListener(onLocationPick);
		locationPickDialog.setCityAdapter(cityWheelAdapter);
		// Starts the wheels at the stored province and city, or at index 0 when either is not
		// found.
		locationPickDialog.setCurrentProvince(getCurrentProvince());
		locationPickDialog.setCurrentCity(getCurrentCity());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned nick updates the profile object, the application's global user and the label.
		if (requestCode == REQUEST_EDIT_NICK && resultCode == Activity.RESULT_OK) {
			String nickname = data.getStringExtra("nick_name");
			userDetail.nickName = nickname;
			MyApplication.getInst().user.nickName = nickname;
			tv_nick.setText(nickname);
		} else if (requestCode == REQUEST_OPEN_ALBUM && resultCode == Activity.RESULT_OK) {
			String photo = data.getStringExtra("photo");
			Intent intent = new Intent(getApplicationContext(), ImageCutActivity.class);
			intent.putExtra("path", photo);
			startActivityForResult(intent, CUT_IMAGE);

		} else if (REQUEST_TAKE_PIC == requestCode && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(getApplicationContext(), ImageCutActivity.class);
			intent.putExtra("path", currentImgPath);
			startActivityForResult(intent, CUT_IMAGE);
		} else if (requestCode == CUT_IMAGE && resultCode == Activity.RESULT_OK) {
			// The cropped file's path replaces currentImgPath, which upload2QINIU reads for the
			// upload.
			if (data != null) {
				currentImgPath = data.getStringExtra("path");
				doPicUpload(currentImgPath);
			}
		}
	}

	@Override
	public void finish() {
		// Every finish, including a back press, returns RESULT_OK with userDetail, so the caller
		// always gets the edits made here.
		Intent data = new Intent();
		data.putExtra("user_detail", userDetail);
		setResult(Activity.RESULT_OK, data);
		super.finish();
	}

	@OnClick({ R.id.layout_nick, R.id.layout_area })
	public void onClick(View v) {
		// Clicks within 500 ms of the last accepted click are ignored. lastClickTime starts at 0,
		// so the first click always passes.
		if (lastClickTime != 0 && System.currentTimeMillis() - lastClickTime < 500) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.layout_nick:
			startSetNickActivity();
			break;
		case R.id.layout_area:
			// The wheels are reset before each show because a successful hometown update may have
			// changed the stored location.
			locationPickDialog.setCurrentProvince(getCurrentProvince());
			locationPickDialog.setCurrentCity(getCurrentCity());
			locationPickDialog.show();
			break;
		}
	}

	void startSetNickActivity() {
		Intent intent = new Intent(this, SetNickNameActivity.class);
		intent.putExtra("nick_name", userDetail.nickName);
		startActivityForResult(intent, REQUEST_EDIT_NICK);
	}

	/**
	 * Linear search by name; returns 0, the first province, when the province is null or not in
	 * the list.
	 */
	int getCurrentProvince() {
		if (userDetail.location.province != null) {
			for (int i = 0; i < provinces.size(); i++) {
				Province p = provinces.get(i);
				if (p.name.equals(userDetail.location.province)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Looks up the city list by the stored province name and searches it by city name. Returns 0
	 * when either name is empty, the list is missing, or no city matches.
	 */
	int getCurrentCity() {
		if (TextUtils.isEmpty(userDetail.location.province) || TextUtils.isEmpty(userDetail.location.city)) {
			return 0;
		}

		List<City> cityList = cityMap.get(userDetail.location.province);
		if (cityList != null && cityList.size() > 0) {
			for (int i = 0; i < cityList.size(); i++) {
				City city = cityList.get(i);
				if (city.name.equals(userDetail.location.city)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * 头像处理
	 * 
	 * @param cutImagePath
	 */
	void doPicUpload(String cutImagePath) {
		// A cached, unexpired token is reused and the upload starts at once. Otherwise the token
		// is requested, and dataHander starts the upload when the token reply arrives.
		token = getToken();
		if (token == null) {
			progressDialog.show();
			requestToken();
		} else {
			upload2QINIU();
		}
	}

	private ImageToken getToken() {
		// Returns null both when no token was fetched yet and when isExpried reports true.
		return token != null && !token.isExpried() ? token : null;
	}

    /**
     * 从服务器获取token
     */
	private void requestToken() {
        // Asks for an upload-user-head token for the session's uuid; the reply is handled by
        // dataHander's token branch.
        progressDialog.show();
        GetUploadPicTokenReq.Builder tokenBuilder = new GetUploadPicTokenReq.Builder();
        tokenBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
            .tokenType(TOKEN_TYPE.TOKEN_TYPE_UploadUserHead.getValue());

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.setExtension(Protocol.getUploadPicTokenReq, tokenBuilder.build());
        sendRequest(Business.CMD_USERPROFILE.getValue(), (short) userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue(),
            reqBuilder.build(), dataHander);
    }
    
    /**
     * 修改地区
     * @param province
     * @param city
     */
	protected void uploadHomeTown(final String province,final String city) {
		// province and city are final because the reply handler writes them into userDetail only
		// after the server accepts them.
		UpdateHometownReq req = new UpdateHometownReq.Builder().city(ByteString.encodeUtf8(city))
				.province(ByteString.encodeUtf8(province))
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).build();
		progressDialog.show();
		Request request = new Request.Builder().setExtension(Protocol.updateHometownReq, req).build();
		sendRequest(Business.CMD_USERPROFILE.getValue(),
				userprofile_subcmd_types.SUBCMD_UpdateHometown.getValue(), request, new MessageHandler() {

					@Override
					public void onTimeout(XinXinMessage msg) {
						// Skips the dismiss when the activity is finishing, and otherwise runs it
						// through runOnUiThread.
						if (!isFinishing()) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
								}
							});
						}

					}

					@Override
					public void onMessage(final XinXinMessage msg) {
						if (!isFinishing()) {
							final Request req = (Request) msg.getData();
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
									if (req.errcode == 0) {
										userDetail.location.city = city;
										userDetail.location.province = province;
										// citycode and cityId are taken from the first city in the
										// province's list with a matching name. If none matches,
										// they keep their old values.
										List<City> cityList = cityMap.get(province);
										if (cityList != null) {
											for (City c : cityList) {
												if (c.name.equals(city)) {
													userDetail.location.citycode = c.code;
													userDetail.location.cityId = c.id;
													break;
												}
											}
										}
										tv_location.setText(String.format("%s %s",province,city));
									}else{
										// Shows the server's errmsg; userDetail.location stays as
										// it was.
										MyToast.show(req.errmsg.utf8());
									}
								}
							});

						}

					}

					@Override
					public boolean match(int command, int subcmd) {
						// Limits this handler to UpdateHometown replies, so it does not take
						// dataHander's messages.
						return (command == Business.CMD_USERPROFILE.getValue() && subcmd == userprofile_subcmd_types.SUBCMD_UpdateHometown.getValue());
					}

				});
	}

	void upload2QINIU() {
        // The key is the current time in milliseconds plus ".jpg", for example
        // "1234567890123.jpg". The same key later becomes the last part of the picture's URL.
        key = System.currentTimeMillis()+".jpg";
		myProgressDialog.setProgressMax(100);
		myProgressDialog.show();
		// token.token is dereferenced here, so this is called only from doPicUpload with a valid
		// token or right after the token reply sets it.
		ImageUploadManager.getInst().uploadImage(currentImgPath, token.token,key,imageUploadCallBack);
	}

	String currentImgPath = "";

	Uri currentImgUri = null;

	void generateImagePathAndUri() {
		// Without mounted external storage, currentImgPath and currentImgUri keep their old
		// values, which start as "" and null.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			currentImgPath = DirectoryUtil.imagecutCacheDirectory + System.currentTimeMillis() + ".jpg";
			currentImgUri = Uri.fromFile(new File(currentImgPath));
		}
	}

	private void openAlbum() {
		Intent intent = new Intent(getApplicationContext(), PhotoAlbumActivity.class);
		intent.putExtra("muti", false);
		startActivityForResult(intent, REQUEST_OPEN_ALBUM);
	}

	private String currentProvince;
	private long lastClickTime;
	private AlbumGridAdapter.OnImageClickListener imageClickListener = new AlbumGridAdapter.OnImageClickListener() {

		@Override
		public void onLongClick(final int position) {
			// Position 0 is the head picture; the position equal to the album size is the add
			// cell.
			if (userDetail.albums != null && userDetail.albums.size() > 0) {
				// the cell after the last image is the "add" button
				if (position == userDetail.albums.size()) {
					return;
				}
				// For the head picture, any sheet item leads to a delete, which is refused while
				// it is the only picture.
				if (position == 0) {
					ActionSheet.show(MineDetailActivity.this.context, null, MineDetailActivity.this.getResources().getStringArray(R.array.head_operation), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
							if (userDetail.albums.size() == 1) {
								MyToast.show("请保留一张头像哦~");
							} else {
								delImageAtIndex(position);
							}
						}
					});
				} else {
					ActionSheet.show(MineDetailActivity.this.context, null, MineDetailActivity.this.getResources().getStringArray(R.array.album_operation), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
							// For other pictures, the first sheet item moves the picture to the
							// head and any other item deletes it.
							if (itemPosition == 0) {
								setHeadImageAtIndex(position);
							} else {
								delImageAtIndex(position);
							}
						}
					});
				}

			}
		}

		@Override
		public void onClick(final int position) {
			// With an empty or null album, any cell opens the upload sheet. Otherwise the add cell
			// opens the sheet and a picture cell opens the viewer at its index.
			if (userDetail.albums != null && userDetail.albums.size() > 0) {

				if (position == userDetail.albums.size()) {
					showUploadImageSheet();
				} else {
					WishPic pic = new WishPic();
					pic.type = 0;
					pic.urlList = userDetail.albums;
					Intent intent = new Intent(getApplicationContext(), ShowImageActivity.class);
					intent.putExtra("index", position);
					intent.putExtra("KEY_WISH_PIC", pic);
					startActivity(intent);
				}
			} else {
				showUploadImageSheet();
			}

		}

		private void showUploadImageSheet() {
			ActionSheet.show(MineDetailActivity.this.context, null, MineDetailActivity.this.getResources().getStringArray(R.array.select_img_source), new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
					// Item 0 opens the album. Any other item sends a capture intent that writes
					// the photo to currentImgUri.
					if (itemPosition == 0) {
						openAlbum();
					} else {
						generateImagePathAndUri();
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, currentImgUri);
						startActivityForResult(intent, REQUEST_TAKE_PIC);
					}
				}
			});
		}
	};

	private BottomLocationPickerDialog.OnLocationPick onLocationPick = new BottomLocationPickerDialog.OnLocationPick() {

		@Override
		public void onLocationPick(int provinceIndex, int cityIndex) {
			// The indexes come from the wheels. The city list is looked up by the province name.
			// Local location fields change only after the server accepts the update.
			Province p = provinces.get(provinceIndex);
			// Assumes cityMap has an entry for every province in the list; a missing entry throws
			// NullPointerException here.
			City c = cityMap.get(p.name).get(cityIndex);
			progressDialog.show();
			uploadHomeTown(p.name,c.name);
		}
	};

	private ImageToken token;

	/**
	 * Handles three subcommands of CMD_USERPROFILE. The token reply stores the token and starts
	 * the upload. The portrait-wall reply commits lastAlbums. The location reply takes no action.
	 */
	MessageHandler dataHander = new MessageHandler() {

		@Override
		public void onTimeout(final XinXinMessage msg) {
			if (!isFinishing()) {
				// On any timeout the general progress dialog is closed. A portrait-wall timeout
				// also closes the upload dialog and shows a failure toast, leaving userDetail
				// unchanged.
				progressDialog.dismiss();

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
						if (msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue()) {
							myProgressDialog.dismiss();
							MyToast.show("头像修改失败，请稍后重试~");
						}
					}
				});
			}
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Request req = (Request) msg.getData();
						if (req.errcode == 0) {
							if (msg.getCmd() == Business.CMD_USERPROFILE.getValue() && msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue()) {
								TMLog.e("tag", "获取到令牌");
								progressDialog.dismiss();
								GetUploadPicTokenRsp rsp = req.getExtension(Protocol.getUploadPicTokenRsp);
								// Stores the server's token, its expire time, and the local time
								// it was received, for getToken's expiry check.
								token = new ImageToken();
								token.token = rsp.uploadHeadToken.utf8();
								token.tokenLifeTime = rsp.tokenExpireTime;
								token.tokenTime = System.currentTimeMillis();
								upload2QINIU();

							} else if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()
									&& msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue()) {
								myProgressDialog.dismiss();
								TMLog.e("tag", "上传图片到服务器成功：");
								// The head is the first entry of the new list, for example [b, c]
								// gives b; an empty list gives "".
								userDetail.headUrl = lastAlbums.size()>0?lastAlbums.get(0):"";
								userDetail.albums = lastAlbums;
								adapter.setData(lastAlbums);
								adapter.notifyDataSetChanged();
							} else if (msg.getCmd() == Business.CMD_USERPROFILE.getValue() && msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_UploadLocation.getValue()) {

							}
						} else {
							// A nonzero errcode shows tipmsg and keeps userDetail as it was;
							// lastAlbums is left uncommitted.
							MyToast.show(req.tipmsg.utf8());
							progressDialog.dismiss();
						}

					}
				});
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return (command == Business.CMD_USERPROFILE.getValue() && (subcmd == userprofile_subcmd_types.SUBCMD_GetUploadPicToken.getValue()
					|| subcmd == userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue() || subcmd == userprofile_subcmd_types.SUBCMD_UploadLocation.getValue()));
		}
	};

	/**
	 * Upload callbacks: progress moves the bar, timeout and failure close it with a toast, and
	 * success turns the key into a URL and adds it to the album.
	 */
	private ImageUploadCallBack imageUploadCallBack = new ImageUploadCallBack() {

		@Override
		public void onTimeOut(String picPath) {
			TMLog.e("tag", "图片上传到七牛超时:" + picPath);
			myProgressDialog.dismiss();
			MyToast.show("头像修改失败，请稍后重试~");
		}

		@Override
		public void onSuccess(String key, String picPath) {
			TMLog.e("tag", "图片上传到七牛成功");
			// The URL is the fixed image host followed by the key, for example the host plus
			// "1234567890123.jpg".
			String headUrl = "http://images.example/" + key;
			myProgressDialog.updateProgress(99);
			myProgressDialog.dismiss();
			addImage2Album(headUrl);
		}

		@Override
		public void onProgress(String picPath, int progress) {
			myProgressDialog.updateProgress(progress);
		}

		@Override
		public void onFailed(String picpath) {
			myProgressDialog.dismiss();
			MyToast.show("头像修改失败，请稍后重试~");
			TMLog.e("tag", "图片上传到七牛失败:" + picpath);
		}
	};

	private ArrayList<String> lastAlbums;
	private HorizontalProgressDialog.ProgressDialogCallBack pCallback = new HorizontalProgressDialog.ProgressDialogCallBack() {

		@Override
		public void onCancelButtonClick() {
			// key is null before the first upload; afterwards it is the key of the latest upload.
			if(key!=null){
				ImageUploadManager.getInst().cancel(key);
			}
		}
	};

	private void delImageAtIndex(final int position) {
		// A copy is used so userDetail.albums and headUrl stay unchanged until the server accepts.
		// Deleting index 0 promotes the next picture to head.
		lastAlbums = new ArrayList<String>();
		for (String url : userDetail.albums) {
			lastAlbums.add(url);
		}
		// The int overload removes by index. For example [a, b, c] with position 0 gives [b, c],
		// so b becomes the head.
		lastAlbums.remove(position);

		doUpdateAlbums();
	}

	/**
	 * Moves the chosen picture to the front and keeps the others in order. For example [a, b, c]
	 * with position 2 gives [c, a, b].
	 */
	private void setHeadImageAtIndex(final int position) {
		lastAlbums = new ArrayList<String>();
		for(int i=0;i<userDetail.albums.size();i++){
			if(i!=position){
				lastAlbums.add(userDetail.albums.get(i));
			}
		}
		lastAlbums.add(0, userDetail.albums.get(position));
		doUpdateAlbums();
	}

	/**
	 * Sends the first entry as the portrait URL and the whole list as JSON. dataHander copies
	 * lastAlbums into userDetail when the reply succeeds.
	 */
	private void doUpdateAlbums() {
		TMLog.e(TAG, "doUpdateAlbums");
		UpdatePortraitWallReq updateAblumReq = new UpdatePortraitWallReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.portraitUrl(ByteString.encodeUtf8(lastAlbums.size()>0?lastAlbums.get(0):"")).portraitWall(ByteString.encodeUtf8(DataUtil.changeBean2Json(lastAlbums))).build();
		Request request = new Request.Builder().setExtension(Protocol.updatePortraitWallReq, updateAblumReq).build();
		sendRequest(Business.CMD_USERPROFILE.getValue(), userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue(), request, dataHander);
	}

	/**
	 * The new URL goes to the end of a copy of the album. When the album was empty, it becomes
	 * index 0 and so the head.
	 */
	private void addImage2Album(String headUrl) {

		lastAlbums = new ArrayList<String>();
		if (userDetail.albums != null && userDetail.albums.size() > 0) {
			for (String url : userDetail.albums) {
				lastAlbums.add(url);
			}
		} 
		lastAlbums.add(headUrl);
		doUpdateAlbums();
	}
}
