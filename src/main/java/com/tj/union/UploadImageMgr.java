/*
 * Bridges the Unity game to the SDK's image features: uploading, checking and reporting images,
 * and taking, picking and cropping photos. Each public method packs its arguments into an
 * SsjjFNParams, calls SsjjFNSDK.invoke with an action name, and answers later through a listener
 * that sends a named message to the Unity object Config.UNITY_NAME. Camera and gallery picks can
 * chain into PickImageFromCrop before Unity hears a result. Uploads keep their local path in
 * mUrlMaps, keyed by their listener, so the callback can send it back together with the URL or the
 * error.
 */
package com.tj.union;

import android.os.Environment;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UploadImageMgr {	
	/**
	 * Each constructor call sets this to the newest manager, and upload callbacks read mUrlMaps
	 * through it.
	 */
	public static UploadImageMgr instance;
	/**
	 * Pending uploads, mapping each listener to its local image path. The anonymous listeners do
	 * not override equals or hashCode, so each key matches only its own listener object; an entry
	 * lasts from just before invoke until its callback runs.
	 */
	public HashMap<SsjjFNListener, String> mUrlMaps = new HashMap<SsjjFNListener, String>();
	protected UnityPlayerActivity mActivity;
	
	/**
	 * Keeps the activity that every SDK invoke in this class is made against.
	 */
	public UploadImageMgr(UnityPlayerActivity mActivity) {		
		instance = this;
		this.mActivity = mActivity;
	}
		
	public void SetOauthData(String oauth) {
		SsjjFNSDK.getInstance().setOauthData(mActivity, oauth);
	}

	// 上传图片到联运
	public void UpLoadImage(String imagePath, String imageType) {
		final SsjjFNParams params = new SsjjFNParams();
		params.add("imagePath", imagePath);
		// imageType is optional; when it is null the key is left out instead of being sent as
		// null.
		if (imageType != null)
			params.add("imageType", imageType);
		SsjjFNListener listener = new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				// The lookup goes through the static instance, not the enclosing object, so it
				// finds the path only while instance still refers to the manager that stored it.
				String imagePath = UploadImageMgr.instance.mUrlMaps.get(this);
				if (resultCode == 0) {
					String imageUrl = params.get("url");
					// The payload is the URL and the local path joined by a comma, e.g. URL u and
					// path /x/a.jpg give "u,/x/a.jpg"; a failure sends resultMsg in place of the
					// URL.
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnUploadImageSucc", imageUrl + "," + imagePath);
				} else {
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnUploadImageFailure", resultMsg + "," + imagePath);
				}
				
				// The entry is removed after either outcome, so each finished upload leaves the
				// map.
				UploadImageMgr.instance.mUrlMaps.remove(this);
			}
		};
		
		// The path is stored before invoke, so it is already in the map even if the SDK calls back
		// during invoke.
		mUrlMaps.put(listener, imagePath);
		SsjjFNSDK.getInstance().invoke(mActivity, "uploadImage", params, listener);
	}

	// 校验图片
	public void CheckImageState(String imageUrl) {
		SsjjFNParams params = new SsjjFNParams();
		params.add("imageUrl", imageUrl);
		SsjjFNSDK.getInstance().invoke(mActivity, "checkImage", params, new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				String state = params.get("state");
				String imageUrl = params.get("imageUrl");
				if (state != null) {
					if (state.equals("1")) {

					} else if (state.equals("0")) {

					} else if (state.equals("-1")) {

					} else if (state.equals("-2")) {

					} else if (state.equals("-3")) {

					}
				}
				
				// Unity gets "imageUrl,state" from the callback params whatever the state is; a
				// missing value is written as the text null by string concatenation.
				UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnCheckImageState", imageUrl + "," + state);
			}			
		});
	}

	// 举报接口
	public void ReportImage(String uid, String type, String imageUrl, String reason) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("uid", uid);
		params.put("imageUrl", imageUrl);
		params.put("type", type);
		params.put("reason", reason);
		SsjjFNSDK.getInstance().invoke(mActivity, "reportIllegalImage", params, new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				if (resultCode == 0) {					
					// The report result goes to the same OnCheckImageState handler, with true or
					// false in place of a state, depending on resultCode.
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnCheckImageState", imageUrl + ",true");
				} else {
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnCheckImageState", imageUrl + ",false");
				}
			}			
		});
	}
	
	//从相机选照片
	public void PickImageFromCamera(final boolean cropper) {
		// Photos are saved under DCIM/Camera on shared external storage, and the folder is created
		// first if it is absent.
		File imagePathDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera");
		if (!imagePathDir.exists())
			imagePathDir.mkdirs();
		// The file name is the local time in the yyyyMMdd_HHmmss pattern plus .jpg, so names sort
		// by capture time.
		String imagePath = imagePathDir + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		
		final SsjjFNParams params = new SsjjFNParams();
		params.add("outputPath", imagePath);
		SsjjFNSDK.getInstance().invoke(mActivity, "pickImageFromCamera", params, new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				if (resultCode == 0) {
					// The path is read back from the callback params, not taken from the one that
					// was requested.
					String filePath = params.get("outputPath");
					if (cropper) // 是否需要裁剪图片，如果需要，默认是1比1
						PickImageFromCrop(filePath);
					else
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromCamera", filePath);
				} else {
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromCameraCancel", resultMsg);
				}
			}			
		});
	}
	
	// 从本地选照片
	public void PickImageFromLocal(final boolean cropper) {
		final SsjjFNParams params = new SsjjFNParams();
		// No params are sent; the chosen file's path comes back under outputPath, the same key the
		// camera callback reads.
		SsjjFNSDK.getInstance().invoke(mActivity, "pickImageFromLocal", params, new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				if (resultCode == 0) {
					String filePath = params.get("outputPath");
					if (cropper) 
						PickImageFromCrop(filePath);
					else
						UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromLocal", filePath);
				} else {
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromLocalCancel", resultMsg);
				}
			}			
		});
	}
	
	// 裁剪图片
	public void PickImageFromCrop(String inputPath) {
		// The suffix is appended to the full input name, e.g. /x/a.jpg becomes /x/a.jpg_crop.jpg.
		String outputPath = inputPath + "_crop.jpg";
		final SsjjFNParams params = new SsjjFNParams();
		params.add("inputPath", inputPath); // 原始图片路径
		params.add("outputPath", outputPath); // 裁剪后图片路径
		params.add("aspectW", "1"); // x比例
		params.add("aspectH", "1"); // y比例
		SsjjFNSDK.getInstance().invoke(mActivity, "pickImageFromCrop", params, new SsjjFNListener() {
			@Override
			public void onCallback(int resultCode, String resultMsg, SsjjFNParams params) {
				if (resultCode == 0) {
					String filePath = params.get("outputPath");
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromCrop", filePath);
				} else {
					UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnPickImageFromCropCancel", resultMsg);
				}
			}
		});
	}
}
