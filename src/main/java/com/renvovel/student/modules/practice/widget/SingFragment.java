/*
 * Drives one cooperation-singing practice item, whose answer may hold either one piece or a list
 * of pieces the student picks from. initData decides between the two forms with custom_select,
 * parses the list and chooses the current answer mAnswer, writing the choice back into
 * practiceBean; initView then shows the picker only when there is more than one piece and renders
 * the chosen piece's content. Clicking a picker item switches mAnswer and the selection fields,
 * redraws the content and posts a MultipleMusicEvent. Bus events mark which piece was sung and
 * hide the picker after submission. The rich content string is split into text, image and video
 * pieces by regular expressions and each piece gets its own view.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.FilterView;
import com.renvovel.student.common.views.FlowLayout;
import com.renvovel.student.common.views.HorizontalListView;
import com.renvovel.student.event.MultipleMusicEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.event.UploadMultipleMusicEvent;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.modules.practice.adapter.MultipleMusicAdapter;
import com.renvovel.student.modules.practice.beans.CooperationAnswer;
import com.renvovel.student.modules.practice.beans.DescriptionBean;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.PracticeTypeConstants;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 合作演唱
 */
public class SingFragment extends BaseTestingFragment<CooperationAnswer> {
    @Bind(R.id.ll_hlv_music)
    LinearLayout ll_hlv_music;

    @Bind(R.id.multiple_music_content)
    FlowLayout multiple_music_content;

