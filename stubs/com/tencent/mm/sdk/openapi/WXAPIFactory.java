// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

/** Makes the app's handle on WeChat. */
public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * WeChat is not installed on this device. A request is answered as WeChat answers one it could
     * not complete: the app's own result screen ({package}.wxapi.WXPayEntryActivity for payments,
     * {package}.wxapi.WXEntryActivity otherwise) is started with the answer, which handleIntent
     * reads back. A payment ends unpaid (ERR_COMM); sign-in and sharing end cancelled
     * (ERR_USER_CANCEL).
     */
    private static final class LocalWXAPI implements IWXAPI {
        private static final String EXTRA_COMMAND = "_wxapi_command_type";
        private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
        private static final int COMMAND_SENDAUTH = 1;
        private static final int COMMAND_SENDMESSAGE_TO_WX = 2;
        private static final int COMMAND_PAY_BY_WX = 5;

        private final Context context;
        private boolean registered;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = appId != null && appId.length() > 0;
            return registered;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        /** WeChat is not installed, so it cannot be opened. */
        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            int command;
            int errCode;
            String screen;
            if (req instanceof PayReq) {
                command = COMMAND_PAY_BY_WX;
                errCode = BaseResp.ErrCode.ERR_COMM;
                screen = ".wxapi.WXPayEntryActivity";
            } else if (req instanceof SendAuth.Req) {
                command = COMMAND_SENDAUTH;
                errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                screen = ".wxapi.WXEntryActivity";
            } else if (req instanceof SendMessageToWX.Req) {
                command = COMMAND_SENDMESSAGE_TO_WX;
                errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                screen = ".wxapi.WXEntryActivity";
            } else {
                return false;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + screen));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_COMMAND, command);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            try {
                context.startActivity(intent);
            } catch (RuntimeException noScreen) {
                return false;
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
                case COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case COMMAND_PAY_BY_WX:
                    resp = new BaseResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            handler.onResp(resp);
            return true;
        }
    }
}
