package com.renvovel.student.common.net;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;

/**
 * Table of server endpoint URLs. Every field is a public, non-final static String, so callers
 * should read the field when they send a request. A string copied into a local or another field
 * before setHost, setUpload or setCheck_update_url runs keeps the old address.
 */
public class URLs {

    /**
     * The four initializers below run when URLs is first loaded and read resources through
     * BaseApplication.getInstance(). Any first access to a URLs or URLs.P_URLS field must
     * therefore happen after the application instance is available. host_parent is read only by
     * P_URLS, and no method here reassigns it.
     */
    private static String host_parent = BaseApplication.getInstance().getResources().getString(R.string.server_p);
    /**
     * These fields must stay above every endpoint field. Static initializers run in textual order,
     * so an endpoint declared earlier would concatenate a still-null host and end up as
     * "null/api2/...".
     */
    private static String host = BaseApplication.getInstance().getResources().getString(R.string.server);
    private static String upload = BaseApplication.getInstance().getResources().getString(R.string.upload);
    private static String check_update_url = BaseApplication.getInstance().getResources().getString(R.string.check_update_url);

    // 检查更新
    public static String CHECK_UPDATE = check_update_url;//服务器地址 升级

    /**
     * host is joined with no separator, and every path supplies its own leading "/api2/". For
     * example, a host of "H" gives "H/api2/mobileSendMessage". A host that already ends in "/"
     * would give "H//api2/mobileSendMessage".
     */
    public static String GET_YZM = host + "/api2/mobileSendMessage";//获取验证码
    public static String CHECK_YZM = host + "/api2/checkMessageCode";//验证验证码
    public static String REGIST = host + "/api2/mobileStudentRegister";//用户账号注册
    public static String LOGIN = host + "/api2/mobileLogin";//用户登录
    public static String RESET = host + "/api2/mobileResetPasswd";//重置原有密码
    public static String LOGOUT = host + "/api2/mobileLogout";//退出
    public static String UNSUBSCRIBE = host + "/api2/deleteAccount";//注销账号
    public static String RESET_PASSWORD = host + "/api2/resetPassword";//重置密码
    public static String FEEDBACK = host + "/api2/addIdea";//意见反馈
    public static String SCHOOL_RECOMMEND = host + "/api2/getTopSchool";//推荐学校
    public static String SCHOOL_SEARCH = host + "/api2/searchSchool";//搜索学校
    public static String SAVESTUDENTINFO = host + "/api2/saveStudentInfo";//注册完成之后 用户保存基本信息
    /**
     * The complete upload address, independent of host. setHost leaves it unchanged; only
     * setUpload replaces it.
     */
    public static String UPLOAD = upload;//上传服务器地址
    public static String QUESTIONPRACTICE = host + "/api2/questionPractice";//题目练习
    public static String UPLOADPRACTICERESULT = host + "/api2/uploadPracticeResult";//上传结果
    public static String QUESTIONCOLLECTION = host + "/api2/questionCollection";//收藏结果
    public static String DELQUESTIONCOLLECTION = host + "/api2/delQuestionCollection";//删除收藏

    public static String GETREVIEWLIST = host + "/api2/getReviewList";//复习列表
    public static String GETTESTRESULT = host + "/api2/getTestResult";//考试结果
    public static String kAPIGetExamResult = host + "/api2/getExamResult";//考试结果
    public static String DELETETESTRESULT = host + "/api2/delTestResult";//删除考试结果
    public static String GETPRACTICERESULT = host + "/api2/getPracticeResult";//获取一次练习结果
    public static String GETTESTRESULTINFO = host + "/api2/getTestResultInfo";//获取考试结果详细信息
    public static String GETQUESTIONCOLLECTION = host + "/api2/getQuestionCollection";//获取收藏题列表 需要5个参数 页号 每页大小 用户id 年级科目 题组
    public static String GETERRORQUESTION = host + "/api2/getErrorQuestion";//获取错题列表 需要5个参数 页号 每页大小 用户id 年级科目 题组
    public static String UPLOADTESTRESULT = host + "/api2/uploadTestResult";//上传考试结果
    public static String PRACTICEERRORQUESTIONANALYZE = host + "/api2/practiceErrorQuestionAnalyze";//错题列表错题分析 请求参数：questionid resultid
    public static String HOMEWORKTESTRESULT = host + "/api2/homeworkTestResult";// 获取作业测试结果
    public static String WEEKHOMEWORKTESTRESULT = host + "/api2/homeworkWeekTestResult";// 获取周作业测试结果

    public static String TESTERRORQUESTIONANALYZE = host + "/api2/testErrorQuestionAnalyze";//考试结果错题分析 请求参数：questionid resultid
    public static String DELERRORQUESTION = host + "/api2/delErrorQuestion";//删除错题 请求参数：questionid   {username} {sign} { filed}
    public static String GETSPECIALQUESTION = host + "/api2/getSpecialQuestion";//获取专项训练题目 请求参数：{username}{sign}{gradeid}{filed} {type}

    public static String SINGLETESTRESULT = host + "/api2/singleTestResult";// name name  paperContent  questionCount   无答案 score   {username}{sign}{gradeid}{filed}

    public static String VIPPACKAGE = host + "/api2/vip_package";//VIP 文章列表 请求参数：{username} {sign} {field} {gradeid}
    public static String BUY_VIP = host + "/api2/buy_vip";// VIP 截取参数 请求参数 id（vip_package）

