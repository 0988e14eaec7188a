/*
 * Runs one question of a timed word-guessing game shown as a page of a view pager. The player taps
 * characters from a shuffled grid to fill a row of answer boxes, guessing the word for a picture
 * or, when the question carries a background file, for a song. initData parses the question and
 * builds the grid, and initView builds the boxes. Then initEvent or a page-change event starts the
 * countdown, or first fetches and prepares the song. Each tap reserves the first empty box and
 * flies a copy of the character into it; when the flight ends the box is filled and the row is
 * judged. A correct full row advances the pager, while a wrong row, a timeout or the last page
 * adds to GameActivity's shared counters and opens the billboard screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MyViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseGameFragment;
import com.renvovel.student.common.views.SpringProgressView;
import com.renvovel.student.common.views.TimeButton;
import com.renvovel.student.event.PageChangeEvent;
import com.renvovel.student.interfaces.OnSelectWordListener;
import com.renvovel.student.modules.pk.adapter.AnswerOptionAdapter;
import com.renvovel.student.modules.pk.adapter.RecyclerAdapter;
import com.renvovel.student.modules.pk.bean.AnswerOptionBean;
import com.renvovel.student.modules.pk.bean.PlayGameBean;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.vo.request.LoadMp3Request;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MediaUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessWordsFragment extends BaseGameFragment implements OnSelectWordListener,View.OnClickListener,IPracticeDownloadView{

	private RecyclerView recyclerView;
	private AnswerOptionAdapter answerOptionAdapter;
	/**
	 * Grid characters in shuffled order. Each bean's index is its position in this list, and the
	 * same list backs both adapters.
	 */
	private List<AnswerOptionBean> answerOptionBeens = new ArrayList<AnswerOptionBean>();
	private RecyclerAdapter recyclerAdapter;
	private String answer;
	private String optionAnswer;
	private int optionSize;
	/**
	 * Maps a box position to the grid option that filled it, so clearing that box can show the
	 * option again. The map is shared with both adapters.
	 */
	private Map<Integer,AnswerOptionBean> selectOptions = new HashMap<Integer,AnswerOptionBean>();
	
	/**
	 * Answer boxes in row order; positions here match answerList and the keys of selectOptions.
	 */
	private List<TextView> selectAnswerOptions = new ArrayList<TextView>();
	/**
	 * Characters reserved for each box. An entry is set as soon as a character is tapped, before
	 * the box's TextView shows it after the flight, so a second quick tap goes to the next box.
	 */
	private List<String> answerList = new ArrayList<String>();
	private List<String> texts = new ArrayList<String>();
	private TextView warnning_text;
	private LinearLayout select_answer_LL;
	private RelativeLayout parent_RL;
	private LayoutInflater inflater;
	private ImageView guess_image;
	
	/**
	 * Seconds left. The timer thread decrements it before each tick, so the first value shown is
	 * All_Time - 1; for a song, both fields are reset once the song is prepared.
	 */
	private int currentTime = 21;
	private int All_Time = 21;
	
	private int BLUE = Color.parseColor("#2880bb");
	private int ORANGE = Color.parseColor("#ff8f0b");
	private int RED = Color.parseColor("#e60000");
	
	private String image_url;
	
	private boolean isFinish = false;
	
	private List<RelativeLayout> addViewList = new ArrayList<RelativeLayout>();
	
	private boolean isSong = false;//是否歌曲
	
	//***** 音乐 ***** \\
	private RelativeLayout rl_music;
	private TextView subject_num;
	private String songPath;
	//打开动画
	protected  ObjectAnimator operatingAnim;
	protected ImageView iv_rotate;
	protected TimeButton tb_time_remaining;
	protected IPracticeDownloadPresenter iPracticeDownloadPresenter;
	private DownloadBean downloadBean;
	String fileName;//设置音频文件名
	public MediaPlayer mediaPlayer;
	int length;//音乐时长
	
	private SpringProgressView spring_progress_view;
	/**
	 * Progress steps. The progress thread adds one every 10 ms, so the default 2000 fills the bar
	 * in about 20 seconds.
	 */
	float maxProgress = 2000;
	
	
	public GuessWordsFragment() {
	}
	
	private MyViewPager mViewPager;
	private int mViewPagerSize;
	private int currentItem;
	private PlayGameBean playGameBean;
	
	/**
	 * The pager, its page count and this page's position drive advancing and the last-page check
	 * in judgeAnswer. The player is shared with other pages and is released or replaced here.
	 */
	@SuppressLint({ "NewApi", "ValidFragment" })
	public GuessWordsFragment(PlayGameBean playGameBean,MyViewPager mViewPager,int mViewPagerSize,int currentItem,MediaPlayer mediaPlayer) {
		this.playGameBean = playGameBean;
		this.mViewPager = mViewPager;
		this.mViewPagerSize = mViewPagerSize;
		this.currentItem = currentItem;
		this.mediaPlayer = mediaPlayer;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_guess_words;
	}

	@Override
	public void initEvent() {
		// Needs initView to have run, since warnning_text is found there. Only the first page
		// starts on its own here; later pages wait for start's page-change event.
		warnning_text.setOnClickListener(this);
        if(currentItem == 0){//第一题
        	if (isSong) {
        		iPracticeDownloadPresenter.mp3exists(new LoadMp3Request(mActivity, songPath, 0), songPath);
			} else {
				startProgress();
				startTime();
			}
        }
	}
	
	@Subscribe
	public void start(PageChangeEvent pageChangeEvent){
		// Every page handles each page-change event and first releases the shared player, so the
		// leaving page's music stops. Only the page whose index matches then starts its song or
		// timers.
		MediaUtils.release(mediaPlayer);
		if (pageChangeEvent.currentPage == currentItem) {
			if (isSong) {
	    		iPracticeDownloadPresenter.mp3exists(new LoadMp3Request(mActivity, songPath, 0), songPath);
			}  else {
				startProgress();
				startTime();
			}
		}
	}

	@Override
	public void initData() {
		// Must run before initView, which uses optionSize, inflater, image_url and the adapters
		// built here.
		iPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
		answer = playGameBean.getAnswer();
		try {
			JSONObject obj_json = new JSONObject(answer);  
			if (obj_json.has("options")) {
				JSONArray options = obj_json.getJSONArray("options");
				for (int i = 0; i < options.length(); i++) {
					JSONObject jsonObject = options.getJSONObject(i);
					String text = jsonObject.getString("text");
					texts.add(text);
				}
			}
			if (obj_json.has("background_file")) {
				// A background_file marks a song question, and fileName gets a time-based name
				// used when a downloaded song is recorded.
				songPath = obj_json.getString("background_file");
				isSong = true;
				fileName = System.currentTimeMillis() + ".mp3";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The correct option's text is the target word, and its character count sets how many
		// boxes are built. For example, a correct value of "2" picks the third option.
		optionAnswer = texts.get(Integer.valueOf(playGameBean.getCorrect()));
		optionSize = optionAnswer.length();
		image_url = CommonUtils.getImageUrl(playGameBean.content);
		inflater = LayoutInflater.from(mActivity);
		int j = 0;
		// randomList's output order becomes the grid order, and j records each character's
		// position.
		for (String string : CommonUtils.randomList(playGameBean.getRandom_char())) {
			AnswerOptionBean answerOptionBean = new AnswerOptionBean();
			answerOptionBean.setAnswerOption(string);
			answerOptionBean.setIndex(j);
			j++;
			answerOptionBeens.add(answerOptionBean);
		}
		answerOptionAdapter = new AnswerOptionAdapter(mActivity, answerOptionBeens, selectOptions,optionSize);
		recyclerAdapter = new RecyclerAdapter(mActivity, answerOptionBeens, selectOptions,optionSize);
		recyclerAdapter.setOnSelectWordListener(this);
	}

	@Override
	public void initView() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		// Seven characters per grid row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 7);
        recyclerView.setLayoutManager(gridLayoutManager);

        //****** 顶部 ******//
        iv_rotate = (ImageView) rootView.findViewById(R.id.iv_rotate);
        tb_time_remaining = (TimeButton) rootView.findViewById(R.id.tb_time_remaining);
        tb_time_remaining.setTimebefore("剩余");
        tb_time_remaining.setTimeafter("s");
        // Rotates the disc image one full turn, timed to the song's duration once it is prepared.
        operatingAnim = ObjectAnimator.ofFloat(iv_rotate, "rotation", 0f, 359f);
		rl_music = (RelativeLayout) rootView.findViewById(R.id.rl_music);
		subject_num = (TextView) rootView.findViewById(R.id.subject_num);
		subject_num.setText("第" +  (currentItem+1) + "题");
        
        spring_progress_view = (SpringProgressView) rootView.findViewById(R.id.spring_progress_view);
        
        // Matches the default maxProgress; a song question resets both.
        spring_progress_view.setMaxCount(2000);
        
		warnning_text = (TextView) rootView.findViewById(R.id.warnning_text);
		
		recyclerView.setAdapter(recyclerAdapter);
		
		select_answer_LL = (LinearLayout) rootView.findViewById(R.id.select_answer_LL);
		initOptionView();
		
		parent_RL = (RelativeLayout) rootView.findViewById(R.id.parent_RL);

		guess_image = (ImageView) rootView.findViewById(R.id.guess_image);
		
		if (isSong) {//歌曲
    		rl_music.setVisibility(View.VISIBLE);
    		guess_image.setVisibility(View.GONE);
    	}
    	else {//非歌曲
    		rl_music.setVisibility(View.GONE);
    		guess_image.setVisibility(View.VISIBLE);
    		ImageLoaderUtils.display(mActivity, guess_image, image_url);
    	}
		
		answerOptionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 选项填入框View
	 */
	public void initOptionView(){
		// Builds one 50dp box per answer character, with a 20dp spacer before every box but the
		// first. A three-character word lays out as box, gap, box, gap, box.
		int margin = DisplayUtil.dp2px(mActivity, 20);
		int width = DisplayUtil.dp2px(mActivity, 50);
		int height = DisplayUtil.dp2px(mActivity, 50);
		for (int i = 0; i < optionSize ; i++) {
			RelativeLayout answer_option = (RelativeLayout) inflater.inflate(R.layout.answer_option, null);
			answer_option.setBackgroundResource(R.mipmap.fill_word);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams (width, height);
			if (i > 0) {
				View view = new View(mActivity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin, height);
				view.setLayoutParams(layoutParams);
				select_answer_LL.addView(view);
			}
			answer_option.setLayoutParams(params);
			final TextView option_text = (TextView) answer_option.findViewById(R.id.select_option);
			option_text.setTag(i);
			option_text.setLayoutParams(new RelativeLayout.LayoutParams (width, height));
			selectAnswerOptions.add(option_text);
			// Seeds answerList with the box's initial text, keeping it the same size and order as
			// selectAnswerOptions.
			answerList.add(option_text.getText().toString());
			final int finalI = i;
			option_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a filled box empties it and its answerList slot, shows its grid
					// option again and drops the mapping. An empty box ignores taps, including one
					// still waiting for its flight.
					if (!StringUtils.isEmpty(option_text.getText().toString())) {
						option_text.setText("");
						answerList.set(finalI, "");
						selectOptions.get(finalI).getOptionView().setVisibility(View.VISIBLE);
						selectOptions.remove(finalI);
					}
				}
			});
			select_answer_LL.addView(answer_option);
		}
	}

	@Override
	public void selectWordListener(AnswerOptionBean answerOptionBean) {
		// Called by the grid adapter when a character is tapped. Reserves the first empty slot in
		// answerList, records which option filled it and starts the flight to that box; when every
		// slot is reserved, the tap is dropped.
		int j = 0;
		for (final TextView textView : selectAnswerOptions) {
			if (StringUtils.isEmpty(answerList.get(j))) {
				answerList.set(j, answerOptionBean.getAnswerOption());
				selectOptions.put(j, answerOptionBean);
				addMoveView(answerOptionBean,textView);
				break;
			}
			j++;
		}
	}
	
	/**
	 * 判断答案
	 */
	private void judgeAnswer(){
		// Does nothing until every box shows text; then compares the joined row with optionAnswer.
		StringBuilder stringBuilder = new StringBuilder();
		int cout = 0;
		for (TextView textView : selectAnswerOptions) {
			stringBuilder.append(textView.getText().toString());
			if (!StringUtils.isEmpty(textView.getText().toString())) cout++; //记录选项是否填满
		}
		if (cout == selectAnswerOptions.size()) {
			if (stringBuilder.toString().equals(optionAnswer)) {
				GameActivity.num++;
				// Adds elapsed seconds: with All_Time 21 and a correct row at currentTime 15, this
				// adds 21 - 15 - 1 = 5.
				GameActivity.used_time += All_Time - currentTime -1;
				// On the last page the billboard opens and the activity finishes; the pager
				// advance below still runs.
				if (mViewPagerSize == (mViewPager.getCurrentItem()+1)) {
					isFinish = true;
					toPKBillboard();
					mActivity.finish();
				}
		    	mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
		    	// Stops this page's timer thread, which checks isFinish before each tick.
		    	isFinish = true;
			}
			else{
				// A wrong full row ends the whole game rather than just this question.
				GameActivity.used_time += All_Time - currentTime -1;
				isFinish = true;
				toPKBillboard();
				mActivity.finish();
			}
		}
	}
	/**
     * 跳转到结算页面
     */
	private void toPKBillboard() {
		 // Sends GameActivity's static game id, correct count and total time, with the activity's
		 // PK bean, to the result screen. The cast needs mActivity to be a GameActivity.
		 Bundle bundle = new Bundle();
		 bundle.putInt("gid",GameActivity.gid);
		 bundle.putInt("num",GameActivity.num);
		 bundle.putInt("used_time",GameActivity.used_time);
		 bundle.putParcelable("pkBean",((GameActivity)mActivity).getPkBean());
		 toActivity(PKBillboardActivity.class,bundle);
	}
   
	private void addMoveView(final AnswerOptionBean answerOptionBean, final TextView option_text){
		// Floats a copy of the tapped grid character at that character's screen position, so it
		// can fly to option_text.
		TextView textView = answerOptionBean.getOptionView();
		
		final RelativeLayout answer_option = (RelativeLayout) inflater.inflate(R.layout.answer_option, null);
		TextView option_textView = (TextView) answer_option.findViewById(R.id.select_option);
		option_textView.setText(textView.getText().toString());
		
		int location[] = new int[2];
		textView.getLocationOnScreen(location);
		int width = DisplayUtil.dp2px(mActivity, 50);
		int height = DisplayUtil.dp2px(mActivity, 50);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams (width, height);
		params.leftMargin = location[0];
		// Moves the screen y up by the status bar height and a fixed 45dp before using it as a
		// margin inside parent_RL.
		params.topMargin = location[1] - DisplayUtil.dp2px(mActivity, 45) - TDevice.getStatusBarHeight();
		answer_option.setLayoutParams(params);
		parent_RL.addView(answer_option);
		// Copies queue in addViewList and are removed first-in-first-out as each flight ends.
		addViewList.add(answer_option);
		// Waits for the next layout so the copy has a measurable screen position. The listener
		// removes itself so it fires once.
		parent_RL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@TargetApi(16)
			@Override
			public void onGlobalLayout() {
				parent_RL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				setAnimationToSelectedWord(option_text,answer_option);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.warnning_text:
			break;

		default:
			break;
		} 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer thread at its next check.
		isFinish = true;
	}
	
	/**
	 * Pushes the progress thread's count into the bar on the thread that created the fragment.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				spring_progress_view.setCurrentCount(currentCount);
			}
		}
	};
	
	private float currentCount = 0;
	public void startProgress() {
		// Resets the count, then a thread adds one every 10 ms until the count passes maxProgress.
		// This thread stops only there, not on isFinish.
		currentCount = 0;
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (currentCount > maxProgress)
						break;
					try {
						currentCount ++;
						handler.sendEmptyMessage(0);
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * Handles each second tick in order: shows the count, ends the game at zero, starts the
	 * warning animation at 5, switches the song countdown at fixed points, then colors the count.
	 */
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				warnning_text.setText(currentTime + "");
				if(currentTime == 0){
					// Timeout: with All_Time 21 this adds 21 - 0 - 1 = 20 seconds.
					GameActivity.used_time += All_Time - currentTime -1;
					toPKBillboard();
					mActivity.finish();
				}
				if (currentTime == 5) {
					startWarnningAnimation();
				}
				
				// After the 5-second lead-in the music starts and the top label counts down its
				// length. With a 10 s song and All_Time 19, this fires at 14.
				if(currentTime == All_Time - 5  && isSong){
					tb_time_remaining.clearTimer();
					tb_time_remaining.setLength(length).initText();
					tb_time_remaining.initTimer();
					mediaPlayer.start();
				}
				
				// Once the song's length has passed (19 - 5 - 10 = 4 in that example), the top
				// label switches to a 3-second countdown.
				if(currentTime == (All_Time - 5 - length/1000) && isSong){
					tb_time_remaining.clearTimer();
					tb_time_remaining.setLength(3000).initText();
					tb_time_remaining.initTimer();
				}
				
				// Blue above 10 s, orange from 10 to 6, red from 5 down; a negative count keeps
				// the last color.
				if(currentTime > 10){
					warnning_text.setTextColor(BLUE);
				}
				else if(currentTime > 5){
					warnning_text.setTextColor(ORANGE);
				}
				else if(currentTime < 0){
					return;
				}
				else{
					warnning_text.setTextColor(RED);
				}
			}
		}
	};
	
	/**
	 * 时间倒计时
	 */
	public void startTime(){
		// Decrements currentTime once a second and posts a tick. The thread stops when isFinish is
		// set, after posting the zero tick, or if started at zero or below.
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (isFinish) {
						return;
					}
					if (currentTime <= 0)
						break;
					try {
						currentTime--;
						timeHandler.sendEmptyMessage(0);
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	private void setAnimationToSelectedWord(final TextView textView,final TextView textView2) {
		Animation animation = getAnimationFromViewToAnother(textView2, textView);
		textView2.startAnimation(animation);
	}
	
	private void setAnimationToSelectedWord(final TextView textView,final RelativeLayout answer_option) {
		Animation animation = getAnimationFromViewToAnother(answer_option, textView);
		answer_option.startAnimation(animation);
	}
	
	/**
	 * Builds a 500 ms translation by the screen-space difference between the two views. A copy at
	 * (100, 800) heading to a box at (300, 200) moves by (200, -600); fillAfter is false because
	 * the copy is removed on landing.
	 */
	private Animation getAnimationFromViewToAnother(View animatedView,View view) {
		int[] location1 = getViewLocation(animatedView);
		int[] location2 = getViewLocation(view);
		int fromXType = Animation.ABSOLUTE;
		int fromYType = Animation.ABSOLUTE;
		float range = location2[0] - location1[0];
		float fromXValue = 0;
		float toXValue = range;
		float range2 = location2[1] - location1[1];
		float fromYValue = 0;
		float toYValue = range2;
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXType, fromXValue, fromXType, toXValue, fromYType, fromYValue, fromYType, toYValue);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(false);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes the oldest floating copy, which matches the flight that just ended when
				// flights finish in start order.
				Iterator<RelativeLayout> iterator = addViewList.iterator();
				if (iterator.hasNext()) {
					RelativeLayout addView = iterator.next();
					parent_RL.removeView(addView);
					addViewList.remove(addView);
				}
				// Fills the first empty box with its reserved character, so boxes fill in row
				// order, then judges the row.
				for (int i = 0; i < answerList.size(); i++) {
					String optionStr = answerList.get(i);
					TextView selectOption = selectAnswerOptions.get(i);
					if (StringUtils.isEmpty(selectOption.getText().toString())) {
						selectOption.setText(optionStr);
						break;
					}
				}
				judgeAnswer();
			}
		});
		return translateAnimation;
	}
	
	private int[] getViewLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	public void startWarnningAnimation(){
		// Replaces the count's background with a frame animation and starts it.
		warnning_text.setBackgroundResource(R.drawable.warnning_animation);
		AnimationDrawable animationDrawable = (AnimationDrawable)warnning_text.getBackground();
		animationDrawable.start();
	}

	@Override
	public void downloadMp3Callback(String file_path, Object o) {
		//做音频内容保存文件用
        downloadBean = new DownloadBean(file_path, fileName, 0);
        // A fresh download is recorded through the presenter, and fileName is read back from the
        // bean before playback.
        iPracticeDownloadPresenter.mp3insert(downloadBean,0);
        fileName = downloadBean.fileName;
        play();
		
	}

	@Override
	public void downloadMp3ErrorCallback(Object errorMessage) {
		
	}

	@Override
	public void loadMp3Callback(DownloadBean downloadBean, String suffix) {
		// A song already stored locally skips recording and plays straight away.
		this.downloadBean = downloadBean;
		play();
	}

	void play(){
        // Releases whatever the shared player holds and replaces it, playing from songPath. If the
        // source cannot be set, the question falls back to plain timers.
        MediaUtils.release(mediaPlayer);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(songPath);
        } catch (IOException e) {
            e.printStackTrace();
            startWithoutSong();
            return;
        }
       
		initTimeAndAnimation();
   }

    private void startWithoutSong() {
    	// Clearing isSong stops the tick handler from starting the player or switching the song
    	// countdown.
    	isSong = false;
    	startProgress();
    	startTime();
    }
    
    protected void initTimeAndAnimation() {
    	// The song is prepared off the main thread; if that fails, the question runs without it.
    	mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
    		@Override
    		public boolean onError(MediaPlayer mp, int what, int extra) {
    			startWithoutSong();
    			return true;
    		}
    	});
    	mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
    		@Override
    		public void onPrepared(MediaPlayer mp) {
    			// After preparation, later player errors no longer restart the timers.
    			mp.setOnErrorListener(null);
    			tb_time_remaining.clearTimer();
    			length = mediaPlayer.getDuration();
    			// The time budget is the song length in whole seconds plus 1 + 5 + 3. A 10 500 ms
    			// song gives 19 seconds and maxProgress 10 * 100 + 800 = 1800, about 18 s of bar.
    			currentTime = length/1000 + 1 + 5 + 3;
    			All_Time = currentTime;
    			maxProgress = length/1000*100 + 800;
    			spring_progress_view.setMaxCount(maxProgress);
    			// The top label first counts down the 5-second lead-in; the music itself is
    			// started from the tick handler.
    			tb_time_remaining.setLength(5000).initText();
    			tb_time_remaining.initTimer();
    			operatingAnim.setDuration(mediaPlayer.getDuration()).start();
    			startProgress();
    			startTime();
    		}
    	});
    	mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    		public void onCompletion(MediaPlayer mp) {
    			tb_time_remaining.setStaticText("音乐结束");
    			operatingAnim.cancel();
    		}
    	});
    	mediaPlayer.prepareAsync();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       // Only the page the activity reports as current releases the shared player, so tearing down
       // a neighbouring page's view leaves the playing song alone.
       if(currentItem == GameActivity.currentPosition){
    	   MediaUtils.release(mediaPlayer);
       }
     }
    
}
