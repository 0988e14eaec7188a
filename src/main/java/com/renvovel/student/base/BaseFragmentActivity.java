package com.renvovel.student.base;

/**
 * 此类已弃用 使用BaseActivity
 */
@Deprecated
public abstract class BaseFragmentActivity extends BaseActivity {
}
