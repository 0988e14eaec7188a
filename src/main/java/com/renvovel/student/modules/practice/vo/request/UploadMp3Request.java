/*
 * Adds no fields or behaviour; it carries only what BaseRequest provides.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

public class UploadMp3Request extends BaseRequest{
}
