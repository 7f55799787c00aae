/*
 * Turns a failure from a network call into at most a couple of toast messages. handleError checks
 * the exception's message and type: an HTTP failure gets a generic "service unavailable" message,
 * an IOException is silent, and an ApiException has its string code parsed and mapped by
 * excuteCommand to a localized message through the ApiErrorCode constants. The permission check
 * stands apart from the type checks, so both can fire for one throwable.
 */
package com.obbetia.skyeasy.app.helper;

import android.text.TextUtils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorHelper {

    /**
     * The throwable must not be null, since getMessage is called on it right away.
     */
    public static void handleError(Throwable throwable) {

        // With the constant on the left, a null message simply fails the test. This if is not part
        // of the else-if chain below, so an HttpException with this message shows two toasts.
        if ("Permission denied".equals(throwable.getMessage())) {
            ToastUtil.show(R.string.connect_failed_check_permission);
        }

        // HttpException错误
        if (throwable instanceof HttpException) {
            // Retrofit's HttpException stands for a non-2xx HTTP response, so every status code
            // gets this same message.
            ToastUtil.show(R.string.service_temporarily_unavailable);
        }

        // IOException错误
        else if (throwable instanceof IOException) {
            // network errors are not reported to the user
        }

        // ApiException错误
        else if (throwable instanceof ApiException && !TextUtils.isEmpty(((ApiException) throwable).getCode())) {
            excuteCommand(((ApiException) throwable).getCode());
        }
    }

    /**
     * 根据错误码，提示相应的错误
     */
    private static void excuteCommand(String errorCode) {
        // A code that is not an integer, such as "abc", makes parseInt throw
        // NumberFormatException, which escapes out of handleError. A numeric code with no case,
        // such as "0" or "40119", falls through and shows nothing. For example, "40102" matches
        // INCORRECT_PASSWORD and shows error_incorrect_password.
        switch (Integer.parseInt(errorCode)) {
            case ApiErrorCode.SYSTEM_ERROR:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_system_error));
                break;
            case ApiErrorCode.ENABLE_REQUEST:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_enable_request));
                break;
            case ApiErrorCode.TOKEN_ERROR:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_token_error));
                break;
            case ApiErrorCode.REQUEST_TIMEOUT:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_request_timeout));
                break;
            case ApiErrorCode.PERMISSON_DENIED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_permisson_denied));
                break;
            case ApiErrorCode.SAVE_FAILED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_save_failed));
                break;
            case ApiErrorCode.DELETED_FAILED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_deleted_failed));
                break;
            case ApiErrorCode.Parameter_NULL:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_parameter_null));
                break;
            case ApiErrorCode.COMPANY_NOT_EXIST:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_company_not_exist));
                break;
            case ApiErrorCode.ACCOUNT_NOT_EXIST:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_account_not_exist));
                break;
            case ApiErrorCode.INCORRECT_PASSWORD:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_incorrect_password));
                break;
            case ApiErrorCode.CHANGE_PASSWORD_FAILED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_change_password_failed));
                break;
            case ApiErrorCode.SAME_PASSWORD:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_same_password));
                break;
            case ApiErrorCode.COLLISION_TIME:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_collision_time));
                break;
            case ApiErrorCode.MEETING_TIME_CONFLICT:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_meeting_time_conflict));
                break;
            case ApiErrorCode.MEMBER_CONFLICT:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_member_conflict));
                break;
            case ApiErrorCode.CONFERCNCE_SCREEN_NOBIND:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_confercnce_screen_nobind));
                break;
            case ApiErrorCode.CONFERCNCE_SCREEN_OFFLINE:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_confercnce_screen_offline));
                break;
            case ApiErrorCode.VERIFICATIOM_CODE_INCONSISTENCY:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_verificatiom_code_inconsistency));
                break;
            case ApiErrorCode.PHONE_NUMBER_NOT_EXIST:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_phone_number_not_exist));
                break;
            case ApiErrorCode.MEETING_CAN_NOT_CANCEL:
                ToastUtil.show(WEApplication.getContext().getString(R.string.can_no_cancel));
                break;
            case ApiErrorCode.THIRD_PARTY_NOBIND_ACC0UNT:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_third_party_nobind_account));
                break;
            case ApiErrorCode.ACCOUT_NOT_BIND_THIRDPARTY:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_accout_not_bind_thirdparty));
                break;
            case ApiErrorCode.VERIFICATION_CODE_FAILED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_verification_code_failed));
                break;
            case ApiErrorCode.GET_ROOM_SETTING_FAILE:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_get_room_setting_faile));
                break;
            case ApiErrorCode.PHONE_NUMBER_BOT_REGISTERED:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_phone_number_bot_registered));
                break;
            case ApiErrorCode.MEETING_DOES_NOT_EXIST:
                ToastUtil.show(WEApplication.getContext().getString(R.string.error_meeting_does_not_exist));
                break;
        }
    }
}
