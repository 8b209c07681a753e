/*
 * Wraps calls to the SDK's SsjjFNSpecial dispatcher. Each static method packs its arguments into a
 * SsjjFNParams under the PARAM_KEY constants, then calls SsjjFNSpecial.getInstance().invoke with
 * the activity, one of the API_ name constants and the caller's listener. The methods are void, so
 * any outcome has to arrive through that listener. AssiFunc turns assistant function ids into
 * display labels. ShareItem carries the content that share() unpacks.
 */
package com.tj.union;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;

public class SpecialApi4399 {

    // 存储 API 方法的字符串
    // 游戏分享
    public static final String API_4399Share = "4399Share";
    // 二维码登录
    public static final String API_4399LoginByQRCodeFunc = "4399LoginByQRCodeFunc";
    // 确认登录(二维码)
    public static final String API_4399ConfirmQRCodeLoginFunc = "4399ConfirmQRCodeLoginFunc";
    // 上传图片
    public static final String API_4399UploadPictureFunc = "4399UploadPictureFunc";
    // 获取悬浮球支持的功能列表
    public static final String API_4399CheckAssiSupportFunc = "4399CheckAssiFupportFunc";
    // 悬浮球指定功能
    public static final String API_4399AssiSupportFunc = "4399AssiSupportFunc";
    // 无感账号设置
    public static final String API_4399SenselessAccountSetFunc = "4399SenselessAccountSetFunc";
    // 无感账号---是否支持支付
    public static final String API_4399SenselessIsSupportPay = "4399SenselessIsSupportPay";
    // 无感账号---查询已绑定的账号
    public static final String API_4399SenselessGetBindInfo = "4399SenselessGetBindInfo";

    // 存储参数的字符串
    // 是否等比例缩放
    public static final String PARAM_KEY_UPLOAD_IS_SHRINK = "4399_param_upload_is_shrink";
    // 上传图片对象
    public static final String PARAM_KEY_UPLOAD_PICTURE = "4399_param_upload_picture";
    // 分享对象的标题
    public static final String PARAM_KEY_SHARE_ITEM_TITLE = "4399_param_share_item_title";
    // 分享对象描述
    public static final String PARAM_KEY_SHARE_ITEM_DESC = "4399_param_share_item_desc";
    // 分享对象连接
    public static final String PARAM_KEY_SHARE_ITEM_LINK = "4399_param_share_item_link";
    // 分享对象的图片的键
    public static final String PARAM_KEY_SHARE_ITEM_IMAGE_PATH = "4399_param_share_item_image_path";
    // 分享对象的类型
    public static final String PARAM_KEY_SHARE_TYPE = "4399_param_share_type";
    // 分享对象的是否添加参数的参数
    public static final String PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS = "4399_param_share_item_is_add_params";
    // 二维码的链接
    public static final String PARAM_KEY_QRC_URL = "4399_param_qrc_url";
    //  悬浮球功能ID
    public static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";
    // 上传进度的当前值
    public static final String KEY_UPLOAD_LOADING_CURRENT_FUNCS = "4399_api_upload_loading_current_funcs";
    // 上传进度的总值
    public static final String KEY_UPLOAD_LOADING_TOTAL_FUNCS = "4399_api_upload_loading_total_funcs";
    // 是否获取已绑定
	public static final String PARAM_KEY_SENSELESS_GET_BINDINFO = "4399_param_get_bindinfo";

    // 支付不支持
    public static final int CODE_PAY_NOT_SUPPORT = 2;
    // 支付支持
    public static final int CODE_PAY_SUPPORT = 1;

    /**
     * Generic status codes. CODE_SUCCEED and CODE_PAY_SUPPORT are both 1, and CODE_CANCLE and
     * CODE_PAY_NOT_SUPPORT are both 2, so a bare number only has meaning next to the call that
     * produced it.
     */
    public static final int CODE_FAILED = 0;
    public static final int CODE_SUCCEED = 1;
    public static final int CODE_CANCLE = 2;
    public static final int CODE_LOADING = 3;
    // 调用成功,当前无感账号未绑定任何用户
	public final static int CODE_SUCCESS_SENSELESS_UNBIND = 4;
    // 调用成功,当前无感账号绑定了用户
	public final static int CODE_SUCCESS_SENSELESS_BINDED = 5;
    // 获取助手支持功能列表的结果码
    public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_FAILED = 0;
    /**
     * These repeat the values of CODE_FAILED (0) and CODE_SUCCEED (1), but for the assistant
     * function-list query.
     */
    public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED = 1;
    // 4399的版本号
    public final static String Ssjj_SDK_API_VERSION = "3.7.8.0";
    // 4399 助手支持功能列表的版本号
    public final static String Ssjj_ASSI_API_VERSION = "3.7.6.0";

    /**
     * The picture is typed as Object and stored with addObj rather than add, so a non-string value
     * such as a bitmap can pass through. isShrink is autoboxed to a Boolean.
     */
    public static void uploadPicture(Activity activity, Object bitmap, boolean isShrink,
            SsjjFNListener listener) {
        SsjjFNParams params = new SsjjFNParams();
        params.addObj(PARAM_KEY_UPLOAD_PICTURE, bitmap);
        params.addObj(PARAM_KEY_UPLOAD_IS_SHRINK, isShrink);
        SsjjFNSpecial.getInstance().invoke(activity, API_4399UploadPictureFunc, params, listener);
    }

