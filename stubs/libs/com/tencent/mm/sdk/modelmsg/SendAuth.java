// Stand-in for the old WeChat SDK's SendAuth (not served by any registry): the sign-in request and
// its answer, which carries the authorisation code. The answer travels in an Intent's extras.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static final int COMMAND_SENDAUTH = 1;
    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERRCODE = "_wxapi_baseresp_errcode";
    private static final String KEY_CODE = "_wxapi_sendauth_resp_token";

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(KEY_ERRCODE);
            code = bundle.getString(KEY_CODE);
        }

        public void toBundle(Bundle bundle) {
            bundle.putInt(KEY_COMMAND_TYPE, COMMAND_SENDAUTH);
            bundle.putInt(KEY_ERRCODE, errCode);
            bundle.putString(KEY_CODE, code);
        }
    }
}