    public static String ALIPAYVERIFICATION = host + "/api2/alipay_mobile_notify_url";//支付宝验证 请求参数 发送给客户服务器
    public static String BUYPACKAGE = host + "/api2/buy_package";//购买课程 请求参数：{username}{ sign} {field} { gradeid } { course_package_id } { wxpay or alipay }

    public static String GETCFG = host + "/api2/getCfg";// 获取配置   请求参数{username}  {sign} { filed}  {key}
    public static String GETMYTASK = host + "/api2/getMyTask";// 获取作业  请求参数：{username}{ sign} {filed} {gradeid}
    public static String DELHOMEWORKRESULT = host + "/api2/delHomeworkResult";// 删除作业结果  请求参数：{username}{sign}{ filed} { gradeid} { resultid }
    public static String GETMYWEEKTASK = host + "/api2/getMyTaskByWeek";// 获取周作业  请求参数：{username}{ sign} {filed} {gradeid}
    public static String HOMEWORKERRORQUESTIONANALYZE = host + "/api2/homeworkErrorQuestionAnalyze";//错题列表错题分析 请求参数：questionid resultid 作业详细
    public static String GETHOMEWORKRESULTINFO = host + "/api2/getHomeworkResultInfo";// 获取作业结果详细信息   请求参数：{username} {sign} { filed} { gradeid} { resultid }
    /**
     * The path is identical to HOMEWORKERRORQUESTIONANALYZE, so both constants reach the same
     * endpoint. Both are rebuilt identically in setHost.
     */
    public static String GETWEEKHOMEWORKRESULTINFO = host + "/api2/homeworkErrorQuestionAnalyze";// 获取周作业结果详细信息   请求参数：{username} {sign} { filed} { gradeid} { resultid }

    public static String GETHOMEPAGEDATA = host + "/api2/getHomePageData";// 获取首页的数据   请求参数：sign filed studentId
    public static String GET_BIND_STUDENT_INFO = host + "/api2/get_bind_student_info";//获取绑定上课卡号的信息

    public static String GETPKGAMELIST = host + "/api2/getPkGameList";//获取游戏列表
    public static String PLAYGAME = host + "/api2/playGame";//获取游戏题目
    public static String UPLOADGAMERESULT = host + "/api2/uploadGameResult";//上传游戏结果 请求参数：{username} {sign } {filed} gradeid gametype resultinfo
    public static String ROOMPK = host + "/api2/roomPk";//游戏配对列表 请求参数：{username} {sign } {filed} gradeid
    public static String INVITEPK = host + "/api2/invitePk";//发送pk请求 请求参数：{username} {sign } {filed}  {invited_user_id } {system_code}
    public static String QUESTIONRANK = host + "/api2/questionRanking";//游戏排行榜
    public static String JIEXI_QUESTIONRANK = host + "/api2/roomPkQuestion";//解析题目
    public static String GET_FRIEND_LIST = host + "/api2/getFirendList";//好友列表
    public static String GET_ADD_FRIEND_LIST = host + "/api2/searchFirend";//添加好友列表
    public static String SEND_ADD_FRIEND_MESSAGE = host + "/api2/addFirendApply";//添加好友申请
    public static String FRIEDN_APPLY = host + "/api2/processFirendApply";//处理好友申请消息
    public static String SENDMESSAGE = host + "/api2/sendMessage";//发送消息
    public static String REMOVE_FRIEND = host + "/api2/removeFirend";//移除好友
    public static String SET_FRIEND_ATTR = host + "/api2/setFirendAttr";//设置好友
    public static String GET_SHOP_LIST = host + "/api2/findShop";//获取门店列表
    public static String GET_SHOP_DETAIL = host + "/api2/getShop";//获取门店详情信息
    public static String GET_SHOP_COURSE_LIST = host + "/api2/getShopSubject";//获取门店课程列表
    public static String GET_SHOP_COURSE_DETAIL = host + "/api2/getSubject";//获取门店课程详情
    public static String GET_SHOP_COURSE_APPLY = host + "/api2/addApply";//申请门店课程
    public static String SETFRIENDMARKNAME = host + "/api2/setFriendMarkname";//设置好友备注
    public static String GET_GUESS_OPTION = host + "/api2/getWordLevelQuestion";//获取拼字游戏难度信息
    public static String GET_ANSWER_PARSE = host + "/api2/uploadWordGameResult";//上传拼字游戏结果
    public static String PLAY_WORD_GAME = host + "/api2/playWordGame";//获取拼字游戏题目
    public static String GET_PANIO_MUSIC = host + "/api2/getGameMusicList";//获取游戏音乐列表
    public static String GETDISCUSSTION = host + "/api2/getDiscusstionList";//获取讨论组列表
    public static String SENDMSGTODISCUSSION = host + "/api2/sendMsgToDiscussion";//发送消息到讨论组
    public static String SETDISCUSSION = host + "/api2/setDiscussion";//修改讨论组信息
    /**
     * The path is identical to UPLOADGAMERESULT, so both constants reach the same endpoint.
     */
    public static String GET_PANIO_MUSIC_RESULT = host + "/api2/uploadGameResult";//上传游戏结果
    public static String GET_PANIO_BILL_RESULT = host + "/api2/getMusicGameRanking";//获取游戏排行榜
    public static String GETDISCUSSIONDETAIL = host + "/api2/getDiscussionDetail";//获取讨论组详细信息
    public static String SETDISCUSSIONUSER = host + "/api2/setDiscussionUser";//设置讨论组当前用户配置
    public static String EXITDISCUSSION = host + "/api2/exitDiscussion";//退出讨论
    public static String ADDDISCUSSIONUSER = host + "/api2/addDiscussionUser";//讨论组内增加好友
    public static String GETPACKAGEPAPER = host + "/api2/getPackagePaper";//获取包年套餐内容
    public static String GETPACKAGEPAPERDETAIL = host + "/api2/startSystemPaper";//获取套餐内题目
    public static String GETREVIEWQUESTION = host + "/api2/getReviewQuestion";//获取复习的题目
    public static String UPLOADREVIEWRESULT = host + "/api2/uploadReviewResultNew";//上传复习结果
    public static String GETREVIEWRESULT = host + "/api2/getReviewResult";//获取复习结果
    public static String uploadErrorQuestionResult = host + "/api2/uploadErrorQuestionResult";//上传错题结果
    public static String REVIEWERRORQUESTIONANALYZE = host + "/api2/reviewErrorQuestionAnalyze";//复习错题分析

