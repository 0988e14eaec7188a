/*
 * Response type for an archive delete; it declares no fields beyond its base.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

public class DelArchivesResponse extends BaseResponse {
}
