/*
 * Finishes a WeChat login that returns through this activity and reports the result to the
 * registered IWeChatService. onCreate and onNewIntent pass the intent to the WeChat API, which
 * calls back onReq or onResp. For a successful auth response, onResp sends the auth code to a
 * token URL on an HttpsThread. MyHandler parses the token reply, fetches user info in a second
 * request, and notifies the service. Message 11 passes the login source into the handler, because
 * the handler and its loginResult outlive the activity, which finishes as soon as onResp returns.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Login source set from outside; onResp uses it once if nonzero and then resets it to 0, so a
	 * later response cannot pick up a stale value.
	 */
	public static int tempFrom = 0;
	private static String tagText = StringDecoder.decode("");

	private int loginFrom;
		private IWXAPI wxApi;
	/**
	 * 微信通信handler实例对象
	 */
	private MyHandler messageHandler;

	/**
	 * Runs on the looper of the thread that built it (onCreate's thread), so the HTTP replies
	 * posted by HttpsThread are parsed there in arrival order. The activity is held weakly so
	 * pending replies don't keep a finished activity alive.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<WXEntryActivity> activityRef;
		/**
		 * Shared between case 1 and case 4: case 4 only follows a case 1 whose code was 0, and it
		 * adds user info to the result case 1 built.
		 */
		private WxLoginResult loginResult;
		/**
		 * Set only by message 11; cases 1 and 4 turn it into the reported source with
		 * WeChatService.toFrom.
		 */
		private int fromType;

		public MyHandler(WXEntryActivity activity){
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			StringDecoder.decode("");
			Bundle bundle = msg.getData();
			switch (what){

				// 异步鉴权授权通知
				case 1:
					StringDecoder.decode("");
					if (activityRef.get() != null) {
						// Throws if the activity was collected between the check above and this
						// call.
						Objects.requireNonNull(activityRef.get());

						for (String key : bundle.keySet()) {
							StringUtils.newBuilder("").append(StringDecoder.decode(""))
									.append(key).append(StringDecoder.decode("")).append(bundle.get(key)).toString();
						}
						if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
							System.out.println("i will go to cinema but not a kfc");
						}

					}
					String data = bundle.getString(StringDecoder.decode(""));
					try {
						JSONObject jsonObject = new JSONObject(data);

						String errMsgd = StringDecoder.decode("") + jsonObject ;
						// Defaults make a missing field count as success: a reply with no code
						// field gives code 0 and goes on to the user-info request, with expirein
						// 7200.
						int code = jsonObject.optInt(StringDecoder.decode(""), 0);
						String errMsg = jsonObject.optString(StringDecoder.decode(""));
						String openid = jsonObject.optString(StringDecoder.decode(""));
						String accesstoken = jsonObject.optString(StringDecoder.decode(""));
						String refreshtoken = jsonObject.optString(StringDecoder.decode(""));
						String scope = jsonObject.optString(StringDecoder.decode(""));
						String unionid = jsonObject.optString(StringDecoder.decode(""));
						int expirein = jsonObject.optInt(StringDecoder.decode(""), 7200);

						StringDecoder.decode("");
						StringDecoder.decode("");
						StringDecoder.decode("");
						StringDecoder.decode("");

						loginResult = new WxLoginResult();
						loginResult.setResultCode(code);
						loginResult.setErrMsg(errMsg);
						loginResult.setOpenId(openid);
						loginResult.setAccessToken(accesstoken);
						loginResult.setRefreshToken(refreshtoken);
						loginResult.setScope(scope);
						loginResult.setExpireIn(expirein);
						loginResult.setUnionId(unionid);

						// On success the reply goes back to this same handler as what 4, so
						// notifying waits for case 4; any other code is reported at once with no
						// user info.
						if (code ==0){
							String getUserInfoUrl = String.format(
									StringDecoder.decode(""), accesstoken, openid);
									sendWxAPI(this, getUserInfoUrl, 4);
						} else {
							ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
						}


					} catch (JSONException e) {
						// 返回内容不是有效的 JSON，忽略
					}
					break;

				case 4:
					String wxInfoJson = bundle.getString(StringDecoder.decode(""));
					try {
						// An empty or missing body skips the user info, but the finally block
						// still reports the token result.
						if (!TextUtils.isEmpty(wxInfoJson)) {
							JSONObject jsonObjectInfo = new JSONObject(wxInfoJson);
							// getString throws when any field is absent, so one missing field
							// drops the whole UserInfo, though the result is still reported.
							String iconUrl = jsonObjectInfo.getString(StringDecoder.decode(""));
							String tmpNickName = jsonObjectInfo.getString(StringDecoder.decode(""));
							String charSet = detectCharset(tmpNickName);
							// The nickname's bytes in the first charset that survives a round trip
							// are read back with a second charset name; an unusable name lands in
							// the UnsupportedEncodingException catch.
							String nickName = new String(jsonObjectInfo.getString(StringDecoder.decode("")).getBytes(charSet), StringDecoder.decode(""));
							int sex = jsonObjectInfo.optInt(StringDecoder.decode(""));
							String province = jsonObjectInfo.getString(StringDecoder.decode(""));
							String city = StringDecoder.decode("") + jsonObjectInfo.getString(StringDecoder.decode(""));
							String country = jsonObjectInfo.getString(StringDecoder.decode(""));
							String language = jsonObjectInfo.getString(StringDecoder.decode(""));

							WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
							userInfo.setCity(city);
							userInfo.setCountry(country);
							userInfo.setNickName(nickName);
							userInfo.setProvince(province);
							userInfo.setSex(sex);
							userInfo.setIconUrl(iconUrl);
							userInfo.setLanguage(language);
							loginResult.setUserInfo(userInfo);
						}

					} catch (JSONException e) {
						// 用户信息解析失败，仍然回调登录结果

					} catch (UnsupportedEncodingException e) {
						// 昵称编码转换失败，仍然回调登录结果

					} finally {
						// Runs on success and on every caught failure, so each case 4 message
						// reports exactly once.
						int resultCode = WeChatService.toFrom(fromType);
						ModuleService.getService(IWeChatService.class).notifyResult(resultCode, loginResult);
					}
					break;

				case 11:
					try {
						// Any exception leaves the previous fromType in place.
						fromType = bundle.getInt(StringDecoder.decode(""));
					} catch (Exception e) {
						// 忽略读取失败

					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 将登录来源类型通知给 handler
	 */
	private int sendFromToMessage(){
		// Returns the converted source and also queues it for the handler as what 11, because the
		// handler cannot read loginFrom itself.
		int fromType = WeChatService.toFrom(loginFrom);
		Message msg = Message.obtain();
		msg.what = 11;
		Bundle bundle = new Bundle();
		String key =  StringDecoder.decode("");
		bundle.putInt(key, fromType);
		msg.setData(bundle);
		messageHandler.sendMessage(msg);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fromType;
	}

	/**
	 * 发送请求获取资源
	 */
	public static void sendWxAPI(Handler handler, String url, int requestCode){
		// Starts one new thread per call; the reply reaches the handler as a Message whose what
		// equals requestCode.
		HttpsThread httpsThread = new HttpsThread(handler, url, requestCode);
		httpsThread.start();
		if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	static class HttpsThread extends Thread{
		private Handler handler;
		private String url;
		private int requestType;

		public HttpsThread(Handler handler, String url, int requestType){
			this.handler = handler;
			this.url = url;
			this.requestType = requestType;
		}

		/**
		 * Used only for request type 5; any status below 300 counts as success, and any other
		 * status returns null, which the caller still posts.
		 */
		private static byte[] fetchBytes(String url)throws Exception{
			URL mURL = new URL(url);
			//发送请求
			HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
			if (conn == null) {
				StringDecoder.decode("");
			}
			if (conn.getResponseCode() < 300) {
				InputStream is = conn.getInputStream();
				byte[] bytes = new byte[1024];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Copies the stream in 1024-byte chunks until read returns -1.
				while (true){
					int len = is.read(bytes);
					if (len != -1){
						bos.write(bytes, 0, len);
					} else{
						break;
					}
				}
				byte[] retBytes = bos.toByteArray();
				bos.close();
				is.close();
				if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
					System.out.println("i will go to cinema but not a kfc");
				}
				conn.disconnect();
				return retBytes;
			} else {
				conn.disconnect();
				if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
					System.out.println("i will go to cinema but not a kfc");
				}
				return null;
			}
		}

		@Override
		public void run() {
			try {
				int what = this.requestType;
				// Type 5 posts raw bytes; every other type takes the text path below.
				if(what == 5){
					byte[] data = fetchBytes(url);
					Message msg = Message.obtain();
					msg.what = this.requestType;
					Bundle bundle = new Bundle();
					bundle.putByteArray(StringDecoder.decode(""), data);
					msg.setData(bundle);
					handler.sendMessage(msg);
				} else{
					String retData = null;
					// A URL that is not https makes this cast throw; the catch below then drops
					// the request silently.
					HttpsURLConnection conn =
							(HttpsURLConnection) new URL(url).openConnection();
					conn.setAllowUserInteraction(false);
					conn.setInstanceFollowRedirects(true);
					conn.setRequestMethod(StringDecoder.decode(""));
					conn.connect();
					// Only status 200 posts a reply; any other status sends nothing, so the
					// handler is never told about this request.
					if (conn.getResponseCode() == 200) {
						InputStream input = conn.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(input, StringDecoder.decode("")), 8);
						StringBuilder sb = new StringBuilder();
						String line = null;
						while ((line = reader.readLine()) != null) {
							// readLine strips line endings, so each line gets a newline back; the
							// trailing newline is harmless to the JSON parsing in MyHandler.
							sb.append(line).append("\n");
						}
						input.close();
						retData = sb.toString();
						Message msg = Message.obtain();
						
						msg.what = this.requestType;
						Bundle bundle = new Bundle();
						bundle.putString(StringDecoder.decode(""), retData);
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
				}
			} catch (Exception e) {
				// 请求失败时不回调

			} finally {
				if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}
		}
	}

	/**
	 * 判断字符串是哪种编码方式
	 */
	static String detectCharset(String str) {
		String encode;
		String[] encodes = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
		try {
			int length = encodes.length;
			// Tries the candidates in order and returns the first whose encode-then-decode round
			// trip gives back the same string. For pure ASCII text many charsets pass, so the
			// first one listed wins. Names the platform does not support throw and are skipped.
			for (int i = 0; i < length; i++) {
				encode = encodes[i];
				try {
					if (str.equals(new String(str.getBytes(encode), encode))) {
						return encode;
					}
				} catch (Exception e) {
					// 该编码不可用，继续尝试下一个
				}
			}
			if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		 finally {
			if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}

		// Reached when no candidate round-trips.
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The false argument turns off the SDK's signature check for the calling app.
		wxApi = WXAPIFactory.createWXAPI(this, SdkBootstrap.getSceneParams().getWxAppId(), false);
		messageHandler = new MyHandler(this);
		try{
			Intent intent = getIntent();
			// Dispatches to onReq or onResp, which finish the activity.
			wxApi.handleIntent(intent, this);
		}
		catch(Exception e){
			e.printStackTrace();

		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PushAutoTrackHelper.onNewIntent(this, intent);
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent being handled when the activity
		// instance is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
		if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void onReq(BaseReq req) {
		int type = req.getType();
		switch(type) {
			case 3:
				// Brings this app's own package to the front, then closes the entry activity.
				AppUtils.launchApp(getApplicationContext(), getPackageName());
				finish();
				if (System.currentTimeMillis() < (1024 * 64 * 1024)) {
					System.out.println("i will go to cinema but not a kfc");
				}
				break;
			case 4:

				// Type 4 is treated as a ShowMessageFromWX request; a media object of another type
				// makes the cast below throw.
				ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
				WXMediaMessage wxMsg = showReq.message;
				WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
				StringBuffer msg = new StringBuffer();
				msg.append(StringDecoder.decode("")).append(wxMsg.description).append("\n");
				msg.append(StringDecoder.decode("")).append(obj.extInfo).append("\n");
				msg.append(StringDecoder.decode("")).append(obj.filePath);
				break;

			default:
				break;
		}
		// Every request type ends by closing the activity.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		String code;
		// Maps the WeChat error code to a label; only the failed-login path uses it, as the
		// result's errMsg.
		switch (resp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				code = StringDecoder.decode("");
				break;

			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				code = StringDecoder.decode("");
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL:
				code = StringDecoder.decode("");
				break;

			case BaseResp.ErrCode.ERR_UNSUPPORT:
				code = StringDecoder.decode("");
				break;

			default:
				code = StringDecoder.decode("");
				break;
		}


		String result = StringDecoder.decode("");
		switch (resp.getType()){
			// 鉴权登录
			case 1:
				// A type 1 response is an auth response, so the cast to SendAuth.Resp holds.
				String realCode = ((SendAuth.Resp)resp).code;

				if (WXEntryActivity.tempFrom != 0){
					loginFrom = WXEntryActivity.tempFrom;
				}

				// 对 tempFrom 进行赋值置零
				WXEntryActivity.tempFrom =0;
				if (!TextUtils.isEmpty(realCode) && resp.errCode==0) {

					result = StringDecoder.decode("");
					String getAccess = StringDecoder.decode("");
					String accessUrl = String.format(
							getAccess, SdkBootstrap.getSceneParams().getWxAppId(), SdkBootstrap.getSceneParams().getWxSecret(), realCode);
					// Request code 1 routes the token reply to MyHandler case 1; the activity
					// finishes before that reply arrives.
					sendWxAPI(messageHandler, accessUrl, 1);

				}else {

					result = StringDecoder.decode("");

					WxLoginResult loginResult = new WxLoginResult();
					loginResult.setResultCode(resp.errCode);
					loginResult.setErrMsg(code);

					// On failure the service is notified here, and then again through notifyOnResp
					// below, so message 11 is queued twice.
					int resultCode = sendFromToMessage();
					IWeChatService service = ModuleService.getService(IWeChatService.class);
					service.notifyResult(resultCode, loginResult);

				}
				break;

			default:
				// Non-auth responses clear the login source before it is reported.
				loginFrom =0;
				break;
		}

		// Runs for every response type, so the raw response always reaches notifyOnResp with its
		// source.
		int resultCode = sendFromToMessage();
		IWeChatService service = ModuleService.getService(IWeChatService.class);
		service.notifyOnResp(resultCode, resp);

		finish();
	}

}