    public static String ZIPPADAGR = host + "/api2/getExpressionPackage";//获取第三方表情包
    public static String Collect_Expression = host + "/api2/addBatchUserExpress";//添加收藏表情
    public static String Get_Collect_Expression = host + "/api2/getUserExpress";//获取收藏表情列表
    public static String Delete_Collect_Expression = host + "/api2/delUserExpress";//删除收藏表情

    public static String compatibleStudentAccount = host + "/api2/compatibleStudentAccount";//兼容学生账号
    public static String compatibleBindSystemNo = host + "/api2/compatibleBindSystemNo";//兼容绑定系统号

    public static String createArchives = host + "/api2/createArchives";//发布成长档案
    public static String enterIntoActivity = host + "/api2/enterIntoActivity";//报名活动
    public static String enterIntoOutsideActivity = host + "/api2/enterIntoOutsideActivity";//报名校外活动
    public static String getStudentArchivesScore = host + "/api2/getStudentArchivesScoreNew1";//获取成长档案分数
    public static String getStudentArchives = host + "/api2/getStudentArchives";//获取首页成长档案
    public static String getStudentArchives2 = host + "/api2/mobileStudentGrowthArchiversInfo";//获取成长档案信息
    public static String getArchivesFilterTag = host + "/api2/mobileStudentGrowthArchiversDetail";//获取成长档案详情

    public static String getAdList = host + "/api2/getTeacherAd";//获取轮播信息
    public static String getSudentSystemMsg = host + "/api2/getSudentSystemMsg";//系统未读消息数量
    public static String readSystemMsg = host + "/api2/readSystemMsg";//读取系统消息

    public static String getThroughGameList = host + "/api2/getThroughGameList";//获取挑战游戏列表
    public static String getThroughLevelList = host + "/api2/getThroughLevelList";//获取游戏关卡列表
    public static String getThroughLevelInfo = host + "/api2/getThroughLevelInfo";//获取关卡详细信息
    public static String uploadThroughResult = host + "/api2/uploadThroughResult";//结算本关
    public static String getPuzzleGameList = host + "/api2/getPuzzleList";//获取拼图游戏列表
    public static String getPuzzleGameBill = host + "/api2/rankingList";//获取拼图游戏排行榜
    public static String uploadPuzzleResult = host + "/api2/completeGame";//上传拼图游戏结果
    public static String guessWordBill = host + "/api2/wordRankingList";//猜词游戏排行榜

    public static String getGoldPowerConf = host + "/api2/getGoldPowerConf";//获取挑战关卡需要眼能量和决斗场需要金币数额
    public static String unlockThroughLevel = host + "/api2/unlockThroughLevel";//解锁挑战关卡
    public static String exchange = host + "/api2/exchange";//获取兑换数额
    public static String getPuzzleNotice = host + "/api2/gameNotice";//获取游戏公告
    public static String unlockPkGame = host + "/api2/unlock";//解锁游戏
    public static String getGameReward = host + "/api2/getWaittingRewardGold";//获取待领取金币数量

    public static String getPanioMasterList = host + "/api2/getPianoList";//获取钢琴大师游戏列表
    public static String unlockPanioMaster = host + "/api2/unlockPiano";//解锁钢琴大师游戏
    public static String uploadPianoResult = host + "/api2/uploadPianoResult";//钢琴大师结果上传
    public static String getStudentData = host + "/api2/studentData";//获取学员游戏相关信息
    public static String getPianoRanking = host + "/api2/getPianoRanking";//获取钢琴大师排行榜

    public static String getNewStudentArchives = host + "/api2/getNewStudentArchives";//获取学员成长档案
    public static String archivesAddSupport = host + "/api2/archivesAddSupport";//给学员成长档案点赞
    public static String archivesAddComment = host + "/api2/archivesAddComment";//给学员成长档案评论
    public static String archivesDelComment = host + "/api2/archivesDelComment";//删除成长档案评论
    public static String getArchivesDetail = host + "/api2/getArchives";//获取成长档案详细信息
    public static String archivesDelete = host + "/api2/archivesDelete";//删除成长档案
    public static String uploadQuestionAnswer = host + "/api2/uploadQuestionAnswer";//上传答案
    public static String inviteFriendJoinRoom = host + "/api2/inviteFriendJoinRoom";//邀请好友加入房间
    public static String inviteeEnterRoom = host + "/api2/inviteeEnterRoom";//被邀请者进入房间
    public static String createPkRoom = host + "/api2/createPkRoom";//创建PK房间
    public static String getPkMasterQuestions = host + "/api2/startPkGame";//获取pk题目
    public static String uploadPKMasterAnw = host + "/api2/uploadPkQuestionAnswer";//PK答案
    public static String quitPkGame = host + "/api2/quitPkGame";//退出PK游戏
    public static String matchPkGame = host + "/api2/startMatchPkGame";//加入pk匹配
    public static String startGameWithRobot = host + "/api2/matchPkGameRobot";//匹配机器人
    public static String balancePkGameResult = host + "/api2/balancePkGameResult";//结算pk结果
    public static String submitYlgGameLevel = host + "/api2/submitYlgGameLevel";//结算护眼游戏关卡
    public static String eyeColorPowerBill = host + "/api2/ylgRankingList";//护眼游戏排行榜

