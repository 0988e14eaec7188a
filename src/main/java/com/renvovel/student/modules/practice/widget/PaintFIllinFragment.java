/*
 * Shows one fill-in-the-blank question on a practice page, with one blank per answer option.
 * initData parses the question JSON into mAnswer, rebuilds the user's blanks from an '@'-separated
 * list of URL-safe Base64 pieces, grades them against the correct-answer pattern and loads the
 * adapter. initView then attaches that adapter and reads mAnswer, so it relies on initData having
 * run first. A SubmitEvent for this page locks editing, decodes the returned answers, grades them
 * and shows the score and the correct answer text, while FillInEditSoftEvent scrolls lower blanks
 * into view.
 */
package com.renvovel.student.modules.practice.widget;

import android.support.v7.widget.DefaultItemAnimator;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.MyScrollView;
import com.renvovel.student.event.FillInEditSoftEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.adapter.FillInOptionAdapter;
import com.renvovel.student.modules.practice.beans.FillInAnswer;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.UserFillInBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *   填空绘图
 */
public class PaintFIllinFragment extends BaseTestingFragment<FillInAnswer> {
    @Bind(R.id.fl_parent)
    FrameLayout flParent;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.ll_soft_height)
    LinearLayout ll_soft_height;

    /**
     * Created only in the first initData call and then kept, so its edit flag is canEdit as it was
     * then; after that only subscribeSubmitEvent changes it, turning editing off.
     */
    private FillInOptionAdapter adapter;
    /**
     * Set to false in performance mode, where the page only displays stored answers.
     */
    private boolean canEdit = true;
    /**
     * disruptOrder clears and refills this list and returns it, so the list handed to the adapter
     * is this same object.
     */
    List<ItemWrapper<FillInAnswer.Item>> wrappers;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_fillin;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    private int keyHeight=0;
    @Override
    public void initData() {
        super.initData();
        if (wrappers==null){
            wrappers=new ArrayList<ItemWrapper<FillInAnswer.Item>>();
        }
        // One UserFillInBean per option, each starting as empty text; the list stays empty when
        // there is no saved reply, except in the collection case below.
        List<UserFillInBean> UserFillIn=new ArrayList<>();
        // Performance mode reads the key from question_answer and the saved reply from
        // upload_answer; otherwise the key comes from answer and the reply from select.
        if (mActivity.getType()==ComeInTypeConstants.PERFORMANCE){
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer,FillInAnswer.class);
            canEdit=false;
            // An empty upload_answer or "-1" means nothing was submitted; only when collection is
            // 1 are the blanks then filled with the correct answers.
            if (StringUtils.isEmpty(practiceBean.upload_answer)|| practiceBean.upload_answer.equals("-1")){
                if (mTActivity.collection==1){
                    for (int i=0;i<mAnswer.options.size();i++){
                        UserFillInBean bean=new UserFillInBean();
                        bean.textEd="";
                        UserFillIn.add(bean);
                    }
                    UserFillIn=getCollCorrectAnsw(mAnswer.options,UserFillIn,mAnswer.correct);
                }
            }else { // 填充答案
                for (int i=0;i<mAnswer.options.size();i++){
                    UserFillInBean bean=new UserFillInBean();
                    bean.textEd="";
                    UserFillIn.add(bean);
                }
                // Pieces map to blanks by position: pieces past the option count are dropped, and
                // an empty piece leaves its blank as "". For example, with three options, "x@@y"
                // sets blanks 0 and 2 from decoded x and y and leaves blank 1 empty.
                String arry[]=practiceBean.upload_answer.split("@");
                for (int i = 0; i < arry.length; i++) {
                    if (i<UserFillIn.size() ){
                        if (!StringUtils.isEmpty(arry[i])){
                            UserFillIn.get(i).textEd=decodeBase64(arry[i]);
                        }
                    }
                }
                // 设置答案 状态
                UserFillIn=getUserAnswerState(mAnswer.options,UserFillIn,mAnswer.correct);
            }
        }else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer,FillInAnswer.class);
            // "-1" marks no saved selection, leaving UserFillIn empty.
            if (!practiceBean.select.equals("-1")){
                for (int i=0;i<mAnswer.options.size();i++){
                    UserFillInBean bean=new UserFillInBean();
                    bean.textEd="";
                    UserFillIn.add(bean);
                }
                String arry[]=practiceBean.select.split("@");
                for (int i = 0; i < arry.length; i++) {
                    if (i<UserFillIn.size() ){
                        if (!StringUtils.isEmpty(arry[i])){
                            UserFillIn.get(i).textEd=decodeBase64(arry[i]);
                        }
                    }
                }
            }
        }

        if (adapter == null){
            adapter = new FillInOptionAdapter(mActivity, index);
            adapter.setCanEdit(canEdit);
        }
        // Options keep their original order; each wrapper only adds its position.
        List<ItemWrapper<FillInAnswer.Item>>  lists = disruptOrder(mAnswer.options);
        // Every initData call reloads the adapter with fresh blank texts and a fresh option list.
        adapter.setTextEd(UserFillIn);
        adapter.clear();
        adapter.addAll(lists);
    }

    // 标记用户答对的空
    private List<UserFillInBean> getUserAnswerState(List<FillInAnswer.Item> items,List<UserFillInBean> userFillInBeens,String correctAns) {
        // The correctAns syntax uses ',' to separate groups and '&' to join 1-based positions
        // whose blanks accept each other's option texts in any order. Each number names both the
        // option and the blank checked against it, and texts are compared after replaceBlank on
        // both sides. Example: "1,2&3" with options A,B,C means blank 0 must be A, and blanks 1
        // and 2 must be B and C in either order.
        List<String> correctList;
        if (correctAns.contains(",")){
            String[] strings=correctAns.split(",");
            for (int i=0 ; i<strings.length ; i++){
                if (strings[i].contains("&")){
                    String[] strs=strings[i].split("&");
                    // An '&' group first collects its accepted texts, and each match is removed so
                    // one option text cannot mark two blanks right. With group "2&3" and both
                    // blanks holding B, only blank 1 is marked.
                    correctList=new ArrayList<>();
                    for (int k=0;k<strs.length;k++){
                        correctList.add(StringUtils.replaceBlank(items.get(StringUtils.parseInt(strs[k])-1).text));
                    }
                    for (int j=0;j<strs.length;j++){
                        int correctindex=StringUtils.parseInt(strs[j])-1;
                        String useranwser=StringUtils.replaceBlank(userFillInBeens.get(correctindex).textEd);
                        if (correctList !=null && correctList.size() >0){
                            for (int k=0;k<correctList.size();k++){
                                if (correctList.get(k).equals(useranwser)){
                                    userFillInBeens.get(correctindex).isRight=true;
                                    correctList.remove(k);
                                    break;
                                }
                            }
                        }
                    }
                }else {
                    // A lone number inside a list checks the blank at that same position.
                    int correctindex=StringUtils.parseInt(strings[i])-1;
                    String correctAnser=StringUtils.replaceBlank(items.get(correctindex).text);
                    if (StringUtils.replaceBlank(userFillInBeens.get(correctindex).textEd).equals(correctAnser)){
                        userFillInBeens.get(correctindex).isRight=true;
                    }
                }
            }
        }else if (correctAns.contains("&")){
            // With '&' but no ',', the whole pattern is one interchangeable group.
            String[] strings=correctAns.split("&");
            correctList=new ArrayList<>();
            for (int i=0;i<strings.length;i++){
                correctList.add(StringUtils.replaceBlank(items.get(StringUtils.parseInt(strings[i])-1).text));
            }
            for (int j=0;j<strings.length;j++){
                int correctindex=StringUtils.parseInt(strings[j])-1;
                String useranwser=StringUtils.replaceBlank(userFillInBeens.get(correctindex).textEd);
                if (correctList !=null && correctList.size() >0){
                    for (int k=0;k<correctList.size();k++){
                        if (correctList.get(k).equals(useranwser)){
                            userFillInBeens.get(correctindex).isRight=true;
                            correctList.remove(k);
                            break;
                        }
                    }
                }
            }
        }else {
            // A single number compares that option with the first blank, whatever the position;
            // "3" checks option 3's text against blank 0.
            int correctindex=StringUtils.parseInt(correctAns)-1;
            String correctAnser=StringUtils.replaceBlank(items.get(correctindex).text);
            if (correctAnser.equals(StringUtils.replaceBlank(userFillInBeens.get(0).textEd))){
                userFillInBeens.get(0).isRight=true;
            }
        }
        // Flags are only ever set to true, never cleared; the same list passed in is changed and
        // returned.
        return userFillInBeens;
    }

    /**
     * Wraps each option with its 0-based index in list order, with no reordering. Because wrappers
     * is cleared first, a second call replaces the contents rather than appending.
     */
    private List<ItemWrapper<FillInAnswer.Item>> disruptOrder(List<FillInAnswer.Item> list) {
        wrappers.clear();
        for (int i=0;i<list.size();i++){
            ItemWrapper<FillInAnswer.Item> wrapper=new ItemWrapper<FillInAnswer.Item>(i,list.get(i));
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    /**
     * This page gives the base class no download or accompaniment URL, an empty background-file
     * check and practice type constant 0.
     */
    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String downloadUrl) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }
    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // Outside performance mode, more than four options give the spacer under the list a height
        // of 200dp. This matches the extra 200dp that scollLayout scrolls when a blank from the
        // fifth onward is edited.
        if (mActivity.getType() != ComeInTypeConstants.PERFORMANCE){
            if (mAnswer.options.size() > 4){
                ViewGroup.LayoutParams ll_softParams=ll_soft_height.getLayoutParams();
                ll_softParams.height= DisplayUtil.dp2px(getContext(),200);
            }
        }
    }
    @Override
    protected void initPerformanceBySubClass() {
        // The result panel appears only for stype 2 with question_type 11. The plain right/wrong
        // label is hidden, and the score line is also hidden in collection mode.
        if (practiceBean.stype == 2){
            if (practiceBean.question_type==11){
                tv_right_wrong.setVisibility(View.GONE);// 正确 错误
                if (mTActivity.collection==1){
                    tv_result.setVisibility(View.GONE);
                } else {
                    tv_result.setVisibility(View.VISIBLE);
                }
                // A set_score of 0 selects an accuracy percentage; otherwise the real score is
                // shown. An empty value shows as 0, so accuracy "85" gives "正确率: 85%".
                if (practiceBean.set_score == 0){
                    tv_result.setText(StringUtils.isEmpty(practiceBean.accuracy)?"正确率: 0%":"正确率: "+practiceBean.accuracy+"%");
                }else {
                    tv_result.setText(StringUtils.isEmpty(practiceBean.real_score)?"分数: 0分":"分数: "+practiceBean.real_score+"分");
                }
                // 显示正确答案
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("正确答案: " + getCorrectAnsw(mAnswer.options, mAnswer.correct));
            }
        }
    }

    // 显示正确答案
    private String getCorrectAnsw(List<FillInAnswer.Item> items,String correctAns ) {

        // Rebuilds the key as readable text, keeping ',' between groups and '&' within a group.
        // "1,2&3" with options A,B,C gives "A,B&C", "2&3" gives "B&C", and a single number gives
        // just that option's text.
        StringBuilder ansb=new StringBuilder();
        if (correctAns.contains(",")){
            String[] strings=correctAns.split(",");
            if (strings!=null){
                for (int i=0;i<strings.length;i++){
                    if (strings[i].contains("&")){
                        String[] strs=strings[i].split("&");
                        for (int k=0;k<strs.length;k++){
                            FillInAnswer.Item ans=items.get(StringUtils.parseInt(strs[k])-1);
                            // The first member of a group carries the ',' that separates it from
                            // the previous group and opens the '&' chain; the last member closes
                            // the chain with no trailing '&'.
                            if (k==0){
                                if (i==0){
                                    ansb.append(ans.text);
                                }else {
                                    ansb.append(",").append(ans.text);
                                }
                                ansb.append("&");
                            }else if(k==strs.length-1){
                                ansb.append(ans.text);
                            }else {
                                ansb.append(ans.text).append("&");
                            }
                        }
                    }else {
                        FillInAnswer.Item ans=items.get(StringUtils.parseInt(strings[i])-1);
                        if (i==0){
                            ansb.append(ans.text);
                        }else {
                            ansb.append(",").append(ans.text);
                        }
                    }
                }
            }
        }else if (correctAns.contains("&")) {
            String[] strings=correctAns.split("&");
            if (strings!=null){
                for (int i=0;i<strings.length;i++){
                    FillInAnswer.Item ans=items.get(StringUtils.parseInt(strings[i])-1);
                    if (i==strings.length-1){
                        ansb.append(ans.text);
                    }else {
                        ansb.append(ans.text).append("&");
                    }
                }
            }
        }else {
            ansb.append(items.get(StringUtils.parseInt(correctAns)-1).text);
        }
        return ansb.toString();
    }

    // 把正确答案填入各空并标为正确
    private List<UserFillInBean> getCollCorrectAnsw(List<FillInAnswer.Item> items,List<UserFillInBean> userFillInBeens,String correctAns) {
        // Uses the same walk as getCorrectAnsw but joins everything with ','. So "1,2&3" yields
        // "A,B,C", and splitting that gives one correct text per blank in order.
        StringBuilder ansb=new StringBuilder();
        if (correctAns.contains(",")){
            String[] strings=correctAns.split(",");
            if (strings!=null){
                for (int i=0;i<strings.length;i++){
                    if (strings[i].contains("&")){
                        String[] strs=strings[i].split("&");
                        for (int k=0;k<strs.length;k++){
                            FillInAnswer.Item ans=items.get(StringUtils.parseInt(strs[k])-1);
                            if (k==0){
                                if (i==0){
                                    ansb.append(ans.text);
                                }else {
                                    ansb.append(",").append(ans.text);
                                }
                                ansb.append(",");
                            }else if(k==strs.length-1){
                                ansb.append(ans.text);
                            }else {
                                ansb.append(ans.text).append(",");
                            }
                        }
                    }else {
                        FillInAnswer.Item ans=items.get(StringUtils.parseInt(strings[i])-1);
                        if (i==0){
                            ansb.append(ans.text);
                        }else {
                            ansb.append(",").append(ans.text);
                        }
                    }
                }
            }
        }else if (correctAns.contains("&")) {
            String[] strings=correctAns.split("&");
            if (strings!=null){
                for (int i=0;i<strings.length;i++){
                    FillInAnswer.Item ans=items.get(StringUtils.parseInt(strings[i])-1);
                    if (i==strings.length-1){
                        ansb.append(ans.text);
                    }else {
                        ansb.append(ans.text).append(",");
                    }
                }
            }
        }else {
            ansb.append(items.get(StringUtils.parseInt(correctAns)-1).text);
        }
        String[] answers=ansb.toString().split(",");
        // Blank i receives piece i and is marked right, so there must be at least as many pieces
        // as blanks.
        for (int i=0;i<userFillInBeens.size();i++){
            userFillInBeens.get(i).textEd=answers[i];
            userFillInBeens.get(i).isRight=true;
        }
        return userFillInBeens;
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Otto delivers the event to every subscribed page, so only the page whose index matches
        // reacts.
        if (event.index==index){
            // The spacer collapses once this page is submitted.
            ViewGroup.LayoutParams ll_softParams=ll_soft_height.getLayoutParams();
            ll_softParams.height=0;
            adapter.setCanEdit(false);
            // Same one-blank-per-option list as initData, with every blank starting empty.
            List<UserFillInBean> UserFillIn=new ArrayList<>();
            for (int i=0;i<mAnswer.options.size();i++){
                UserFillInBean bean=new UserFillInBean();
                bean.textEd="";
                UserFillIn.add(bean);
            }
            // analytical holds the submitted answers. Without '@', the whole value is one piece
            // for the first blank. When it is empty, the blanks stay empty and ungraded.
            if (!StringUtils.isEmpty(event.data.analytical)){
                if (event.data.analytical.contains("@")){
                    String arry[]=event.data.analytical.split("@");
                    for (int i = 0; i < arry.length; i++) {
                        if (i<UserFillIn.size()){
                            if (!StringUtils.isEmpty(arry[i])){
                                UserFillIn.get(i).textEd=decodeBase64(arry[i]);
                            }
                        }
                    }
                }else {
                    UserFillIn.get(0).textEd=decodeBase64(event.data.analytical);
                }
                UserFillIn=getUserAnswerState(mAnswer.options,UserFillIn,mAnswer.correct);
            }
            adapter.setTextEd(UserFillIn);
            adapter.notifyDataSetChanged();
            tv_result.setVisibility(View.VISIBLE);
            // The score is always shown here as an accuracy percentage, while
            // initPerformanceBySubClass may show points instead.
            tv_result.setText("正确率: " + event.data.score +"%");

            // 显示正确答案
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("正确答案: " + getCorrectAnsw(mAnswer.options, mAnswer.correct ));
        }
    }
    /**
     * Decodes URL-safe Base64 by turning '-' and '_' back into '+' and '/' and restoring '='
     * padding up to a multiple of four; a 6-character piece gets two '='. Input that cannot be
     * decoded is logged and becomes a single space, not null.
     */
    private String decodeBase64 ( String data) {
        String result=null;
        data=data.replace('-','+');
        data=data.replace('_','/');
        int strLength=data.length();
        int tempLength=strLength%4;
        if (tempLength>0){
            for (int i = 0; i < 4-tempLength; i++) {
                data=data+"=";
            }
        }
        try {
            byte[] results=Base64.decode(data,Base64.NO_WRAP);
            // The bytes are turned into text with the platform's default charset.
            result=new String(results);
        }catch (IllegalArgumentException e) {
            MyLogUtil.e("IllegalArgumentException",e.getMessage());
            result=" ";
        }
        return result;
    }

    // 让   我的scrollview 滚动 软键盘的高度
    @Subscribe
    public void scollLayout(FillInEditSoftEvent event) {
        // Only blanks after the fourth (position above 3) trigger the scroll, which moves by the
        // event's y plus the same 200dp the spacer adds in initView.
        if (event.position >3)
        scrollView.scrollBy(0, event.y+DisplayUtil.dp2px(getContext(),200));
    }
}
