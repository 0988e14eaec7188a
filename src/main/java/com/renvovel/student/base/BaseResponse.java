/*
 * Response base adding nothing to CallbackBaseResponse's integer code and message.
 */
package com.renvovel.student.base;

public class BaseResponse extends CallbackBaseResponse {

}