    public static String SIGNDAY = host + "/api2/daySign";//签到
    public static String FULLSIGNREWARD = host + "/api2/getDaySignAdditionalRewardGold";//签到全勤奖励
    public static String daySignIn = host + "/api2/daySignIn";//点击签到
    public static String getSignInWeek = host + "/api2/getSignInWeek";//获取签到周
    public static String DAYTASK = host + "/api2/getDayTask";//任务
    public static String DAYTASKREWARD = host + "/api2/getDayTaskAdditionalRewardGold";//任务全完成奖励
    public static String GETCLEARERRORCONG = host + "/api2/getDayClearConf";//错题清扫配置
    public static String GETCLEARERRORLIST = host + "/api2/getErrorQuestionByRand";//获取错题清扫列表
    public static String GETARCHIVESLABEL = host + "/api2/GetArchivesEvaluationQuatoNew1";//获取成长档案标签
    public static String GETACTIVITYDETAIL = host + "/api2/getActivityDetail";//获取活动详情
    public static String OPERATINGBOOK = host + "/api2/collectTextbook";//收藏教材
    public static String GETBOOKLIST = host + "/api2/getTextbooks";//获取教材列表
    public static String GETHOMEBOOKLIST = host + "/api2/getHomeTextbooks";//获取首页教材列表
    public static String GETHOMEBOOKDETAILLIST = host + "/api2/getTextbookContent";//获取教材详细信息列表
    public static String GETTEXTBOOKQUESTION = host + "/api2/getTextbookQuestion";//获取教材详细题目列表
    public static String CHECKVOICE = host + "/api2/checkAudio";//检验语音是否通过
    public static String shareStatistics = host + "/api2/shareStatistics";//分享统计
    public static String getSplashAd = host + "/api2/getLandingAd";//开屏广告
    public static String GETREVIEWAVG = host + "/api2/getReviewInfo";//获取平均正确率
    public static String getResource = host + "/api2/getResource";//获取资源列表
    public static String getGameHonorList = host + "/api2/getGameHonorList";//获取用户成就
    public static String getActivityList = host + "/api2/getActivityList";//获取活动列表
    public static String getActivitySchoolDataList = host + "/api2/getActivitySchoolDataList";//获取校内活动列表
    public static String getActivityOutsideDataList = host + "/api2/getActivityOutsideDataList";//获取校外活动列表
    public static String getActivityAttendanceInfo = host + "/api2/getActivityAttendanceInfo";//获取考勤信息
    public static String getMyActivity = host + "/api2/getMyActivity";//获取我的活动
    public static String getMyOutsideActivity = host + "/api2/getMyOutsideActivity";//获取我的校外活动
    public static String uploadTextbookStudyRecord = host + "/api2/uploadTextbookStudyRecord";//提交打点
    public static String getGrowthRanking = host + "/api2/getGrowthRanking";//获取成长排行榜列表
    public static String getGrowthDetail = host + "/api2/getGrowthDetail";//学员成长详情
    public static String getGrowthMonthDetail = host + "/api2/getGrowthMonthDetail";//学员成长详情一个月
    public static String MyQuestioncount = host + "/api2/getMyQuestionCount";//获取我的题目数量
    public static String getEvaluationConfigInfoForStudent = host + "/api2/getEvaluationConfigInfoForStudent";//获取评星配置信息
    public static String getQaData = host + "/api2/getUserServices";//获取Q A信息

