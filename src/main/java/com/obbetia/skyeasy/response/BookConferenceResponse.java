package com.obbetia.skyeasy.response;

/**
 * Answer of saveMeeting; callers read only code and msg.
 */
public class BookConferenceResponse extends BaseResponse {
}
