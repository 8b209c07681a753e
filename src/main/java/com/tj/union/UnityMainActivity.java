/*
 * Connects a Unity game to Android and to a game-services SDK. Unity calls the public methods of
 * this activity, which forward the work to the SDK singletons, to helper managers built in
 * initOthers, or to Android system services. Results go back to Unity asynchronously through
 * UnityCallBack, using names such as the UnityFunctionNames constants. onCreate builds the helpers
 * and then starts SDK initialization; the user listener is registered only once init succeeds, so
 * login events reach Unity only after that. Login stores the user id in mUid, which pay attaches
 * to orders. Share requests cache a URL, title and QR bytes in fields that the getters read later.
 */
package com.tj.union;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welvinor.union.R;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.tj.union.logger.Logger;
import com.tj.union.utils.BitmapUtil;
import com.tj.union.utils.CPUHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UnityMainActivity extends UnityPlayerActivity {

	private static final String TAG = "Unity"; // 过滤log打印标签

	/**
	 * Controls two things: whether toast shows anything, and whether each login or account switch
	 * is followed by the HTTP verification in testVerifyLogin.
	 */
	private Boolean mIsDebug = false; // 调试模式

	/**
	 * The character with code 1, placed between fields in strings sent to Unity so that values
	 * containing spaces, commas or "=" do not break the split. A login yields "name = a" + sep +
	 * "uid = 7" + sep + "ext = x".
	 */
	private static final String Separator = Character.toString((char) 1);

	/**
	 * Null until the first login. It is written on login, on account switch and on a successful
	 * debug verification, and pay reads it as the order's uid.
	 */
	private String mUid; // 用户ID
	/**
	 * Set in initOthers to the Camera folder under the public DCIM directory; getAlbumDir returns
	 * it and scanFile builds paths from it.
	 */
	private String photoDir;

	private SpeechMgr mSpeech;
	private SystemInfoMgr systemInfo;
	private LocationMgr locationMgr;
	private VedioMgr vedioManager;
	private AssetsMgr assetsManager;
	/**
	 * False until the SDK init listener reports success, and set back to false on failure;
	 * GetSdkInitSucc exposes it to Unity.
	 */
	private boolean sdkInitSucc = false;
	private UploadImageMgr imageUploader;

	/**
	 * Uses the older android.text clipboard API; it is fetched in initOthers, and copyToClipboard
	 * fetches it again if it is null.
	 */
	private ClipboardManager clip;

	/**
	 * Builds the helper managers synchronously before SDK init is posted to the UI thread, so
	 * helper-backed calls such as getPower work even while SDK init is still pending.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log("调用OnCreate");
		initOthers();
		initFNSDK();
	}
	
	public void setDebug(String isDebug) {   //Debug Mode
        // The comparison ignores case, so "true" and "TRUE" both enable debug mode; any other text
        // turns it off.
        if(isDebug.equalsIgnoreCase("true"))
            mIsDebug = true;
        else
            mIsDebug = false;
    }
		
	//************ 游戏初始化阶段	****************/
	public void setAndroidCallbackUnityObjectName(String gameObjectName) {   //设置Unity3d回调主函数
		// Hands the receiving GameObject name to the UnityCallBack singleton, which every Callback
		// call in this class goes through.
		UnityCallBack.getInstance().Init(gameObjectName);
	}
	
	/**
	 * Creates each helper bound to this activity; calling it again replaces the existing helpers
	 * with new instances.
	 */
	public void initOthers() {
		mSpeech = new SpeechMgr(this);
		systemInfo = new SystemInfoMgr(this);
		locationMgr = new LocationMgr(this);
		vedioManager=new VedioMgr(this);
		assetsManager = new AssetsMgr(this);
		this.photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
		clip= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		imageUploader = new UploadImageMgr(this);
	}

	/**
	 * Posts SDK init to the UI thread. The share module is initialised right after the init call
	 * returns, without waiting for its success or failure callback.
	 */
	public void initFNSDK()  // 初始化SDK
	{
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				SsjjFNSDK.getInstance().init(UnityMainActivity.this, new SsjjFNInitListener() {

					public void onSucceed() {
						// The user listener is registered before the flag is set and Unity is
						// told, so a login started when FnSdkInitSuccess arrives already has a
						// listener to report to.
						setUserListener();
						sdkInitSucc = true;
						
						UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkInitSuccess, "");
						
						log("初始化成功");
					}

					public void onFailed(String msg) {
						sdkInitSucc = false;
						
						// The SDK's failure text is passed to Unity unchanged as the callback
						// argument.
						UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkInitFailed, msg);
						
						log("初始化失败");
					}
				});
				
				FNShare.getInstance().init(UnityMainActivity.this);
			}
		});
	}

	/**
	 * Posted to the UI thread. The listener turns each SDK account event into a Unity callback.
	 * Login and account switch build the same separator-joined message and both report
	 * LoginComplete, so Unity receives the same callback for either event.
	 */
	public void setUserListener() {
		this.runOnUiThread(new Runnable()
		{
			public void run()  // SDK用户监听
			{
				SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {
					public void onLoginSucceed(SsjjFNUser user) {	// 登录成功
						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid;
						msg += Separator + "ext = " + user.ext;
						// Kept so that pay can fill in the order's uid without Unity passing it
						// in.
						mUid = user.uid;
						
						setMsgText(msg);
						
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginComplete, msg);
						log(msg);
						
						// Only debug builds check the login against the server; the result goes to
						// logcat and may overwrite mUid.
						if (mIsDebug) {
							testVerifyLogin(user);
						}
					}

					public void onLoginFailed(String msg) {
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginError, msg);
						
						setMsgText("登录失败");
					}

					public void onLoginCancel() {
						setMsgText("登录取消");
						
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginCancel, "登录取消");
                        toast("登录取消");
					}

					public void onSwitchUser(SsjjFNUser user) {
						log("切换账号成功");
						
						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid;
						msg += Separator + "ext = " + user.ext;
						mUid = user.uid;
						
						// A switch is reported to Unity as a fresh LoginComplete carrying the new
						// account's fields.
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginComplete, msg);
						setMsgText(msg);
						log(msg);
						if (mIsDebug) {
							testVerifyLogin(user);
						}
					}

					public void onLogout() {
						// isSwitching is set only by switchUser's logout fallback. Here it turns
						// that logout into an immediate new login and is then cleared, so an
						// ordinary logout does not open the login screen. Unity still receives
						// LoginOutSuccess in both cases.
						if (isSwitching) {
							SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
							isSwitching = false;
						}
						
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginOutSuccess, "注销成功");
						setMsgText("注销成功");
						
						toast("注销成功");
					}

					public void onLogoutException(String msg) {
						UnityCallBack.getInstance().Callback(UnityFunctionNames.LoginException, msg);
						log("注销异常");
					}

				});
			}
		});
	}

	/**
	 * The SDK result arrives later in onLoginSucceed, onLoginFailed or onLoginCancel of the
	 * listener set in setUserListener.
	 */
	public void login() {
		// 登录
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
			}
		});
	}
					
	/**
	 * Runs on the calling thread. Only the two recognised codes send OnCheckIsSupportPay, with the
	 * string "true" or "false"; for any other code Unity gets no callback at all.
	 */
	public void checkIsSupportPay() {
		// 查询是否支持无感支付
		SsjjFNSpecial.getInstance().invoke(
			UnityPlayer.currentActivity,
			SpecialApi4399.API_4399SenselessIsSupportPay,
			null,
			new SsjjFNListener() {
				public void onCallback(int code, String msg, SsjjFNParams data) {
					if (code == SpecialApi4399.CODE_PAY_SUPPORT) {
						// 支持
						UnityCallBack.getInstance().Callback("OnCheckIsSupportPay", "true");
					} else if (code == SpecialApi4399.CODE_PAY_NOT_SUPPORT) {
						// 不支持
						UnityCallBack.getInstance().Callback("OnCheckIsSupportPay", "false");
					}
				}
			}
		);
	}
					
	/**
	 * Same as pay except that the uid comes from the caller instead of mUid. rate must be a
	 * decimal integer string, because Integer.parseInt runs on the UI thread and throws for text
	 * such as "10.5".
	 */
	public void payNew(final String uid, final String productName, final String productDesc, final String price, final String productCount,
            final String rate, final String productId, final String coinName, final String serverId, final String roleName,
            final String roleId, final String level, final String callbackInfo) {
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				final SsjjFNProduct info = new SsjjFNProduct();
				info.uid = uid;
				info.productName = productName;
				info.productDesc = productDesc;
				info.price = price;
				info.productCount = productCount;
				info.rate = Integer.parseInt(rate);
				info.productId = productId;
				info.coinName = coinName;
				info.callbackInfo = callbackInfo;

				info.serverId = serverId;
				info.roleName = roleName;
				info.roleId = roleId;
				info.level = level;

				// Only success reaches Unity, with the order's callbackInfo echoed back so Unity
				// can match the order. Failure and cancel only toast, which is visible in debug
				// mode alone.
				SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener() {
					public void onSucceed() {						
						UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkPaySuccess, info.callbackInfo);
						toast("订单成功");
					}

					public void onFailed(String errorMsg) {
						toast("订单失败 " + errorMsg);
					}

					public void onCancel() {
						toast("订单取消 ");
					}
				});
			}
		});
	}
					
	/**
	 * The uid is taken from mUid at the time the runnable executes, so before any login the order
	 * carries a null uid. The rate parsing rule of payNew applies here too.
	 */
	public void pay(final String productName, final String productDesc, final String price, final String productCount,
			final String rate, final String productId, final String coinName, final String serverId, final String roleName,
			final String roleId, final String level, final String callbackInfo) {

		this.runOnUiThread(new Runnable()
		{
			public void run() {
				final SsjjFNProduct info = new SsjjFNProduct();
				info.uid = mUid;
				info.productName = productName;
				info.productDesc = productDesc;
				info.price = price;
				info.productCount = productCount;
				info.rate = Integer.parseInt(rate);
				info.productId = productId;
				info.coinName = coinName;
				info.callbackInfo = callbackInfo;

				info.serverId = serverId;
				info.roleName = roleName;
				info.roleId = roleId;
				info.level = level;

				SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, info, new SsjjFNPayListener() {
					public void onSucceed() {
						UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkPaySuccess, info.callbackInfo);
						toast("订单成功");
					}

					public void onFailed(String errorMsg) {
						toast("订单失败 " + errorMsg);
					}

					public void onCancel() {
						toast("订单取消 ");
					}
				});
			}
		});
	}
					
	/**
	 * Like the other show/hide wrappers below, it posts the SDK UI call to the UI thread and
	 * passes UnityPlayer.currentActivity as the host.
	 */
	public void showBBS() {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
    			SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
            }
        });
	}
	
	public void showGameCenter() {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
    			SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
            }
        });
	}
	
	public void showFloatBar() {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
                SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
            }
        });
	}
	
	public void hideFloatBar() {
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
		
	/**
	 * The outcome is reported through onLogout or onLogoutException of the user listener, not
	 * here.
	 */
	public void logout() {
		// 注销
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * Package-private flag shared between switchUser, which sets it, and the listener's onLogout,
	 * which consumes it.
	 */
	boolean isSwitching = false;
	/**
	 * Runs on the caller's thread. If the SDK supports a native switch, the result arrives in
	 * onSwitchUser. Otherwise, if logout is supported, it logs out and onLogout starts a new
	 * login. If neither is supported, nothing happens. hasSwitchUserApi tests the same two
	 * conditions.
	 */
	public void switchUser() {
		if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
			SsjjFNSDK.getInstance().switchUser(this);
		} else if(SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)) {
			isSwitching = true;
			SsjjFNSDK.getInstance().logout(this);
		}
	}
	
	/**
	 * The SDK exit listener finishes the activity and then kills this process, so the app stops
	 * once the SDK has released its resources. The share module is released right after the exit
	 * request, before onCompleted has necessarily run.
	 */
	public void releaseSDKAndExitApp() {
		this.runOnUiThread(new Runnable()
		{
			public void run() {
				SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
					public void onCompleted() {
						log("SDK释放完资源，游戏可以退出");
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				FNShare.getInstance().release(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * Uses the platform's own exit dialog when the SDK reports one, otherwise a local two-button
	 * AlertDialog. Both confirm paths end in releaseSDKAndExitApp, and cancel leaves the game
	 * running.
	 */
	private void showExitDialog() {
		boolean has3rdExitDialog = SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog);
		if(has3rdExitDialog) {
			SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
				public void onExit() {
					releaseSDKAndExitApp();
				}
				public void onCancel() {
					
				}
			});
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定退出吗？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
                    releaseSDKAndExitApp();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling never finishes the
		// activity; every other key is passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	// 返回键弹出退出框
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void checkUpdate() {
		// Runs on the caller's thread. Code 8 exits the app, code 1 sends FnSdkNotNewVersion and
		// code 4 sends AppNeedUpdate; any other code is ignored.
		SsjjFNSDK.getInstance().invoke(this, "checkUpdate", null, new SsjjFNListener () {
			
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 8) {
	                releaseSDKAndExitApp();
				} else if(code == 1) {
					UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkNotNewVersion, "未发现新版本");
				} else if(code == 4) {
					UnityCallBack.getInstance().Callback(UnityFunctionNames.AppNeedUpdate, "弹出强更页面");
				}
			}
		});
	}
						
//	************ 游戏启动阶段	****************/
	
	@Override
    protected void onNewIntent(Intent intent){
		// Lets the SDK read intents delivered to the already running activity.
		super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees every activity result first. Only a scanner result with RESULT_OK reaches
        // Unity as OnCameraScanBack, carrying the "result" extra. A cancelled scan sends nothing.
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNING_REQUEST_CODE && resultCode == RESULT_OK) {
        	Bundle bundle = data.getExtras();
        	Logger.logToFile("进入处理完成回调，返回结果："+ bundle.getString("result"));
        	UnityCallBack.getInstance().Callback("OnCameraScanBack", bundle.getString("result"));
        }
    }

	/**
	 * This and the following lifecycle overrides call the superclass first and then forward the
	 * same event to the SDK.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		SsjjFNSDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjFNSDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjFNSDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjFNSDK.getInstance().onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjFNSDK.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The system-info helper is torn down before the SDK's own onDestroy.
		systemInfo.destroy();
		SsjjFNSDK.getInstance().onDestroy();
	}

	/**
	 * This and the following log* wrappers post to the UI thread and pass their strings to the SDK
	 * unchanged.
	 */
	public void logLoginFinish(final String uid) {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
                SsjjFNSDK.getInstance().logLoginFinish(uid);
            }
        });
	}
	
	public void logSelectServer(final String roleLevel, final String userName, final String serverId) {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
                SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
            }
        });
	}
	
	public void logCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
                SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
            }
        });
	}
	
	public void logEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		this.runOnUiThread(new Runnable()
		{
			public void run() {
                SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
			}
		});
	}
	
	public void logRoleLevel(final String roleLevel, final String serverId) {
		this.runOnUiThread(new Runnable()
		{
            public void run() {
                SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
            }
        });
	}
	
	public boolean isSurportFunc(String funcName) {
		// Answers synchronously on the caller's thread; the names to test are SsjjFNTag constants.
		return SsjjFNSDK.getInstance().isSurportFunc(funcName);
	}
	
	/**
	 * Reports to Unity which of eight SDK functions are supported, as one string of alternating
	 * name and "true"/"false" fields: 16 fields joined by 15 separators, with nothing trailing.
	 */
	public void initSupportFuncCallBackUnity() {
		this.runOnUiThread(new Runnable(){
			public void run() {
				String[] funcs = {
						SsjjFNTag.FUNC_hideFloatBar,
						SsjjFNTag.FUNC_logout,
						SsjjFNTag.FUNC_showBBS,
						SsjjFNTag.FUNC_showFloatBar,
						SsjjFNTag.FUNC_showGameCenter,
						SsjjFNTag.FUNC_showPlatformExitDialog,
						SsjjFNTag.FUNC_showUserCenter,
						SsjjFNTag.FUNC_switchUser
				};
				String msg = "";
				// The loop stops one before the end because each pass appends a trailing
				// separator; the last pair is added below without one.
				for(int i=0;i<funcs.length-1;i++) {
					boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[i]);
					if(result) {
						msg += funcs[i] + Separator + "true" + Separator;
					}
					else {
						msg += funcs[i] + Separator + "false" + Separator;
					}
				}
				boolean result = SsjjFNSDK.getInstance().isSurportFunc(funcs[funcs.length-1]);
				if(result) {
					msg += funcs[funcs.length-1] + Separator + "true";
				}
				else {
					msg += funcs[funcs.length-1] + Separator + "false";
				}
				
				UnityCallBack.getInstance().Callback(UnityFunctionNames.FnSdkInitSupprotFunction, msg);
				log(msg);
			}
		});
	}

	/**
	 * A null message becomes "null". Each embedded newline is followed by the prefix so that every
	 * logcat line carries it, for example "a\nb" is written as "fnsdk: [demo]: a\nfnsdk: [demo]:
	 * b".
	 */
	private void log(String msg) {
		if (msg == null) {
			msg = "null";
		}
		msg = msg.replace("\n", "\nfnsdk: [demo]: ");
		Log.i(TAG, "fnsdk: [demo]: "+ msg);
	}

	private void toast(final String msg) {
		// The Thread object is used only as a Runnable and is never started; runOnUiThread calls
		// its run method on the UI thread.
		runOnUiThread(new Thread () {
			public void run() {
				// Shows the toast only in debug mode.
				if (mIsDebug) {
					Toast.makeText(UnityMainActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Unlike toast, this shows the message whatever the debug setting.
	 */
	public void androidToast(final String msg){
		runOnUiThread(new Thread () {
			public void run() {
				Toast.makeText(UnityMainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
    }
	
	/**
	 * Sends the text only to logcat through Logger; nothing is drawn on screen.
	 */
	private void setMsgText(String msg)
	{
		Logger.logToLogCat(msg);
	}

	/**
	 * Always returns an empty string, so the verification text built in verifyLogin0 starts with
	 * the blank lines that follow it.
	 */
	private String getCurMsg() {
		String s = "";
		return s;
	}

	private void testVerifyLogin(final SsjjFNUser user) {
		// Posted to the UI thread so the AsyncTask below is created and started there, which lets
		// onPostExecute run on the UI thread.
		this.runOnUiThread(new Thread () {
			public void run() {
				verifyLogin0(user);
			}
		});
	}

	/**
	 * The background step sends a GET with name, uid and ext URL-encoded as query parameters. It
	 * keeps the body only on HTTP 200, and any exception or other status leaves an empty result.
	 * onPostExecute then parses that result as JSON on the UI thread.
	 */
	private void verifyLogin0(final SsjjFNUser user) {
		new AsyncTask<String, String, String>() {
			protected String doInBackground(String... params) {
				String ret = "";
				String verifyLoginUrl = "https://fnsdk.4399sy.com/sdk/api/login.php";

				verifyLoginUrl += "?";
				verifyLoginUrl += "name=" + URLEncoder.encode(user.name);
				verifyLoginUrl += "&uid=" + URLEncoder.encode(user.uid);
				verifyLoginUrl += "&ext=" + URLEncoder.encode(user.ext);

				log("ext = " + user.ext);
				log(verifyLoginUrl);

				try {
					HttpGet httpGet = new HttpGet(verifyLoginUrl);
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse httpResponse = httpclient.execute(httpGet);
					int code = httpResponse.getStatusLine().getStatusCode();

					if (code == 200) {
						ret = EntityUtils.toString(httpResponse.getEntity());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return ret;
			}

			@Override
			protected void onPostExecute(String result) {
				log("" + result);

				boolean isLoginOk = false;
				String msg = "";

				// An empty or blank result skips parsing, so it is reported as a failed
				// verification with an empty detail message.
				if (result != null && result.trim().length() > 0) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						// Code 1 means success. The "content" field holds a JSON object encoded as
						// a string, so it is parsed a second time, and its uid replaces mUid.
						if (code == 1) {
							JSONObject content = new JSONObject(json.getString("content"));
							String uid = content.getString("uid");
							mUid = uid;
							String name = content.getString("name");
							msg = "\nname = " + name;
							msg += "\nuid = " + uid;
							isLoginOk = true;
						} else {
							// For a non-success code the detail shows the code and the server's
							// "msg", for example "code = 0\n" followed by that text.
							msg = "code = " + code + "\n" + json.getString("msg");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				String text;
				if (isLoginOk) {
					text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
				} else {
					text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
				}
				setMsgText(text);

				log(msg);
			}

		}.execute();
	}
	
	/********** API ************/

	public void vibrate() { // 震动
		// The device vibrates for 200 milliseconds.
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	public void setLogEnabled(boolean isLogEnabled) {
		// Writes a static flag on Config, so the setting applies to every reader of that flag, not
		// just this activity.
		Config.isLogEnabled = isLogEnabled;
	}

	/**
	 * Sets an RTC alarm 500 ms from now that opens the package's launch intent, then exits through
	 * the SDK. The alarm is held by AlarmManager, so it still fires after killProcess.
	 * FLAG_CANCEL_CURRENT replaces any restart that is still pending.
	 */
	public void reStartApp() {	// 定时拉起启动页，然后退出
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
		releaseSDKAndExitApp();
	}

	/**
	 * 获取当前电量
	 */
	public float getPower() {
		// This and the similar getters below answer synchronously from the SystemInfoMgr created
		// in initOthers.
		return systemInfo.getPower();
	}

	/**
	 * 获取当前Wifi信号强度
	 */
	public int getWifiStrength() {
		return systemInfo.getWifiStrength();
	}
    
    public void copyFile(final String inSourceFile, final String inDestFile) {
    	// The copy is handled by AssetsMgr. Unity can follow its progress by polling isCopying and
    	// getCurrentCount.
    	assetsManager.copyAssetToSDCard(inSourceFile, inDestFile);
    }
    
    
    /**
     * 判断文件是否正在复制
     */
    public boolean isCopying() {
        return assetsManager.isCopying();
    }
    
    /**
     * 获取当前已复制文件数量
     */
    public long getCurrentCount() {
        return assetsManager.getCopyedCount();
    }
    
	/**
	 * 是否插了SDCard
	 */
	public boolean isSDCardExist() {
		return systemInfo.isSDCardExist();
	}

	/**
	 * 获取手机的SDCard的空闲空间
	 */
	public long getSDCardFreeSize() {
		return systemInfo.getSDCardFreeSize();
	}

	/**
	 * 获取手机的SDCard的总空间
	 */
	public long getSDCardTotleSize() {
		return systemInfo.getSDCardTotleSize();
	}

	/**
	 * 获取手机内部存储的总空间
	 */

	public long getInternalStorageTotalSize() {
		return systemInfo.GetInternalStorageTotalSize();
	}

	/**
	 * 获取手机内部存储的空闲空间
	 */
	public long getInternalStorageFreeSize() {
		return systemInfo.GetInternalStorageFreeSize();
	}

	/**
	 * 设置Log write File 的保存路径
	 * 
	 * @param path
	 */
	public void setLogPathInAndroid(String path) {
		Logger.setLogPath(path);
	}

	/**
	 * 将游戏日志写入文件
	 * 
	 * @param content
	 */
	public void gameLogToFileInAndroid(String content) {
		Logger.logToFile(content);
	}

	/**
	 * 输出日志到 LogCat
	 * 
	 * @param msg
	 */
	public void logToLogCat(String msg) {
		Logger.logToLogCat(msg);
	}

	/**
	 * 获取CPU 最大频率
	 */
	public int getCPUMaxFreq() {
		// The CPU getters call static CPUHelper methods and need no helper instance.
		return CPUHelper.getMaxCpuFreq();
	}

	/**
	 * 获取CPU 最小频率
	 */
	public int getCPUMinFreq() {
		return CPUHelper.getMinCpuFreq();
	}

	/**
	 * 获取CPU 当前频率
	 */
	public int getCPUCurrentFreq() {
		return CPUHelper.getCurCpuFreq();
	}

	/**
	 * 获取CPU 名称
	 */
	public String getCPUName() {
		return CPUHelper.getCpuName();
	}

	/**
	 * 获得Android版本值
	 */
	public String getAndroidVersion() {
		// Build.VERSION.SDK is the API level in string form.
		return Build.VERSION.SDK;
	}

	/**
	 * 获得机型信息
	 */
	public String getModelName() {
		return Build.MODEL;
	}

	/**
	 * 获得SIM卡运营商代码
	 */
	public String getSimOperator() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// TelephonyManager returns the SIM's MCC+MNC code as a string.
		return telephonyManager.getSimOperator();
	}
	
	/**
	 * 获取移动设备的唯一识别码
	 */
	public String getDeviceId_2()
	{
		// This and the following getters read static device and channel values from the SDK's
		// FNInfo.
		return FNInfo.getDeviceId(this);
	}
	
	/**
	 * 获取移动设备名称
	 */
	public String getDeviceName() {
		return FNInfo.getDeviceName();
	}

	/**
	 * 获取移动设备类型
	 */
	public String getDeviceType() {
		return FNInfo.getDeviceType();
	}
	
	/**
	 * 获取SY渠道
	 */
	public String getSYChannel() {
		return FNInfo.getSYChannel();
	}
	
	/**
	 * 获取FN渠道
	 */
	
	public String getFNChannel() {
		return FNInfo.getFNChannel();
	}

	/**
	 * 获取fn平台id
	 */
	public String getFnPid() {
		return FNInfo.getFNPid();
	}

	/**
	 * 获取fn平台的渠道标识 Tag
	 */
	public String getFNPTag() {
		return FNInfo.getFNPTag();
	}

	/**
	 * 获取fn平台id原始值 无默认值
	 */
	public String getRawFNPid() {
		// The raw variants return the value without the default the non-raw getters apply;
		// getPlatformId and getPlatformTag below return these raw values too.
		return FNInfo.getRawFNPid();
	}

	/**
	 * 获取fn平台的渠道标识 Tag．无默认值
	 */
	public String getRawFNPTag() {
		return FNInfo.getRawFNPTag();
	}

	/**
	 * 获取fn平台的游戏Gid
	 */
	public String getFNGid() {
		return FNInfo.getFNGid();
	}

	/**
	 * 获得网络类型
	 */
	public String getNetType() {
		return systemInfo.GetNetType();
	}

	/**
	 * 获取网络类型
	 */
	public int GetNetTypeIndex() {
		return systemInfo.GetNetTypeIndex();
	}

	public void startVoiceMessage() {
		// The voice methods do nothing if mSpeech is null, so they never throw for a missing
		// recorder.
		if (mSpeech != null)
			mSpeech.StartRecord();
	}

	public void stopVoiceMessage() {
		if (mSpeech != null)
			mSpeech.StopRecord();
	}

	public void playVoice(String path) {
		if (mSpeech != null)
			mSpeech.PlayVoice(path);
	}
	
	public void stopVoice() {
		if (mSpeech != null)
			mSpeech.StopVoice();
	}

	/**
	 * Reads the recording whose path is mSpeech's audio path with ".pcm" replaced by ".amr", for
	 * example "/d/v.pcm" becomes "/d/v.amr", in 1 KB chunks. It returns null if the file is
	 * missing or a read fails.
	 */
	public byte[] getVoiceBytes() {
		byte[] audio = null;
		try{
			FileInputStream input = new FileInputStream(mSpeech.audioPath().replace(".pcm", ".amr"));
	        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
	        byte[] buf = new byte[1024];
	        int offset = -1;
	        while((offset=input.read(buf)) != -1)
	        {
	            bos.write(buf,0,offset);
	        }
	        input.close();
	        bos.close();
	        audio = bos.toByteArray();
		}catch(FileNotFoundException e) {
			Logger.logToLogCat("IOException:"+e.getMessage());
		}catch(IOException e) {
			Logger.logToLogCat("IOException:"+e.getMessage());
		}
		return audio;
	}

    public void setMicEnabled(boolean isEnabled) {
	    	AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The flag is inverted because the API sets mute: enabling the microphone means unmuting
		// it.
		audioManager.setMicrophoneMute(!isEnabled);
		Logger.logToLogCat("SetMicEnabled:"+isEnabled);
    }
    
	/**
	 * 外网通信
	 * 
	 * @param urlString
	 */
	public String httpGet(String urlString) {
		// Runs synchronously on the caller's thread. Every line read gets "\n" appended, so a body
		// "a\nb" is returned as "a\nb\n". On an exception it returns whatever was read before it,
		// often "".
		String resultData = "";
		try {
			Logger.logToLogCat("HttpGet in Android");
			URL url = new URL(urlString);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
			BufferedReader buff = new BufferedReader(inputStreamReader);
			String inputLine;
			while ((inputLine = buff.readLine()) != null) {
				Logger.logToLogCat("HttpGet inputLine" + inputLine);
				resultData += inputLine + "\n";
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.logToLogCat("HttpGet resultData" + resultData);
		return resultData;
	}
	
    /**
     * Stores the path and the current epoch time in private preferences named after the package.
     * commit writes synchronously before the method returns.
     */
    @SuppressWarnings("static-access")
	public void openEvent(String eventPath) {
        SharedPreferences.Editor sharedata = getSharedPreferences(getPackageName(), this.MODE_PRIVATE).edit();
        sharedata.putString("eventPath", eventPath);
        sharedata.putLong("loginTime", System.currentTimeMillis());
        sharedata.commit();
    }
    
    /**
     * Schedules a one-off notification alarm keyed by id. The id is also the PendingIntent request
     * code, so a later call with the same id replaces the earlier alarm, and FLAG_UPDATE_CURRENT
     * refreshes the extras. A non-zero close cancels that id's alarm instead of scheduling one.
     */
    public void setOnceEvent(int id, int month, int day, int hour, int min, int close, String title, String content) {
    	Intent intent = new Intent(this, EventReceiver.class);
    	intent.putExtra("id", id);
    	intent.putExtra("title", title);
    	intent.putExtra("content", content);
    	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    	AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    	if (close != 0) { // 取消该id的事件
    		alarmManager.cancel(pendingIntent);
    		return;
    	}
    	// Targets the given moment in the current year. If that moment has already passed, for
    	// example month 3 day 5 when it is later than that now, the alarm moves to the same moment
    	// next year.
    	Calendar calendar = Calendar.getInstance(); // 下一个month月day日hour:min，month从1开始
    	// Calendar months count from 0, so month 1 means January; seconds and milliseconds are
    	// cleared so the alarm fires exactly on the minute.
    	calendar.set(calendar.get(Calendar.YEAR), month - 1, day, hour, min, 0);
    	calendar.set(Calendar.MILLISECOND, 0);
    	if (calendar.getTimeInMillis() <= System.currentTimeMillis())
    		calendar.add(Calendar.YEAR, 1);
    	alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
	
	public String getPlatformId() {
		return FNInfo.getRawFNPid();
	}

	public String getPlatformTag() {
		return FNInfo.getRawFNPTag();
	}
	
	/**
	 * 分享内容到微信
	 * @param url
	 */
	public void shareURLToWeiXin(String url, String title, String description) {
    // The share icon is written only when the file does not exist yet. Once created, it is reused
    // on every later call even if the banner drawable changes.
    File toFile = new File(Environment.getExternalStorageDirectory() + "/XSZTShare/icon.png");
    if(!toFile.exists()) {
            if(!toFile.getParentFile().exists()) {
                    toFile.getParentFile().mkdirs();
            }

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_banner);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG ignores the quality value, so 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            FileOutputStream fos = null;
            try {
            fos = new FileOutputStream(toFile);
            fos.write(baos.toByteArray());
            fos.close();
            baos.close();
            } catch (Exception e) {
            e.printStackTrace();
            }
    }
    
            
    // The same item is offered to every target the share module reports as supported.
    FNShareItem shareItem = FNShareFactory.createLink(title, description, url, Environment.getExternalStorageDirectory()+"/XSZTShare/icon.png");
    List<String> targetList = FNShare.getInstance().getSurportList();
    FNShareListener shareListener = new FNShareListener() {

    public void onCancel(FNShareItem arg0) {
            UnityCallBack.getInstance().Callback("OnShareError", "分享取消");
    }

    public void onFail(FNShareItem arg0, String arg1) {
            UnityCallBack.getInstance().Callback("OnShareError", "分享失败 " + arg1);
    }

    // Success sends OnShareError with a success text and then OnShareBack, while cancel and
    // failure send only OnShareError. Unity therefore tells the outcomes apart by the message or
    // by whether OnShareBack follows.
    public void onSucceed(FNShareItem arg0) {
            UnityCallBack.getInstance().Callback("OnShareError", "分享成功");
            UnityCallBack.getInstance().Callback("OnShareBack", "");
    }
    };

    FNShare.getInstance().share(UnityPlayer.currentActivity, targetList, shareItem, shareListener);
	}
	
	
	public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	/**
	 * The request code that onActivityResult checks to recognise scanner results.
	 */
	public static final int SCANNING_REQUEST_CODE = 101;

	public void openScannerQrCode() {
		Logger.logToFile("进入调用摄像头接口");
		// The decoded text comes back through onActivityResult as OnCameraScanBack.
		startActivityForResult(new Intent(this, CaptureActivity.class), SCANNING_REQUEST_CODE);
	}

	/**
	 * facing is compared with CameraInfo.facing, so the caller passes
	 * Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT. A device with no cameras
	 * returns false without entering the loop.
	 */
	public boolean hasCamera(final int facing) {
		final int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();

		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing)
				return true;
		}

		return false;
	}

	/**
	 * Re-encodes the given image as JPEG through BitmapUtil into a fixed share path, replacing any
	 * earlier file, and then offers it to every supported target. Any exception logs both paths,
	 * and the share is skipped with no callback to Unity.
	 */
	public void sharePhotoToWeiXin(String fileName) {
		Bitmap scrBmp = BitmapFactory.decodeFile(fileName);
		String savePath = Environment.getExternalStorageDirectory()+"/XianWuShare/screenShot.png";
		File toFile = new File(savePath);
		if(!toFile.getParentFile().exists()) {
			toFile.getParentFile().mkdirs();
		}
		if(toFile.exists()) {
			toFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(toFile);
			fos.write(BitmapUtil.bmpToByteArray(scrBmp, true, Bitmap.CompressFormat.JPEG, 900000));
			fos.flush();
			fos.close();
			
			FNShareItem shareItem = FNShareFactory.createImage(savePath);
			List<String> targetList = FNShare.getInstance().getSurportList();
			FNShareListener shareListener = new FNShareListener() {

			    public void onCancel(FNShareItem arg0) {
			            UnityCallBack.getInstance().Callback("OnShareError", "分享取消");
			    }

			    public void onFail(FNShareItem arg0, String arg1) {
			            UnityCallBack.getInstance().Callback("OnShareError", "分享失败 " + arg1);
			    }

			    public void onSucceed(FNShareItem arg0) {
			            UnityCallBack.getInstance().Callback("OnShareError", "分享成功");
			            UnityCallBack.getInstance().Callback("OnShareBack", "");
			    }
			};
			FNShare.getInstance().share(UnityPlayer.currentActivity, targetList, shareItem, shareListener);
			
		} catch (Exception e) {
			Logger.logToLogCat("error2:"+fileName+" \n"+savePath);
			e.printStackTrace();
		}
	}
	

	public String getAlbumDir() {
		
		return this.photoDir;
	}

	
	public void scanFile(String imageName){
		// Asks the media scanner to index the file so it appears in the gallery. imageName is
		// relative to photoDir.
		MediaScannerConnection.scanFile(this, new String[] { getAlbumDir()+"/"+imageName }, null, null);
	
	}
	
	/**
	 * Sends the same role fields as getShareUrl, plus the puzzle type. callbackInfo joins role
	 * name and level with a comma, for example "Bob,12". On success the text fields are cached for
	 * the getters and the url is sent to Unity. On failure OnGetShareUrlFailed carries the SDK
	 * message.
	 */
	public void getSharePuzzleUrl(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName, String puzzleId) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", roleName + "," + roleLevel);
		params.add("puzzleType", puzzleId);
		
		SsjjFNSDK.getInstance().invoke(this, "getPuzzleUrl", params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String url = data.get("url");
					String qrdata = data.get("qrdata");
					fullurl = data.get("fullurl");
					iconurl = data.get("iconurl");
					title = data.get("title");
					desc = data.get("desc");
					
					UnityMainActivity.base64ToBitmap(qrdata);
					UnityCallBack.getInstance().Callback("OnGetSharePuzzleUrl", url);
				} else {
					Logger.logToLogCat("获取拼图推广链接失败 " + msg);
					UnityCallBack.getInstance().Callback("OnGetShareUrlFailed", msg);
				}
			}
		});
	}
	
    /**
     * Decodes standard Base64 and then the image bytes; BitmapFactory returns null when the bytes
     * are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    
    /**
     * Shared cache written by the getShareUrl and getSharePuzzleUrl callbacks and read by the
     * getShare* getters. A value stays until a later successful request overwrites it.
     */
    private String fullurl;
    private String title;
    private String desc;
    private String url;
    private String iconurl;
    /**
     * Decoded QR image bytes from the last getShareUrl success, handed out once by getShareQRData.
     */
    private byte[] qrData;
    
    /**
     * On code 0 it caches every returned field, decodes the QR data, and then sends the short url
     * to Unity. Any other code logs and sends OnGetShareUrlFailed.
     */
    public void getShareUrl(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
    	SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", roleName + "," + roleLevel);
		SsjjFNSDK.getInstance().invoke(this, "getShareUrl", params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					fullurl = data.get("fullurl");
					iconurl = data.get("iconurl");
					title = data.get("title");
					desc = data.get("desc");
					url = data.get("url");
					String qrdata = data.get("qrdata");
					
					qrData = Base64.decode(qrdata, Base64.DEFAULT);
					
					UnityCallBack.getInstance().Callback("OnGetShareUrl", url);
				} else {
					Logger.logToLogCat("获取推广链接失败 " + msg);
					UnityCallBack.getInstance().Callback("OnGetShareUrlFailed", msg);
				}
			}
		});
    }
    
    /**
     * A one-time hand-off: the first call after a success returns the bytes and clears the field,
     * and later calls return an empty array, never null, so Unity can test for length 0.
     */
    public byte[] getShareQRData() {
    	byte[] tmp;
    	if (qrData == null) {
    		tmp = new byte[0];
    	} else {
    		tmp = qrData;
    		qrData = null;
    	}
    	return tmp;
    }
    
    /**
     * Shares one image file to the single target named by shareTo. The callbacks here are
     * OnShareCancel, OnShareFailed and OnShareSucceed, not the OnShareError set used by the older
     * share methods.
     */
    public void sharePhotoUseFN(String shareTo, String savePath) {
        FNShareItem content = FNShareFactory.createImage(savePath);
        
        FNShareListener listener = new FNShareListener() {
			public void onCancel(FNShareItem item) {
				Logger.logToLogCat("分享取消");
				UnityCallBack.getInstance().Callback("OnShareCancel", "");
            }
			public void onFail(FNShareItem item, String error) {
				Logger.logToLogCat("分享失败");
				UnityCallBack.getInstance().Callback("OnShareFailed", error);
            }
			public void onSucceed(FNShareItem item) {
				Logger.logToLogCat("分享成功");
				UnityCallBack.getInstance().Callback("OnShareSucceed", "");
            }
        };
        
        FNShare.getInstance().share(this, shareTo, content, listener);
    }
    
    public void shareLinkUseFN(String uid, String roleId, String roleName, String serverId, String shareScene, String action, String fightmode, 
    		String link, String title, String desc, String iconurl, String shareTo) {
    	
    	// The icon is downloaded to a fixed path, replacing the previous file. If the download
    	// fails the error is only logged, and the share still goes ahead with whatever file is at
    	// that path.
    	String iconPath = Environment.getExternalStorageDirectory() + "/CheCheXiaShare/shareIcon.png";
    	InputStream input = null;
    	OutputStream output = null;
    	HttpURLConnection conn = null;
    	try {
	    	URL url = new URL(iconurl);
	    	conn = (HttpURLConnection)url.openConnection();
			input = conn.getInputStream();
			
			File toFile = new File(iconPath);
			if(!toFile.getParentFile().exists()) {
				toFile.getParentFile().mkdirs();
			}
			if (toFile.exists()) {
				toFile.delete();
			}
			toFile.createNewFile();
			output = new FileOutputStream(toFile);
			byte[] buffer = new byte[4096];
			int len;
		    while((len = input.read(buffer)) != -1) {
		    	output.write(buffer, 0, len);
		    }
		    output.close();
		    conn.disconnect();
    	} catch(Exception e) {
    		Logger.logToLogCat(e.getMessage());
    	}
    	
    	// The parameters title and desc shadow the cached fields of the same names, so this share
    	// never reads or changes the cache.
    	FNShareItem content = FNShareFactory.createLink(title, desc, link, iconPath);
    	content.uid = uid;
    	content.roleId = roleId;
    	content.roleName = roleName;
    	content.serverId = serverId;
    	content.shareScene = shareScene;
    	content.action = action;
    	content.add("fightmode", fightmode);
    	
    	FNShareListener listener = new FNShareListener() {
			public void onCancel(FNShareItem item) {
				Logger.logToLogCat("分享取消");
				UnityCallBack.getInstance().Callback("OnShareCancel", "");
            }
			public void onFail(FNShareItem item, String error) {
				Logger.logToLogCat("分享失败");
				UnityCallBack.getInstance().Callback("OnShareFailed", error);
            }
			public void onSucceed(FNShareItem item) {
				Logger.logToLogCat("分享成功");
				UnityCallBack.getInstance().Callback("OnShareSucceed", "");
            }
        };
        
        FNShare.getInstance().share(this, shareTo, content, listener);
    }
    
    /**
     * These getters return null until a share-URL request has succeeded.
     */
    public String getShareFullUrl() {
    	return fullurl;
    }
    
    public String getShareUrl() {
    	return url;
    }
    
    public String getShareTitle() {
    	return title;
    }
    
    public String getShareDesc() {
    	return desc;
    }
    
    public String getShareIconUrl() {
    	return iconurl;
    }
    
    public void copyToClipboard(String str) {
    	// The manager is fetched again if it is missing, and a confirmation toast is shown
    	// whatever the debug setting.
    	if (clip == null) {
    		Logger.logToLogCat("clip == null");
    		clip= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    	}
		clip.setText(str);
		Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }
    
    /**
     * This and the following assistant-function calls pass one function key and ignore the
     * callback, so Unity receives no result from them.
     */
    public void showOCS() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.SHOW_OCS);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void showUserCenter() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.WEB_USER);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void showSpecialBBS() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.WEB_BBS);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void showWebHome() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.WEB_HOME);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void showGift() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.WEB_GIFT);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void showSociety() {
    	SsjjFNParams params = new SsjjFNParams();
    	params.addObj(SpecialApi4399.KEY_ASSI_FUNCS, SpecialApi4399.AssiFunc.SHOW_SOCIETY);
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399AssiSupportFunc, params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				
			}
    	});
    }
    
    public void senseLessAccountSet() {
    	// Only the bound-phone code sends OnGetBindInfo with the number; every other outcome sends
    	// nothing.
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399SenselessAccountSetFunc, null, new SsjjFNListener() {
    		public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == SpecialApi4399.CODE_SUCCESS_SENSELESS_BINDED) { // 获取手机号码成功
					String phoneNumber = (String) data.getObj(SpecialApi4399.PARAM_KEY_SENSELESS_GET_BINDINFO);
					UnityCallBack.getInstance().Callback("OnGetBindInfo", phoneNumber);
				}
			}
    	});
    }
    
    public void senselessGetBindInfo() {
    	// Three outcomes reach Unity: the bound number, "0" for no bound number, or
    	// OnGetBindInfoError with the SDK message. Any other code is ignored.
    	SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, SpecialApi4399.API_4399SenselessGetBindInfo, null, new SsjjFNListener() {
    		public void onCallback(int code, String msg, SsjjFNParams data) {
    			if(code == SpecialApi4399.CODE_SUCCESS_SENSELESS_BINDED) { // 获取手机号码成功
					String phoneNumber = (String) data.getObj(SpecialApi4399.PARAM_KEY_SENSELESS_GET_BINDINFO);
					UnityCallBack.getInstance().Callback("OnGetBindInfo", phoneNumber); // 返回手机号码
				} else if (code == SpecialApi4399.CODE_SUCCESS_SENSELESS_UNBIND) { // 未绑定手机号码
					UnityCallBack.getInstance().Callback("OnGetBindInfo", "0"); // 返回"0" ，表示“未绑定”
				} else if(code == SpecialApi4399.CODE_FAILED) { // 调用失败
					UnityCallBack.getInstance().Callback("OnGetBindInfoError", msg); // 返回调用失败返回值
				}
			}
		});
    }
	
	/*
	 * GPS
	 */
	public void startLocation(){
		// Location updates are managed by LocationMgr; stopLocation should pair with each
		// startLocation.
		locationMgr.startLocation();
	}
	public void stopLocation(){
		locationMgr.stopLocation();
	}
	
	/*
	 * 分享
	 */
	public void loadShareConfig(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		
		// Unity receives the result as the string "true" or "false", not as a boolean.
		SsjjFNSDK.getInstance().invoke(this, "loadShareConfig", params, new SsjjFNListener() {
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					UnityCallBack.getInstance().Callback("OnLoadShareCfg", "true");
				} else {
					UnityCallBack.getInstance().Callback("OnLoadShareCfg", "false");
				}
			}
		});
	}
	
	/**
	 * Asks the SDK to build a composite share image at a fixed path under external storage. Only
	 * success is reported, with the path the SDK returns; failures send nothing to Unity.
	 */
	public void shareCombineImage() {
		String bgPath = Environment.getExternalStorageDirectory()+"/fnshare/testshare.jpg";
		
		SsjjFNParams params = new SsjjFNParams();
		params.add("action", "xxxxxx");
		params.add("savePath", bgPath);
		params.add("[元素名]", "[元素值]");
		
		SsjjFNSDK.getInstance().invoke(this, "createShareImage", params, new SsjjFNListener() {

			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String path = data.get("savePath");
					UnityCallBack.getInstance().Callback("OnShareCombineImage", path);
				}
			}
			
		});
	}
	
	public void shareCombineImageText() {
		SsjjFNParams params = new SsjjFNParams();
		String dstPath = Environment.getExternalStorageDirectory()+"/test/testshare.jpg";
		String pngPath = Environment.getExternalStorageDirectory()+"/test/test_1.jpg";
		String jpgPath = Environment.getExternalStorageDirectory()+"/test/test_2.jpg";
		
		params.add("savePath", dstPath);
		params.add("shareBgPath", jpgPath);
		params.add("shareImagePath", pngPath);
		params.add("maxTextCount", "6");
		params.add("type", "0");
		params.add("action", "xxxxxx");
		// The SDK merges text onto the background and image files named above, limited by
		// maxTextCount. Only code 0 sends OnShareCombineImageText with the saved path.
		SsjjFNSDK.getInstance().invoke(this, "mergeTextToImage", params, new SsjjFNListener() {

			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 0) {
					String savePath = data.get("savePath");
					UnityCallBack.getInstance().Callback("OnShareCombineImageText", savePath);
				}
			}
			
		});
	}
	
	/**
	 * 设置认证信息
	 * @param loginResult
	 */
	public void setOauthData(String loginResult) {
		// The login result is passed to the upload helper, which the upload, check and report
		// calls below rely on.
		imageUploader.SetOauthData(loginResult);
	}
	
	/**
	 * 通用的图片上传
	 * @param imagePath
	 * @param imageType
	 */
	public void upLoadImage(String imagePath, String imageType) {
		imageUploader.UpLoadImage(imagePath, imageType);
	}
	
	/**
	 * 检测上传图片状态
	 * @param url
	 */
	public void CheckImageState(String url) {
		imageUploader.CheckImageState(url);
	}
	
	/**
	 * 通用的图片举报
	 * @param uid
	 * @param type
	 * @param url
	 * @param reason
	 */
	public void ReportImage(String uid, String type, String url, String reason) {
		imageUploader.ReportImage(uid, type, url, reason);
	}
	
	/**
	 * 拍照
	 */
	public void pickImageFromCamera(boolean isCrop) {
		imageUploader.PickImageFromCamera(isCrop);
	}
	
	public void pickImageFromLocal(boolean isCrop) {
		imageUploader.PickImageFromLocal(isCrop);
	}
	
	public void pickImageFromCrop(String imagePath) {
		imageUploader.PickImageFromCrop(imagePath);
	}
	
	/**
	 * 显示dialog
	 */
	public void showDialog(final String title, final String content, final String positive, final String negative) {
		// A null or empty negative label gives a single-button dialog. The buttons report
		// OnDialogOK or OnDialogCancel, while dismissing the dialog with back or a tap outside
		// sends no callback.
		runOnUiThread(new Runnable() {
			public void run() {
				if(negative != null && !"".equals(negative)) {
					new AlertDialog.Builder(UnityMainActivity.this)
							.setTitle(title)
							.setMessage(content)
							.setPositiveButton(positive, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									UnityCallBack.getInstance().Callback("OnDialogOK", "");
								}
							})
							.setNegativeButton(negative, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									UnityCallBack.getInstance().Callback("OnDialogCancel", "");
								}
							})
							.show();
				} else {
					new AlertDialog.Builder(UnityMainActivity.this)
					.setTitle(title)
					.setMessage(content)
					.setPositiveButton(positive, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							UnityCallBack.getInstance().Callback("OnDialogOK", "");
						}
					})
					.show();
				}
			}
		});
	}
	
	/**
	 * 是否有切换账号接口
	 */
	public boolean hasSwitchUserApi() {
		// Uses the same two checks as switchUser, so it is true exactly when switchUser can act.
		boolean isCan = false;
		if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
			isCan = true;
		} else if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)) {
			isCan = true;
		}
		return isCan;
	}
	
	public void configVedioSettings(String openAudio,String orientation,String resolution,String watermark){
		// The screen-recording calls below are thin wrappers over VedioMgr, created in initOthers.
		vedioManager.configVedioSettings(openAudio,orientation,resolution,watermark);
	}
	
	public void startRecord(){
		vedioManager.startRecord();
	}
	
	public void stopRecord(){
		vedioManager.stopRecord();
	}
	
	public void pauseRecord(){
		vedioManager.pauseRecord();
	}
	
	public void resumeRecord(){
		vedioManager.resumeRecord();
	}
	
	public void chooseVedioPath(){
		vedioManager.chooseVedioPath();
	}
	
	public void showVedioFloatBar(){
		vedioManager.showVedioFloatBar();
	}
	
	public void hideVedioFloatBar(){
		vedioManager.hideVedioFloatBar();
	}
	
	public void uploadVedio(String tagId,String filePath,String uploaderGid,String uploaderGnick,String interval){
		vedioManager.uploadVedio(tagId,filePath,uploaderGid,uploaderGnick,interval);
	}
	
	public void stopUploadVedio(){
		vedioManager.stopUploadVedio();
	}
	
	public void AddVedioEventListener(){
		vedioManager.AddVedioEventListener();
	}
	
	/**
	 * Lets Unity poll the init outcome in case it missed the FnSdkInitSuccess callback.
	 */
	public boolean GetSdkInitSucc() {
		return sdkInitSucc;
	}
	
	public int getBrightness() {  // 获取屏幕亮度
		return systemInfo.getBrightness();
	}
			
    public void setBrightness(final String value) {  // 设置屏幕亮度
    	// The value is parsed inside the UI-thread runnable, so a non-integer string throws there
    	// rather than in the caller.
    	runOnUiThread(new Runnable() {
            public void run() {
            	systemInfo.setBrightness(Integer.parseInt(value));
            }
        });
    }
    
    public String getIMEI() {
    	// Delegates to SystemInfoMgr; what it returns depends on that helper and on the device's
    	// permissions.
    	return systemInfo.getIMEI();
    }
}