    /**
     * Switches the API host and recomputes the host-based endpoint fields from the new value. The
     * endpoints follow the new host only through the assignments in this method. UPLOAD,
     * CHECK_UPDATE and every P_URLS field are not touched. A null argument still builds URLs,
     * because Java string concatenation turns
     * it into "null", for example "null/api2/mobileLogin". The argument should carry no trailing
     * "/" because each path already starts with one.
     */
    public static void setHost(String h) {
        // host must be assigned before the lines below, since each of them concatenates the
        // current value of host.
        host = h;

        GET_YZM = host + "/api2/mobileSendMessage";//获取验证码
        CHECK_YZM = host + "/api2/checkMessageCode";//验证验证码
        REGIST = host + "/api2/mobileStudentRegister";//用户账号注册
        LOGIN = host + "/api2/mobileLogin";//用户登录
        RESET = host + "/api2/mobileResetPasswd";//重置原有密码
        LOGOUT = host + "/api2/mobileLogout";//退出
        UNSUBSCRIBE = host + "/api2/deleteAccount";//注销账号
        RESET_PASSWORD = host + "/api2/resetPassword";//重置密码
        FEEDBACK = host + "/api2/addIdea";//意见反馈
        SCHOOL_RECOMMEND = host + "/api2/getTopSchool";//推荐学校
        SCHOOL_SEARCH = host + "/api2/searchSchool";//搜索学校
        SAVESTUDENTINFO = host + "/api2/saveStudentInfo";//注册完成之后 用户保存基本信息
        QUESTIONPRACTICE = host + "/api2/questionPractice";//题目练习
        UPLOADPRACTICERESULT = host + "/api2/uploadPracticeResult";//上传结果
        QUESTIONCOLLECTION = host + "/api2/questionCollection";//收藏结果
        DELQUESTIONCOLLECTION = host + "/api2/delQuestionCollection";//删除收藏
        GETREVIEWLIST = host + "/api2/getReviewList";//复习列表
        GETTESTRESULT = host + "/api2/getTestResult";//考试结果
        GETPRACTICERESULT = host + "/api2/getPracticeResult";//获取一次练习结果
        GETTESTRESULTINFO = host + "/api2/getTestResultInfo";//获取考试结果详细信息
        GETQUESTIONCOLLECTION = host + "/api2/getQuestionCollection";//获取收藏题列表 需要5个参数 页号 每页大小 用户id 年级科目 题组
        GETERRORQUESTION = host + "/api2/getErrorQuestion";//获取错题列表 需要5个参数 页号 每页大小 用户id 年级科目 题组
        UPLOADTESTRESULT = host + "/api2/uploadTestResult";//上传考试结果
        PRACTICEERRORQUESTIONANALYZE = host + "/api2/practiceErrorQuestionAnalyze";//错题列表错题分析 请求参数：questionid resultid
        HOMEWORKTESTRESULT = host + "/api2/homeworkTestResult";// 获取作业测试结果
        WEEKHOMEWORKTESTRESULT = host + "/api2/homeworkWeekTestResult";// 获取周作业测试结果
        TESTERRORQUESTIONANALYZE = host + "/api2/testErrorQuestionAnalyze";//考试结果错题分析 请求参数：questionid resultid
        DELERRORQUESTION = host + "/api2/delErrorQuestion";//删除错题 请求参数：questionid   {username} {sign} { filed}
        GETSPECIALQUESTION = host + "/api2/getSpecialQuestion";//获取专项训练题目 请求参数：{username}{sign}{gradeid}{filed} {type}

        SINGLETESTRESULT = host + "/api2/singleTestResult";// name name  paperContent  questionCount   无答案 score   {username}{sign}{gradeid}{filed}

        VIPPACKAGE = host + "/api2/vip_package";//VIP 文章列表 请求参数：{username} {sign} {field} {gradeid}
        BUY_VIP = host + "/api2/buy_vip";// VIP 截取参数 请求参数 id（vip_package）

        ALIPAYVERIFICATION = host + "/api2/alipay_mobile_notify_url";//支付宝验证 请求参数 发送给客户服务器
        BUYPACKAGE = host + "/api2/buy_package";//购买课程 请求参数：{username}{ sign} {field} { gradeid } { course_package_id } { wxpay or alipay }

        GETCFG = host + "/api2/getCfg";// 获取配置   请求参数{username}  {sign} { filed}  {key}
        GETMYTASK = host + "/api2/getMyTask";// 获取作业  请求参数：{username}{ sign} {filed} {gradeid}
        GETMYWEEKTASK = host + "/api2/getMyTaskByWeek";// 获取周作业  请求参数：{username}{ sign} {filed} {gradeid}
        HOMEWORKERRORQUESTIONANALYZE = host + "/api2/homeworkErrorQuestionAnalyze";//错题列表错题分析 请求参数：questionid resultid 作业详细
        GETHOMEWORKRESULTINFO = host + "/api2/getHomeworkResultInfo";// 获取作业结果详细信息   请求参数：{username} {sign} { filed} { gradeid} { resultid }
        // This rebuilds the same path as HOMEWORKERRORQUESTIONANALYZE two lines above.
        GETWEEKHOMEWORKRESULTINFO = host + "/api2/homeworkErrorQuestionAnalyze";// 获取周作业结果详细信息   请求参数：{username} {sign} { filed} { gradeid} { resultid }

        GETHOMEPAGEDATA = host + "/api2/getHomePageData";// 获取首页的数据   请求参数：sign filed studentId
        GET_BIND_STUDENT_INFO = host + "/api2/get_bind_student_info";//获取绑定上课卡号的信息

        GETPKGAMELIST = host + "/api2/getPkGameList";//获取游戏列表
        PLAYGAME = host + "/api2/playGame";//获取游戏题目
        UPLOADGAMERESULT = host + "/api2/uploadGameResult";//上传游戏结果 请求参数：{username} {sign } {filed} gradeid gametype resultinfo
        ROOMPK = host + "/api2/roomPk";//游戏配对列表 请求参数：{username} {sign } {filed} gradeid
        INVITEPK = host + "/api2/invitePk";//发送pk请求 请求参数：{username} {sign } {filed}  {invited_user_id } {system_code}
        QUESTIONRANK = host + "/api2/questionRanking";//游戏排行榜
        JIEXI_QUESTIONRANK = host + "/api2/roomPkQuestion";//解析题目
        GET_FRIEND_LIST = host + "/api2/getFirendList";//好友列表
        GET_ADD_FRIEND_LIST = host + "/api2/searchFirend";//添加好友列表
        SEND_ADD_FRIEND_MESSAGE = host + "/api2/addFirendApply";//添加好友申请
        FRIEDN_APPLY = host + "/api2/processFirendApply";//处理好友申请消息
        SENDMESSAGE = host + "/api2/sendMessage";//发送消息
        REMOVE_FRIEND = host + "/api2/removeFirend";//移除好友
        SET_FRIEND_ATTR = host + "/api2/setFirendAttr";//设置好友
        GET_SHOP_LIST = host + "/api2/findShop";//获取门店列表
        GET_SHOP_DETAIL = host + "/api2/getShop";//获取门店详情信息
        GET_SHOP_COURSE_LIST = host + "/api2/getShopSubject";//获取门店课程列表
        GET_SHOP_COURSE_DETAIL = host + "/api2/getSubject";//获取门店课程详情
        GET_SHOP_COURSE_APPLY = host + "/api2/addApply";//申请门店课程
        SETFRIENDMARKNAME = host + "/api2/setFriendMarkname";//设置好友备注
        GET_GUESS_OPTION = host + "/api2/getWordLevelQuestion";//获取拼字游戏难度信息
        GET_ANSWER_PARSE = host + "/api2/uploadWordGameResult";//上传拼字游戏结果
        PLAY_WORD_GAME = host + "/api2/playWordGame";//获取拼字游戏题目
        GET_PANIO_MUSIC = host + "/api2/getGameMusicList";//获取游戏音乐列表
        GETDISCUSSTION = host + "/api2/getDiscusstionList";//获取讨论组列表
        SENDMSGTODISCUSSION = host + "/api2/sendMsgToDiscussion";//发送消息到讨论组
        SETDISCUSSION = host + "/api2/setDiscussion";//修改讨论组信息
        // This rebuilds the same path as UPLOADGAMERESULT.
        GET_PANIO_MUSIC_RESULT = host + "/api2/uploadGameResult";//上传游戏结果
        GET_PANIO_BILL_RESULT = host + "/api2/getMusicGameRanking";//获取游戏排行榜
        GETDISCUSSIONDETAIL = host + "/api2/getDiscussionDetail";//获取讨论组详细信息
        SETDISCUSSIONUSER = host + "/api2/setDiscussionUser";//设置讨论组当前用户配置
        EXITDISCUSSION = host + "/api2/exitDiscussion";//退出讨论
        ADDDISCUSSIONUSER = host + "/api2/addDiscussionUser";//讨论组内增加好友
        GETPACKAGEPAPER = host + "/api2/getPackagePaper";//获取包年套餐内容
        GETPACKAGEPAPERDETAIL = host + "/api2/startSystemPaper";//获取套餐内题目
        GETREVIEWQUESTION = host + "/api2/getReviewQuestion";//获取复习的题目
        UPLOADREVIEWRESULT = host + "/api2/uploadReviewResultNew";//上传复习结果
        GETREVIEWRESULT = host + "/api2/getReviewResult";//获取复习结果
        uploadErrorQuestionResult = host + "/api2/uploadErrorQuestionResult";//上传错题结果
        REVIEWERRORQUESTIONANALYZE = host + "/api2/reviewErrorQuestionAnalyze";//复习错题分析
        ZIPPADAGR = host + "/api2/getExpressionPackage";//获取第三方表情包
        Collect_Expression = host + "/api2/addBatchUserExpress";//添加收藏表情
        Get_Collect_Expression = host + "/api2/getUserExpress";//获取收藏表情列表
        Delete_Collect_Expression = host + "/api2/delUserExpress";//删除收藏表情
        compatibleStudentAccount = host + "/api2/compatibleStudentAccount";//兼容学生账号
        compatibleBindSystemNo = host + "/api2/compatibleBindSystemNo";//兼容绑定系统号
        createArchives = host + "/api2/createArchives";//发布成长档案
        getStudentArchivesScore = host + "/api2/getStudentArchivesScoreNew1";//获取成长档案分数
        getStudentArchives = host + "/api2/getStudentArchives";//获取首页成长档案
        getAdList = host + "/api2/getTeacherAd";//获取轮播信息
        getSudentSystemMsg = host + "/api2/getSudentSystemMsg";//系统未读消息数量
        readSystemMsg = host + "/api2/readSystemMsg";//读取系统消息
        getThroughGameList = host + "/api2/getThroughGameList";//获取挑战游戏列表
        getThroughLevelList = host + "/api2/getThroughLevelList";//获取游戏关卡列表
        getThroughLevelInfo = host + "/api2/getThroughLevelInfo";//获取关卡详细信息
        uploadThroughResult = host + "/api2/uploadThroughResult";//结算本关
        getPuzzleGameList = host + "/api2/getPuzzleList";//获取拼图游戏列表
        getPuzzleGameBill = host + "/api2/rankingList";//获取拼图游戏排行榜
        uploadPuzzleResult = host + "/api2/completeGame";//上传拼图游戏结果
        guessWordBill = host + "/api2/wordRankingList";//猜词游戏排行榜

        getGoldPowerConf = host + "/api2/getGoldPowerConf";//获取挑战关卡需要眼能量和决斗场需要金币数额
        unlockThroughLevel = host + "/api2/unlockThroughLevel";//解锁挑战关卡
        exchange = host + "/api2/exchange";//获取兑换数额
        getPuzzleNotice = host + "/api2/gameNotice";//获取游戏公告
        unlockPkGame = host + "/api2/unlock";//解锁游戏
        getGameReward = host + "/api2/getWaittingRewardGold";//获取待领取金币数量

        getPanioMasterList = host + "/api2/getPianoList";//获取钢琴大师游戏列表
        unlockPanioMaster = host + "/api2/unlockPiano";//解锁钢琴大师游戏
        uploadPianoResult = host + "/api2/uploadPianoResult";//钢琴大师结果上传
        getStudentData = host + "/api2/studentData";//获取学员游戏相关信息
        getPianoRanking = host + "/api2/getPianoRanking";//获取钢琴大师排行榜
        getNewStudentArchives = host + "/api2/getNewStudentArchives";//获取学员成长档案
        archivesAddSupport = host + "/api2/archivesAddSupport";//给学员成长档案点赞
        archivesAddComment = host + "/api2/archivesAddComment";//给学员成长档案评论
        archivesDelComment = host + "/api2/archivesDelComment";//删除成长档案评论
        getArchivesDetail = host + "/api2/getArchives";//获取成长档案详细信息
        archivesDelete = host + "/api2/archivesDelete";//删除成长档案
        uploadQuestionAnswer = host + "/api2/uploadQuestionAnswer";//上传答案
        inviteFriendJoinRoom = host + "/api2/inviteFriendJoinRoom";//邀请好友加入房间
        inviteeEnterRoom = host + "/api2/inviteeEnterRoom";//被邀请者进入房间
        createPkRoom = host + "/api2/createPkRoom";//创建PK房间
        getPkMasterQuestions = host + "/api2/startPkGame";//获取pk题目
        uploadPKMasterAnw = host + "/api2/uploadPkQuestionAnswer";//PK答案
        quitPkGame = host + "/api2/quitPkGame";//退出PK游戏
        matchPkGame = host + "/api2/startMatchPkGame";//加入pk匹配
        startGameWithRobot = host + "/api2/matchPkGameRobot";//匹配机器人
        balancePkGameResult = host + "/api2/balancePkGameResult";//结算pk结果
        submitYlgGameLevel = host + "/api2/submitYlgGameLevel";//结算护眼游戏关卡
        eyeColorPowerBill = host + "/api2/ylgRankingList";//护眼游戏排行榜
        SIGNDAY = host + "/api2/daySign";//签到
        FULLSIGNREWARD = host + "/api2/getDaySignAdditionalRewardGold";//签到全勤奖励
        DAYTASK = host + "/api2/getDayTask";//任务
        DAYTASKREWARD = host + "/api2/getDayTaskAdditionalRewardGold";//任务全完成奖励
        GETCLEARERRORCONG = host + "/api2/getDayClearConf";//错题清扫配置
        GETCLEARERRORLIST = host + "/api2/getErrorQuestionByRand";//获取错题清扫列表
        GETARCHIVESLABEL = host + "/api2/GetArchivesEvaluationQuatoNew1";//获取成长档案标签
        GETACTIVITYDETAIL = host + "/api2/getActivityDetail";//获取活动详情
        OPERATINGBOOK = host + "/api2/collectTextbook";//收藏教材
        GETBOOKLIST = host + "/api2/getTextbooks";//获取教材列表
        GETHOMEBOOKLIST = host + "/api2/getHomeTextbooks";//获取首页教材列表
        GETHOMEBOOKDETAILLIST = host + "/api2/getTextbookContent";//获取教材详细信息列表
        GETTEXTBOOKQUESTION = host + "/api2/getTextbookQuestion";//获取教材详细题目列表
        CHECKVOICE = host + "/api2/checkAudio";//检验语音是否通过
        shareStatistics = host + "/api2/shareStatistics";//分享统计

        getSplashAd = host + "/api2/getLandingAd";//开屏广告
        GETREVIEWAVG = host + "/api2/getReviewInfo";//获取平均正确率

        getResource = host + "/api2/getResource";//获取资源列表
        getGameHonorList = host + "/api2/getGameHonorList";//获取用户成就
        getActivityList = host + "/api2/getActivityList";//获取活动列表
        getActivityAttendanceInfo = host + "/api2/getActivityAttendanceInfo";//获取考勤信息
        uploadTextbookStudyRecord = host + "/api2/uploadTextbookStudyRecord";//提交打点
        getGrowthRanking = host + "/api2/getGrowthRanking";//获取成长排行榜列表
        getGrowthDetail = host + "/api2/getGrowthDetail";//学员成长详情
        getGrowthMonthDetail = host + "/api2/getGrowthMonthDetail";//学员成长详情一个月
        getQaData = host + "/api2/getUserServices";//获取Q A信息
        kAPIGetExamResult = host + "/api2/getExamResult";//考试结果
        DELETETESTRESULT = host + "/api2/delTestResult";//删除考试结果
        DELHOMEWORKRESULT = host + "/api2/delHomeworkResult";// 删除作业结果  请求参数：{username}{sign}{ filed} { gradeid} { resultid }
        enterIntoActivity = host + "/api2/enterIntoActivity";//报名活动
        enterIntoOutsideActivity = host + "/api2/enterIntoOutsideActivity";//报名校外活动
        getStudentArchives2 = host + "/api2/mobileStudentGrowthArchiversInfo";//获取成长档案信息
        getArchivesFilterTag = host + "/api2/mobileStudentGrowthArchiversDetail";//获取成长档案详情
        daySignIn = host + "/api2/daySignIn";//点击签到
        getSignInWeek = host + "/api2/getSignInWeek";//获取签到周
        getActivitySchoolDataList = host + "/api2/getActivitySchoolDataList";//获取校内活动列表
        getActivityOutsideDataList = host + "/api2/getActivityOutsideDataList";//获取校外活动列表
        getMyActivity = host + "/api2/getMyActivity";//获取我的活动
        getMyOutsideActivity = host + "/api2/getMyOutsideActivity";//获取我的校外活动
        MyQuestioncount = host + "/api2/getMyQuestionCount";//获取我的题目数量
        getEvaluationConfigInfoForStudent = host + "/api2/getEvaluationConfigInfoForStudent";//获取评星配置信息
    }

