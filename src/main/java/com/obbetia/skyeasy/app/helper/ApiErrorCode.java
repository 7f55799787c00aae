/*
 * Lists the numeric error codes that ApiErrorHelper compares against the parsed code of an
 * ApiException to choose a toast message. The codes are grouped by module, as the Chinese comments
 * mark.
 */
package com.obbetia.skyeasy.app.helper;

public interface ApiErrorCode {

    //接口模块
    int SYSTEM_ERROR = -1;
    /**
     * SUCCESS has no case in ApiErrorHelper, so a code of 0 produces no toast. Each value must
     * stay distinct, because a duplicate case label in that switch would not compile.
     */
    int SUCCESS = 0;
    int ENABLE_REQUEST = 40000;
    int TOKEN_ERROR = 40001;
    int REQUEST_TIMEOUT = 40002;
    int PERMISSON_DENIED = 40003;
    int SAVE_FAILED = 40004;
    int DELETED_FAILED = 40005;
    int Parameter_NULL = 40006;
    int COMPANY_NOT_EXIST = 40007;


    //登录模块
    int ACCOUNT_NOT_EXIST = 40101;
    int INCORRECT_PASSWORD = 40102;
    int CHANGE_PASSWORD_FAILED = 40103;
    int SAME_PASSWORD = 40104;
    //会议室模块
    int COLLISION_TIME = 40201;
    //会议模块
    int MEETING_TIME_CONFLICT = 40111;
    /**
     * The meeting codes share the 401xx range with the login codes, so 40111 follows 40104 and not
     * the 40201 room code.
     */
    int MEMBER_CONFLICT = 40112;
    int CONFERCNCE_SCREEN_NOBIND = 40113;
    int CONFERCNCE_SCREEN_OFFLINE = 40114;
    int VERIFICATIOM_CODE_INCONSISTENCY = 40117;
    int PHONE_NUMBER_NOT_EXIST = 40118;
    int MEETING_CAN_NOT_CANCEL = 40120;
    int THIRD_PARTY_NOBIND_ACC0UNT = 40121;
    int ACCOUT_NOT_BIND_THIRDPARTY = 40122;
    int VERIFICATION_CODE_FAILED = 40123;
    int GET_ROOM_SETTING_FAILE = 40124;
    int PHONE_NUMBER_BOT_REGISTERED = 40125;
    int MEETING_DOES_NOT_EXIST = 40126;


}