    public static void share(Activity activity, ShareItem shareItem, String shareType,
            SsjjFNListener listener) {
        SsjjFNParams params = new SsjjFNParams();
        // A null shareItem is swapped for an empty one so the field reads below cannot throw. The
        // four share keys are then added with null values instead of being left out.
        if (shareItem == null) {
            shareItem = new ShareItem();
        }
        params.add(PARAM_KEY_SHARE_ITEM_TITLE, shareItem.title);
        params.add(PARAM_KEY_SHARE_ITEM_DESC, shareItem.desc);
        params.add(PARAM_KEY_SHARE_ITEM_LINK, shareItem.link);
        params.add(PARAM_KEY_SHARE_ITEM_IMAGE_PATH, shareItem.imgUrl);
        // shareType is passed on unchecked. ShareItem's TYPE_ constants are package-private, so
        // callers outside com.tj.union must supply the string themselves.
        params.add(PARAM_KEY_SHARE_TYPE, shareType);
        // 传空字符串
        params.add(PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS, "");
        SsjjFNSpecial.getInstance().invoke(activity, API_4399Share, params, listener);
    }

    /**
     * The QR code link is the only parameter, stored under PARAM_KEY_QRC_URL.
     */
    public static void loginByQRCode(Activity activity, String qrcUrl, SsjjFNListener listener) {
        SsjjFNParams params = new SsjjFNParams();
        params.add(PARAM_KEY_QRC_URL, qrcUrl);
        SsjjFNSpecial.getInstance().invoke(activity, API_4399LoginByQRCodeFunc, params, listener);
    }

    public static void confirmQRCodeLogin(Activity activity, SsjjFNListener listener) {
        // Takes no parameters, so null is passed where a SsjjFNParams would go.
        SsjjFNSpecial.getInstance().invoke(activity, API_4399ConfirmQRCodeLoginFunc, null, listener);
    }

    /**
     * 获取助手的支持功能列表
     *
     * @param activity
     * @param listener
     */
    public static void getAssiSupportFuncs(Activity activity, SsjjFNListener listener) {
        // Like confirmQRCodeLogin, it sends null parameters and leaves the function list to the
        // listener's result.
        SsjjFNSpecial.getInstance().invoke(activity, API_4399CheckAssiSupportFunc, null, listener);
    }

    /**
     * Function ids are plain ints grouped by their thousands digit (1xxx sharing, 2xxx notices and
     * pictures, 3xxx web pages, 4xxx menu, 5xxx community). getNameById maps each id to a label.
     */
    public static class AssiFunc {
        // 分享游戏
        public static final int SHARE_GAME = 1001;
        // 分享图片
        public static final int SHARE_IMG = 1002;
        // 通知
        public static final int NOTICE = 2001;
        // 图片
        public static final int SHOW_PIC = 2002;
        // 客服
        public static final int SHOW_OCS = 2003;
        // 个人中心
        public static final int WEB_USER = 3001;
        // 论坛
        public static final int WEB_BBS = 3002;
        // 充值
        public static final int WEB_CHARGE = 3003;
        // 官网
        public static final int WEB_HOME = 3004;
        // 活动
        public static final int WEB_ACTIVITY = 3005;
        // 礼包
        public static final int WEB_GIFT = 3006;
        // 隐藏
        public static final int MENU_HIDE = 4001;
        // 圈子
        public static final int SHOW_SOCIETY = 5001;

        /**
         * Any id not matched by a case, for example 9999, falls through the switch and returns the
         * initial fallback label. No exception is thrown.
         */
        public static String getNameById(int funcId) {
            String name = "新东西?";
            switch (funcId) {
                case SHARE_GAME:
                    name = "分享游戏";
                    break;
                case SHARE_IMG:
                    name = "分享图片";
                    break;
                case NOTICE:
                    name = "通知";
                    break;
                case SHOW_PIC:
                    name = "图片";
                    break;
                case SHOW_OCS:
                    name = "客服";
                    break;
                case WEB_USER:
                    name = "个人中心";
                    break;
                case WEB_BBS:
                    name = "论坛";
                    break;
                case WEB_CHARGE:
                    name = "充值";
                    break;
                case WEB_HOME:
                    name = "官网";
                    break;
                case WEB_ACTIVITY:
                    name = "活动";
                    break;
                case WEB_GIFT:
                    name = "礼包";
                    break;
                case MENU_HIDE:
                    name = "隐藏";
                    break;
                case SHOW_SOCIETY:
                    name = "圈子";
                    break;
            }
            return name;
        }
    }

    /**
     * 分享对象类
     */
    public static class ShareItem {
        // 分享对象的标题
        public String title;
        // 分享对象的描述
        public String desc;
        // 分享对象的链接
        public String link;
        // 分享对象的图片链接
        public String imgUrl;
        // 分享类型: 微信好友
        static final String TYPE_WX_FRIEND = "wechat_friend";
        // 分享类型: 微信朋友圈
        static final String TYPE_WX_TIME_LINE = "wechat_time_line";

        /**
         * Stores the four references as given. Nulls are accepted and passed straight to the SDK
         * by share().
         */
        public ShareItem(String title, String desc, String link, String imgUrl) {
            this.title = title;
            this.desc = desc;
            this.link = link;
            this.imgUrl = imgUrl;
        }

        /**
         * Leaves all four fields null. share() relies on this when it is handed a null item.
         */
        public ShareItem() {
        }
    }

    private void doForFuncList(Object result) {
        SparseArray<View.OnClickListener> items = null;
        if (result instanceof SparseArray) {
            items = (SparseArray<View.OnClickListener>) result;
        }
        if (items != null && items.size() > 0) {
            View.OnClickListener listener = items.get(AssiFunc.SHARE_GAME);
        }
    }
}