    /**
     * Replaces the upload address with the argument unchanged. No host is prepended, so the
     * argument must be the complete address, and null is stored as null. UPLOAD is the field
     * callers read. The private copy is set alongside it, and nothing else in this class reads
     * that copy after initialization.
     */
    public static void setUpload(String up) {
        upload = up;
        UPLOAD = up;
    }

    /**
     * Replaces the update-check address with the argument unchanged. The argument is the full URL,
     * not a path joined to host, and null is stored as null. setHost does not affect this value.
     */
    public static void setCheck_update_url(String url){
        check_update_url = url;
        CHECK_UPDATE = check_update_url;
    }

    /**
     * Endpoints for the parent-side service, built from R.string.server_p rather than from host.
     * They are evaluated once, when P_URLS is first initialized; reading host_parent at that
     * moment forces URLs to load first. Unlike the fields above, the names are appended with no
     * "/" in between. The resource value must therefore end with its own separator. For example,
     * "P/" plus "parentRegister" gives "P/parentRegister", while "P" would give "PparentRegister".
     * No setter in this class reassigns host_parent or these fields, so for the life of the
     * process they keep the address read at class load, even after setHost.
     */
    public static class P_URLS {
        /**
         * The method name matches the one in GET_YZM, but this URL goes through host_parent. It
         * keeps its value when setHost is called.
         */
        public static String MOBILESENDMESSAGE = host_parent + "mobileSendMessage";//发送验证码
        public static String CHECKMESSAGECODE = host_parent + "checkMessageCode";//验证验证码是否正确