    @Bind(R.id.hlv_music)
    HorizontalListView hlv_music;
    /**
     * All pieces parsed from the JSON; stays null when the item uses the single-answer form.
     */
    List<CooperationAnswer> answerList;
    /**
     * Created only when the picker is shown, so it can be null in the upload handler.
     */
    MultipleMusicAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooperation;
    }

    @Override
    protected String getDownloadUrl() {
        // Reads the current piece, so it depends on initData having set mAnswer.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String url) {
        // The constant 3 is passed by SnippetFragment at this position; here it is 5.
        downloadBean = new DownloadBean(url, fileName, 5);
    }

    @Override
    protected int getPracticeTypeConstants() {
        return PracticeTypeConstants.COOPERATION_SING;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    public void initData() {
        super.initData();
        // "1" selects the multi-piece form; any other value, or an empty one, parses a single
        // answer object instead.
        if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select)) {
            // Parsing happens only once, so a repeated initData keeps the existing list and its
            // selection flags.
            if (answerList == null)
                parseNoHeaderJArray(mActivity.getType() == ComeInTypeConstants.PERFORMANCE ? practiceBean.question_answer : practiceBean.answer);
            if (answerList != null && answerList.size() > 0)
                if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
                    boolean ending = false;
                    for (CooperationAnswer cooperationAnswer : answerList) {
                        // Compares sub ids as integers, so "07" and "7" match the item's sub_id.
                        if (StringUtils.parseInt(cooperationAnswer.sub_id) == StringUtils.parseInt(practiceBean.sub_id)) {
                            mAnswer = cooperationAnswer;
                            practiceBean.custom_select_index = answerList.indexOf(cooperationAnswer);
                            ending = true;
                            break;
                        }
                    }
                    // No piece matched the item's sub_id, so the first piece is used and index 0
                    // is recorded.
                    if (ending == false) {
                        mAnswer = answerList.get(0);
                        practiceBean.custom_select_index = 0;
                    }
                } else mAnswer = answerList.get(practiceBean.custom_select_index);
            else {
                // An empty list hides the picker and returns before any selection fields are
                // written.
                ll_hlv_music.setVisibility(View.GONE);
                return;
            }
            mAnswer.sub_select = 1;
            // Both ids are filled only when no id has been chosen yet, so a choice made earlier
            // survives a reload.
            if (StringUtils.isEmpty(practiceBean.custom_select_id)) {
                practiceBean.custom_select_id = mAnswer.sub_id;
                practiceBean.custom_select_id2 = mAnswer.sub_id;
            }
        } else {
            // Single-answer form: the whole JSON string maps to one CooperationAnswer.
            mAnswer = CommonUtils.getGson().fromJson(mActivity.getType() == ComeInTypeConstants.PERFORMANCE ? practiceBean.question_answer : practiceBean.answer, CooperationAnswer.class);
        }
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    public void initView() {
        super.initView();

        // In performance mode the picker also needs collection to be 1; with two pieces and
        // collection 0 it stays hidden.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            if (mTActivity.collection == 1) {
                if (answerList != null && answerList.size() > 1) {
                    ll_hlv_music.setVisibility(View.VISIBLE);
                    adapter = new MultipleMusicAdapter(answerList, getContext());
                    hlv_music.setAdapter(adapter);
                } else {
                    ll_hlv_music.setVisibility(View.GONE);
                }
            } else {
                ll_hlv_music.setVisibility(View.GONE);
            }
            // Content is drawn only when the current piece has sub_content; otherwise the flow
            // layout is hidden.
            if (!StringUtils.isEmpty(mAnswer.sub_content)) {
                multiple_music_content.setVisibility(View.VISIBLE);
                setContent2(mAnswer.sub_content);
            } else {
                multiple_music_content.setVisibility(View.GONE);
            }
        } else if (answerList != null && answerList.size() > 0) {
            if (!StringUtils.isEmpty(mAnswer.sub_content)) {
                multiple_music_content.setVisibility(View.VISIBLE);
                setContent2(mAnswer.sub_content);
            } else {
                multiple_music_content.setVisibility(View.GONE);
            }

            // A single piece leaves nothing to choose, so the picker is shown only for two or
            // more.
            if (answerList.size() <= 1) {
                ll_hlv_music.setVisibility(View.GONE);
            } else {
                ll_hlv_music.setVisibility(View.VISIBLE);
                adapter = new MultipleMusicAdapter(answerList, getContext());
                hlv_music.setAdapter(adapter);
            }

        } else {

            ll_hlv_music.setVisibility(View.GONE);
            multiple_music_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the piece that is already selected does nothing.
                if (practiceBean.custom_select_index == position) return;
                practiceBean.custom_select_index = position;
                // Clears every selection flag before the new one is set, so exactly one piece ends
                // up flagged.
                for (CooperationAnswer answer : answerList) {
                    answer.sub_select = 0;
                }
                mAnswer = answerList.get(position);
                // custom_select_id follows the click only when select is "-1"; custom_select_id2
                // always follows it.
                if (!StringUtils.isEmpty(practiceBean.select) && "-1".equals(practiceBean.select))
                    practiceBean.custom_select_id = answerList.get(position).sub_id;
                practiceBean.custom_select_id2 = answerList.get(position).sub_id;
                // A piece with empty sub_content leaves the previous piece's content on screen.
                if (!StringUtils.isEmpty(answerList.get(position).sub_content)) {
                            setContent2(answerList.get(position).sub_content);

                }
                setWXJP();
                answerList.get(position).sub_select = 1;
                // Refreshes the picker with the new flags, then tells other listeners the piece
                // has changed.
                adapter.updateList(answerList);
                sendEvent(new MultipleMusicEvent());
            }
        });
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // After submission the picker is hidden so the piece can no longer be changed.
        super.subscribeSubmitEvent(event);
        ll_hlv_music.setVisibility(View.GONE);
    }

    /**
     * Accepts either a JSON array of answers or one answer object. For example "[{…},{…}]" yields
     * two answers and "{…}" yields one; any other JSON value leaves the list empty but non-null.
     */
    private void parseNoHeaderJArray(String jsonArr) {
        JsonParser parser = new JsonParser();
        answerList = new ArrayList<>();
        // 先将该字符串转换成JsonElement对象,判断是否为JsonObject对象
        if (parser.parse(jsonArr).isJsonArray()) {
            JsonArray jsonArray = parser.parse(jsonArr).getAsJsonArray();
            Gson gson = new Gson();
            CooperationAnswer answer;
            for (JsonElement jsonElement : jsonArray) {
                answer = gson.fromJson(jsonElement, CooperationAnswer.class);
                answerList.add(answer);
            }
        } else if (parser.parse(jsonArr).isJsonObject()) {
            Gson gson = new Gson();
            CooperationAnswer answer = gson.fromJson(jsonArr, CooperationAnswer.class);
            answerList.add(answer);
        }
    }

    @Subscribe
    public void subUploadMultipleMusicEvent(UploadMultipleMusicEvent event) {
        // Events meant for another practice item, identified by index, are ignored.
        if (practiceBean.index != event.index) return;
        if (answerList == null) return;
        for (CooperationAnswer cooperationAnswer : answerList) {
            // Sets sub_singed to 1 on the piece whose sub_id equals the event's custom_id and to 0
            // on all others.
            cooperationAnswer.sub_singed = cooperationAnswer.sub_id.equals(event.custom_id) ? 1 : 0;
        }
        if (adapter != null) adapter.updateList(answerList);
    }

    /**
     * Replaces whatever the flow layout showed before with one view per parsed piece, in content
     * order.
     */
    public void setContent2(String content) {

        ArrayList<DescriptionBean> list = analysisContent2(content);

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        multiple_music_content.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Piece types 0, 1 and 2 are text, image and video; any other type adds no view.
            switch (list.get(i).type) {
                case 0: // 文字
                    TextView textView = (TextView) inflater.inflate(R.layout.practice_description_tv2, multiple_music_content, false);
                    textView.setText(list.get(i).content);
                    multiple_music_content.addView(textView);
                    break;
                case 1: // 图片
                    FilterView imageView = (FilterView) inflater.inflate(R.layout.practice_description_iv, multiple_music_content, false);
                    // The tag and scale type are set before the image is loaded into the view.
                    imageView.setTag("0");
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    multiple_music_content.addView(imageView);
                    String imageUrl = list.get(i).content;
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, imageUrl, imageView);
                    break;
                case 2:// 视频
                    final String url_video = list.get(i).content;
                    FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.practice_description_vd, multiple_music_content, false);
                    frameLayout.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            // The video screen gets an empty image_url and only the piece's URL.
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url_video);
                            getContext().startActivity(intent);
                        }
                    });
                    multiple_music_content.addView(frameLayout);
                    break;
            }
        }
    }


    private ArrayList<DescriptionBean> analysisContent2(String content) {
        // patternAll finds either tag around an http, https or ftp URL; the other patterns then
        // tell the kind apart and strip the tags.
        Pattern patternAll = Pattern.compile("(<img>|<video>)(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?(</img>|</video>)");
        Pattern patternVideo = Pattern.compile("<video>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</video>");
        Pattern patternPhoto = Pattern.compile("<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>");
        Pattern pattern = Pattern.compile("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
        Matcher matcher = patternAll.matcher(content);

        ArrayList<DescriptionBean> result = new ArrayList<>();
        int lastIndex = 0;
        while (matcher.find()) {
            // Text between the previous tag and this one is added only when it is not empty, so
            // adjacent tags produce no blank text pieces.
            String temp = content.substring(lastIndex, matcher.start());
            if (!StringUtils.isEmpty(temp))
                result.add(new DescriptionBean(0, temp));
            lastIndex = matcher.end();
            temp = matcher.group();
            Matcher matcherTemp = patternPhoto.matcher(temp);
            if (matcherTemp.find()) {
                temp = matcherTemp.group();
                Matcher matcherTemp2 = pattern.matcher(temp);
                if (matcherTemp2.find()) {
                    temp = matcherTemp2.group();
                    result.add(new DescriptionBean(1, temp));
                }
            }
            // For an image tag, temp has already been reduced to a bare URL with no tags, so the
            // video check cannot match it again.
            matcherTemp = patternVideo.matcher(temp);
            if (matcherTemp.find()) {
                temp = matcherTemp.group();
                Matcher matcherTemp2 = pattern.matcher(temp);
                if (matcherTemp2.find()) {
                    temp = matcherTemp2.group();
                    result.add(new DescriptionBean(2, temp));
                }
            }
        }
        // Text after the last tag is added as one text piece when any character remains.
        if (lastIndex < content.length()) {
            result.add(new DescriptionBean(0, content.substring(lastIndex, content.length())));
        }
        // Guarantees at least one piece; for example, an empty content becomes a single text
        // piece.
        if (result.size() == 0) result.add(new DescriptionBean(0, content));
        return result;
    }
}
