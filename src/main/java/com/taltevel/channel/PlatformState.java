/*
 * Adapts the plugin's init, login, logout, pay, exit and player-info calls onto an IGPApi SDK
 * object, translating SDK result codes into Listener callbacks and PluginInterface notifications.
 * One shared instance holds the IGPApi, which is assigned only inside init's asynchronous factory
 * callback. The other methods dereference mIGPApi, so init must finish first. Each operation runs
 * on the main thread before touching the SDK. Pay reads role and server data from User and stores
 * the rounded amount in the public money field.
 */
package com.taltevel.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.taltevel.helper.Listener;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.collect.Login;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.utils.Helper;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.math.BigDecimal;

public class PlatformState {
	
	/**
	 * The instance is created on the first getInstance call, and that null check has no locking.
	 */
	private static PlatformState _instanceSingle = null;
	private IGPApi mIGPApi = null;
	
	/**
	 * 商品金额（保留两位小数）
	 */
	public Float money ;
	
	private Activity mActivity;

	public static PlatformState getInstance() {
		if (_instanceSingle == null) {
			_instanceSingle = new PlatformState();
		}
		return _instanceSingle;
	}

	public void init(final Activity activity, final Listener.InitListener listener) {
		Logger.d("Call init method.");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity is stored before the factory call because the factory callback uses
				// mActivity for onCreate.
				mActivity = activity;
				String appKey = Helper.getMeteDataByKey(activity, "AppKey");
				String appId = Helper.getMeteDataByKey(activity, "AppId");
				Logger.i("appKey="+appKey +", AppId="+appId);
				// mIGPApi is assigned only inside this callback. The callback then turns SDK
				// logging off, calls onCreate and registers the inner-event observer before
				// InitSdk runs.
				GPApiFactory.getGPApiForMarshmellow(mActivity, new Callback() {
					
					@Override
					public void onCallBack(IGPApi igpApi) {
						mIGPApi = igpApi;
						mIGPApi.setLogOpen(false);
						mIGPApi.onCreate(mActivity);
						Logger.i("sdkVersion="+mIGPApi.getVersion());
						// SDK-initiated logout and account switches are reported through the init
						// listener. A switch reads the new uin and token from the SDK and also
						// notifies PluginInterface of a login success.
						mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
							@Override
							public void onSdkLogout() {
								listener.onLogoutSuccess();
							}
							@Override
							public void onSdkSwitchAccount() {
								String uid = mIGPApi.getLoginUin();
								String token = mIGPApi.getLoginToken();
								AuthInfo authInfo = new AuthInfo(uid, token);
								listener.onSwitchAccountSuccess(authInfo);
								PluginInterface.getInstance().notifyLoginSuccess(authInfo);
							}
						});
						
						InitSdk(activity, appId, appKey, listener);
					}
				});
			}
		});

	}

	protected void InitSdk(Activity activity, final String appId,
			String appKey, final Listener.InitListener listener) {
		mIGPApi.initSdk(activity, appId, appKey, new IGPSDKInitObsv() {
			@Override
			public void onInitFinish(GPSDKInitResult result) {
				Logger.i("GPSDKInitResult mInitErrCode="+result.mInitErrCode);
				// Codes 0 to 3 map to success or to a failure message. Any other code reaches
				// neither callback, so the listener hears nothing.
				switch (result.mInitErrCode) {
				case 0:
					Logger.i("init finish");
					InitInfo initInfo = new InitInfo(false, true);
					listener.onInitSuccess(initInfo);
					break;
				case 1:
					Logger.i("init network error");
					listener.onInitFailed("init network error");
					break;
				case 2:
					Logger.i("gp init configuration error");
					listener.onInitFailed("gp init configuration error");
					break;
				case 3:
					Logger.i("gp init need update");
					listener.onInitFailed("gp init need update");
					break;
				}
			}
		});
	}


	public void login(final Activity activity, final LoginParams loginParams, final Listener.LoginListener listener) {
		// The before-login notification is sent on the calling thread, ahead of the main-thread
		// post, so it fires even when the network check then fails.
		PluginInterface.getInstance().notifyLoginBefore(loginParams);
		
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				
				// With no network the listener gets the failure, but Login.loginEvent and
				// notifyLoginFailed are called only for SDK errors below.
				if (!Helper.isNetworkAvailable(activity)) {
					listener.onloginFailed("网络不可用");
					return;
				} else {
					mIGPApi.login(activity, new IGPUserObsv() {
						@Override
						public void onFinish(GPUserResult result) {
							// Token and uin are read whatever the result, but they are used only
							// when mErrCode is 0. Any other code is passed on as its decimal
							// string, so 7 becomes "7".
							String token = mIGPApi.getLoginToken();
							String uid = mIGPApi.getLoginUin();
							if (result.mErrCode == 0) {
								AuthInfo authInfo = new AuthInfo(uid,token);
								listener.onLoginSuccess(authInfo);
								Login.loginEvent("1", User.gameId, "login success");
								PluginInterface.getInstance().notifyLoginSuccess(authInfo);
							} else {
								listener.onloginFailed(String.valueOf(result.mErrCode));
								Login.loginEvent("0", User.gameId, String.valueOf(result.mErrCode));
								PluginInterface.getInstance().notifyLoginFailed(String.valueOf(result.mErrCode));
							}
						}
					});
				}
			}
		});
	}

	public void logout(final Activity activity, final Listener.LogoutListener listener) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {

				Logger.i("Execute logout mothed.");
				// Success is reported right after logout is called, without waiting for any SDK
				// confirmation.
				mIGPApi.logout();
				listener.onLogoutSuccess();
				PluginInterface.getInstance().notifyLogout();
			}
		});
	}

	public void pay(final Activity activity, final PayParams payParams,
			final Listener.PayListener listener) {
		Logger.d("payParams="+payParams);
		PluginInterface.getInstance().notifyPayBefore(payParams);
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {

				Logger.d("Attach length=" +payParams.getAttach().length());
				int attachLength =payParams.getAttach().length();
				// Pay proceeds only when attach has at most 30 characters and goodsNum parses to a
				// positive integer. A non-numeric goodsNum throws NumberFormatException from the
				// runnable rather than reaching onPayFailed.
				if (attachLength <= 30 && Integer.valueOf(payParams.getGoodsNum()) > 0) {

					// The reserved field joins server id, the literal "android", channel user id
					// and attach with colons, for example s1:android:u9:abc.
					final String customInfo = User.serverId + ":" + "android"
							+ ":" + User.channelUserId + ":"
							+ payParams.getAttach();
					
					final String orderId = Helper.getOrderId();
					Logger.d("customInfo=" + customInfo + ", orderId=" + orderId);

					GPSDKGamePayment payment = new GPSDKGamePayment();
					// The item name joins goods number and product name, so "10" and "Gem" give
					// "10Gem".
					payment.mItemName = payParams.getGoodsNum() + payParams.getProductName();
					payment.mPaymentDes = payParams.getProductDesc();
					

					/**
					 * 给商品金额保留小数点后两位
					 */
					BigDecimal bd = new BigDecimal(payParams.getAmount());
					// The amount string is parsed as a BigDecimal and rounded half-up to two
					// decimals before becoming a Float, so "6.005" becomes 6.01.
					money = Float.valueOf(String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP)));
					
					Logger.i("money=="+money);
					
					payment.mItemPrice = money;
					payment.mItemId = payParams.getProductId();
					payment.mSerialNumber = orderId;
					payment.mCurrentActivity = activity;
					payment.mReserved = customInfo;
					payment.mPlayerId = User.roleId;
					payment.mPlayerNickName = User.roleName;
					payment.mServerId = User.serverId;
					payment.mServerName = User.serverName;
					// mRate is the unit price from a float division: money 10.00 over goodsNum 10
					// gives 1.0. goodsNum was checked positive above, so the divisor is never
					// zero.
					payment.mRate = money
							/ Integer.valueOf(payParams.getGoodsNum());// 金额/数量
					
					Logger.i("payment=="+payment);
					
					mIGPApi.buy(payment, new IGPPayObsv() {
						@Override
						public void onPayFinish(GPPayResult payResult) {
							// A null result triggers no callback at all.
							if (payResult != null) {
								Logger.i("payResultCode=="+payResult.mErrCode);
								// Code 0 is success, with a PayInfo built from the request and the
								// generated order id. Code 4 is a cancel but reaches the plugin as
								// a failure, code 1000 is passed on as its number, and any other
								// code becomes a generic failure message.
								if (payResult.mErrCode == 0) {

									PayInfo payInfo = new PayInfo(payParams
											.getAmount(), payParams.getAttach(),
											payParams.getProductId(), payParams
													.getProductName(),
											orderId, payParams.getGoodsNum());
									
									listener.onPaySuccess(payInfo);
									PluginInterface.getInstance().notifyPaySuccess(payInfo);
								} else if (payResult.mErrCode == 4) {
									listener.onPayCancel();
									PluginInterface.getInstance().notifyPayFailed("pay cancle");
								}else if (payResult.mErrCode == 1000){
									listener.onPayFailed(String.valueOf(1000));
									PluginInterface.getInstance().notifyPayFailed(String.valueOf(1000));
								}
								 else {
									listener.onPayFailed("支付失败");
									PluginInterface.getInstance().notifyPayFailed("支付失败");
								}
							}
						}
					});
				} else {
					listener.onPayFailed("支付参数错误");
					PluginInterface.getInstance().notifyPayFailed("支付参数错误");
				}
			}
		});

	}

	public void exit(final Activity activity, final Listener.ExitListener listener) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mIGPApi.exit(new IGPExitObsv() {

					@Override
					public void onExitFinish(GPExitResult exitResult) {
						Logger.i("exitResult :" + exitResult);
						// Only result codes 1 and 6 reach the listener, and any other exit result
						// is logged and otherwise ignored.
						switch (exitResult.mResultCode) {
						case 1:
							listener.onExitSuccess();
							break;
						case 6:
							listener.onExitCancel();
							break;
						}
					}
				});
			}

		});
	}
	
	/**
	 * Role level, id, name and server are pushed from User to the SDK. The callback logs without
	 * inspecting uploadResult.
	 */
	public void uploadPlayerInfo() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				GPSDKPlayerInfo info = new GPSDKPlayerInfo();
				info.mGameLevel = String.valueOf(User.roleLevel);
				info.mPlayerId = User.roleId;
				info.mPlayerNickName = User.roleName;
				info.mServerId = User.serverId;
				info.mServerName = User.serverName;
				mIGPApi.uploadPlayerInfo(info, new IGPUploadPlayerInfoObsv() {	
					@Override
					public void onUploadFinish(GPUploadPlayerInfoResult uploadResult) {
						Logger.d("upload player info success");
					}
				});
			}
		});
	}
}