        public static String PARENTREGISTER = host_parent + "parentRegister";//注册账号
        public static String PARENTGETLOGINDATA = host_parent + "parentGetLoginData";//获取登录的信息
        public static String ParentGrowRecord = host_parent + "parentGrowRecord";//成长记录
        public static String ParentSchoolNews = host_parent + "parentSchoolNews";//校园新闻
        public static String ParentAddQa = host_parent + "parentAddQa";//提问
        public static String ParentMyQaList = host_parent + "parentMyQaList";//我的提问列表
        public static String ParentQaList = host_parent + "parentQaList";//问答列表
        public static String ParentMyAnswerList = host_parent + "parentMyAnswerList";//我的回答列表
        public static String ParentGetQaById = host_parent + "parentGetQaById";//问答详细
        public static String ParentCompanyInfomations = host_parent + "parentCompanyInfomations";//公司动态列表
        public static String ParentCompanyActivity = host_parent + "parentCompanyActivity";//公司活动列表
        public static String ParentAddAnswer = host_parent + "parentAddAnswer";//添加回答
        public static String ParentGetAnswerListById = host_parent + "parentGetAnswerListById";//获取回答列表
        public static String ParentAddComment = host_parent + "parentAddComment";//评论消息
        public static String ParentAddSupport = host_parent + "parentAddSupport";//点赞
        public static String ParentGetCompanyInfomationsById = host_parent + "parentGetCompanyInfomationsById";//公司动态详细
        public static String ParentGetSchoolNewsById = host_parent + "parentGetSchoolNewsById";//校园新闻详细
        public static String ParentGetCompanyActivityById = host_parent + "parentGetCompanyActivityById";//公司活动详细
        public static String ParentGetCommentListById = host_parent + "parentGetCommentListById";//获取评论列表
        public static String ParentQaMessageBox = host_parent + "parentQaMessageBox";//答疑信息盒子
        public static String ParentClearQaMessageBox = host_parent + "parentClearQaMessageBox";//清空答疑消息盒子
        public static String ParentHomeWork = host_parent + "parentHomeWork";//作业列表
        public static String PARENTGETSCHOOLLISTBYNAME = host_parent + "parentGetSchoolListByName";//用名字去搜索学校信息
        public static String PARENTBINDSTUDENT = host_parent + "parentBindStudent";//绑定学生上课卡
        public static String PARENTUNBINDSTUDENT = host_parent + "parentUnBindStudent";//解绑学生上课卡
        public static String ParentExamRecord = host_parent + "parentExamRecord";//学员考试记录
        public static String ParentExerciseRecord = host_parent + "parentExerciseRecord";//学员练习记录
        public static String PARENTCHANGEPASSWORD = host_parent + "parentChangePassword";//修改家长密码
        public static String PARENTRESETPASSWORD = host_parent + "parentResetPassword";//重置家长密码
        public static String ParentNewAchievement = host_parent + "parentNewAchievement";//最新成就列表
        public static String ParentExerciseResult = host_parent + "parentExerciseResult";//练习结果
        public static String ParentExamResult = host_parent + "parentExamResult";//考试结果
        public static String ParentExamQuestionAnalyze = host_parent + "parentExamQuestionAnalyze";//逐题解析
        public static String ParentHomeHotList = host_parent + "parentHomeHotList";//首页热门列表
        public static String PARENTUPDATEUSERINFO = host_parent + "parentUpdateUserInfo";//更新个人信息
    }
}
