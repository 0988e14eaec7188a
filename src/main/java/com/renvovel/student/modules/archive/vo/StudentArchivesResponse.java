package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;

/**
 * Answer of the student-archives request; GetArchivesView reads only code and msg.
 */
public class StudentArchivesResponse extends BaseResponse {
}
