package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

//这是一个通知当前学生签到过了，前面不应该显示，只能显示后面的
public class SignInStateEvent extends BaseEvent{

}
