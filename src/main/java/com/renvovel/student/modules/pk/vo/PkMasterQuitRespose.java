/*
 * Subclass of BaseResponse that declares no fields or methods of its own.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseResponse;

public class PkMasterQuitRespose extends BaseResponse {
}
