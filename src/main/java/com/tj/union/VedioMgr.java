/*
 * Exposes the SDK's screen recording and video upload features to the Unity game. Every public
 * method first asks SsjjFNSDK.isSurportFunc whether its ssjjrec_ action is available and does
 * nothing when it is not, so Unity then gets no message. Configuration, event listening, upload
 * and file choosing pass a listener that turns results into named messages to Config.UNITY_NAME.
 * Start, stop, pause, resume, upload stop and the float bar calls pass null and report nothing
 * themselves. AddVedioEventListener registers the listener that reports recording start, stop,
 * pause and resume.
 */
package com.tj.union;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class VedioMgr {
	protected UnityPlayerActivity mActivity;
	
	/**
	 * Keeps the activity that every SDK invoke in this class is made against.
	 */
	public VedioMgr(UnityPlayerActivity mActivity) {
		this.mActivity = mActivity;
	}

	// 视频录制配置设置
	public void configVedioSettings(String openAudio, String orientation, String resolution, String watermark) {
		// The isSurportFunc guard keeps unsupported actions from reaching invoke, and each method
		// below repeats it with its own action name.
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_configRecord");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			// All four settings are sent as strings, exactly as Unity passed them.
			params.put("openAudio", openAudio);
			params.put("orientation", orientation);
			params.put("resolution", resolution);
			params.put("watermark", watermark);
			
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_configRecord", params, new SsjjFNListener() {
				@Override
				public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
					if (resultCode == 0) {
						// Both outcomes forward resultMsg, so Unity tells them apart only by the
						// method name.
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioSettingsSucc", resultMsg);
					} else {
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioSettingsFailure", resultMsg);
					}
				}
			});
		}
	}
	
	// 视频录制事件监听
	public void AddVedioEventListener() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_setRecordListener");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_setRecordListener", params, new SsjjFNListener() {
				@Override
				public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
					// The state param decides which Unity message is sent; start, pause and resume
					// forward resultMsg, while stop forwards the recorded file path.
					String state = params.get("state");
					// state is parsed as a decimal integer, e.g. "1" gives 1 and sends
					// OnVedioRecordStop; values outside 0 to 3 reach default and send nothing.
					int type = Integer.valueOf(state);
					switch (type) {
					case 0: // 开始录制
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioRecordStart", resultMsg);
						break;
					case 1: { // 停止录制
							String filePath = params.get("recordPath");
							UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioRecordStop", filePath);}
						break;
					case 2: // 暂停录制
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioRecordPause", resultMsg);
						break;
					case 3: // 恢复录制
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioRecordResume", resultMsg);
						break;
					default:
						break;
					}
				}
			});
		}
	}

	// 开始录制
	public void startRecord() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_startRecord");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			// No listener is passed, so this call sends Unity nothing itself; in this class, the
			// recording messages come only from the state events handled in AddVedioEventListener.
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_startRecord", params, null);
		}
	}

	// 停止录制
	public void stopRecord() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_stopRecord");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_stopRecord", params, null);
		}
	}

	// 暂停录制
	public void pauseRecord() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_pauseRecord");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_pauseRecord", params, null);
		}
	}

	// 恢复录制
	public void resumeRecord() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_resumeRecord");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_resumeRecord", params, null);
		}
	}

	// 停止上传视频
	public void stopUploadVedio() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_stopUploadFile");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_stopUploadFile", params, null);
		}
	}

	// 开始上传视频
	public void uploadVedio(String tagId, String filePath, String uploaderGid, String uploaderGnick, String interval) {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_startUploadFile");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			params.put("tagId", tagId);
			params.put("filePath", filePath);
			// The uploader's gid and nick are sent under the keys uid and username.
			params.put("uid", uploaderGid);
			params.put("username", uploaderGnick);
			params.put("interval", interval);

			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_startUploadFile", params, new SsjjFNListener() {
				@Override
				public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
					// A successful callback is either progress (state "0") or completion (state
					// "1"); any other state sends nothing.
					if (resultCode == 0) {
						String state = params.get("state");
						if (state.equals("0")) {
							String uploadSize = params.get("uploadedSize");
							String fileSize = params.get("totalFileSize");
							// The progress payload joins the two sizes with a pipe, e.g.
							// uploadedSize 512 and totalFileSize 2048 give "512|2048".
							UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioUploading", uploadSize + "|" + fileSize);
						} else if (state.equals("1")) {
							String url = params.get("url");
							UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioUploadSucc", url);
						}
					} else {
						// A failure sends an empty string and drops resultMsg, so Unity learns
						// only that the upload failed.
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnVedioUploadFailure", "");
					}
				}
			});
		}
	}
	
	// 选择视频文件路径
	public void chooseVedioPath() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_chooseFile");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_chooseFile", params, new SsjjFNListener() {
				@Override
				public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
					// A failure or cancel sends nothing, so Unity should not wait for
					// OnChooseVedioPath.
					if (resultCode == 0) {
						String filePath = params.get("filePath");
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnChooseVedioPath", filePath);
					}
				}
			});
		}
	}

	// 显示悬浮窗
	public void showVedioFloatBar() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_showRecFloatBar");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			// Showing and hiding the float bar pass no listener and report nothing to Unity.
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_showRecFloatBar", params, null);
		}
	}

	// 隐藏悬浮窗
	public void hideVedioFloatBar() {
		boolean isSupport = SsjjFNSDK.getInstance().isSurportFunc("ssjjrec_hideRecFloatBar");
		if (isSupport) {
			SsjjFNParams params = new SsjjFNParams();
			SsjjFNSDK.getInstance().invoke(mActivity, "ssjjrec_hideRecFloatBar", params, null);
		}
	}
}
