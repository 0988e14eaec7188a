/*
 * Holds string keys for click and navigation events: CLICK_ for button taps and GOTO_ for entering
 * screens, features and games. Only the string value is seen at runtime, so a field can be renamed
 * freely, but changing a value changes the key itself. The fields are non-final, so they cannot be
 * switch case labels.
 */
package com.renvovel.student.common.constants;

public class UMengType {
    public static String CLICK_BIND_PHONE ="clickBindPhone";
    public static String CLICK_BUY_POWER = "clickBuyPower";
    public static String CLICK_LOGOUT = "clickLogout";
    public static String CLICK_FEEDBACK = "clickFeedBack";
    public static String CLICK_MY_ZONE = "clickMyZone";
    public static String CLICK_FRIEND_ZONE = "clickFriendZone";
    public static String CLICK_SCHOOL_ZONE = "clickSchoolZone";
    public static String CLICK_REPOSITORY_SHARE = "clickRepositoryShare";
    public static String CLICK_POWER = "clickPower";
    public static String CLICK_PUSH = "clickPush";
    //goto
    public static String GOTO_CHAT = "gotoChatActivity";
    public static String GOTO_PK_MASTER = "gotoPKMaster";//PK大师
    public static String GOTO_PUZZLE_GAME = "gotoPuzzleGame";//拼图游戏
    public static String GOTO_CHUANGGUAN_MUSIC_GAME = "gotoMusicChuangGuan";//音乐创冠游戏
    public static String GOTO_CHUANGGUAN_ART_GAME = "gotoArtChuangGuan";//美术创冠游戏
    public static String GOTO_PANIO_MASTER = "gotoPanioMaster";//钢琴大师
    public static String GOTO_GROUP_FRAGMENT = "gotoGroupFragment";//班级群
    public static String GOTO_MESSAGE_FRAGMENT = "gotoMessageFragment";//消息Fragment
    public static String GOTO_FRIEND_FRAGMENT = "gotoFriendFragment";//朋友圈
    public static String GOTO_CHUANGGUAN_GAME = "gotoChuangGuanGame";//游戏闯关
    public static String GOTO_NEW_HOMEWORK = "gotoNewHomeWork";
    public static String GOTO_TASK = "gotoTask";// 班级任务
    public static String GOTO_BANNER = "gotoBanner";// 首页banner
    public static String GOTO_LIBRARY = "gotoLibrary";// 模拟考试智能练习各个等级题库
    public static String GOTO_REVIEW = "gotoReview";// 智能复习进入答题界面
    public static String GOTO_REVIEW_MUSIC = "gotoMusicReview";//智能复习音乐
    public static String GOTO_REVIEW_ART = "gotoArtReview";//智能复习美术
    /**
     * This value breaks the gotoX pattern: it is "ReviewRecordsTouch", so matching on a goto
     * prefix would miss it.
     */
    public static String GOTO_REVIEW_RECORD = "ReviewRecordsTouch";//智能复习记录
    public static String GOTO_PRACTICE_RECORD = "gotoPracticeRecord";// 智能练习记录
    public static String GOTO_EXAM_RECORD = "gotoExamRecord";// 模拟考试记录
    public static String GOTO_HOMEWORK_RECORD = "gotoHomeWorkRecord";// 家庭作业记录
    public static String GOTO_PRACTICE = "gotoPractice"; // 智能练习进入答题界面
    public static String GOTO_ERROR_LIBRARY = "gotoErrorLibrary"; // 进入首页错题
    public static String GOTO_ERROR_CLEAR = "gotoErrorQuesClear"; //清除错题
    public static String GOTO_TASK_DETAIL = "gotoTaskDetail";//点击进入班级任务
    public static String GOTO_MOCK_TEST = "gotoMockTest";//进入模拟考试答题
    public static String GOTO_Homework_filter = "gotoHomeworkFilter";//筛选
    public static String GOTO_MY_COLLECT = "gotoMyCollect";//我的收藏
    public static String GOTO_STUDENT_ARCHIVES = "gotoStudentArchives";//我的档案
    public static String GOTO_CREAT_ARCHIVES = "gotoCreatArchives";//创建档案
    public static String GOTO_GUESS_WORD = "gotoGuessWordGame";//猜词游戏
    public static String GOTO_PIANO_GAME = "gotoPianoGame";//钢琴游戏
    public static String GOTO_GRAW_UP = "gotoGrawUp";//成长崽崽
    /**
     * GOTO_EBOOK_LIB and GOTO_EBOOK share a description but hold different values, "gotoEbookLib"
     * and "gotoEbook".
     */
    public static String GOTO_EBOOK_LIB = "gotoEbookLib";//e电子书
    public static String GOTO_EBOOK = "gotoEbook";//e电子书
    public static String GOTO_EBOOK_PRACTICE = "gotoEbookPractice";//e电子书随堂练习
    public static String GOTO_EBOOK_MUSIC = "gotoEbookMusic";//e电子书乐曲讲解
    public static String GOTO_EYE_COLOR = "gotoEyeColor";//高考色感游戏

}
