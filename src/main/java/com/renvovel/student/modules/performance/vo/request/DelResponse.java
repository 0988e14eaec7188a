package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * Answer to a delete (a test report or a homework record). On code 0, data holds the message
 * that the screen shows.
 */
public class DelResponse extends CallbackBaseResponse {
    public String data;
}
