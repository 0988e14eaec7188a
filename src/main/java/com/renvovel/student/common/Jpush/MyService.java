/*
 * Empty subclass of the JPush JCommonService, adding no behaviour of its own.
 */
package com.renvovel.student.common.Jpush;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
